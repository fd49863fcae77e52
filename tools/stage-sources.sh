#!/usr/bin/env bash
# Copies the sources that are built (src/main/java less the first-commit files not yet built, plus the
# stand-ins under stubs/) into one folder that kotlinc and javac both compile.
# usage: stage-sources.sh BASEDIR OUTDIR "UNBUILT PATHS (relative to src/main/java), whitespace separated"
set -euo pipefail
BASE=$1; OUT=$2; UNBUILT=${3:-}
rm -rf "$OUT"; mkdir -p "$OUT"
cp -pr "$BASE/src/main/java/." "$OUT/"
( cd "$BASE/stubs" && find . \( -name "*.java" -o -name "*.kt" \) -exec cp -p --parents {} "$OUT" \; )
n=0
for f in $UNBUILT; do
  [ -e "$OUT/$f" ] || { echo "stage-sources: no such file: $f" >&2; exit 1; }
  rm -rf "${OUT:?}/$f"; n=$((n+1))
done
echo "stage-sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files staged, $n unbuilt left out"
