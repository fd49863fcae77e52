#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (lists written by dependency:build-classpath into BUILDDIR/aars-*.txt),
# unzips their classes.jar (+ libs/*.jar) into BUILDDIR/classes (test-only AARs into BUILDDIR/test-classes),
# runs Debian's aapt against API 29 framework-res (app R.java + R.txt + resources.ap_), writes a trimmed
# R.java per library package (gen-lib-r.py), compiles all R classes into BUILDDIR/classes, and writes
# Robolectric's com/android/tools/test_config.properties into BUILDDIR/test-classes.
# usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE "MODULE R PACKAGES"     needs: aapt, android-framework-res, unzip, python3, javac
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; MODULE_PKGS=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
AAR_ROOT=$OUT/aar
RDIR=$OUT/generated-sources/r
mkdir -p "$AAR_ROOT" "$OUT/classes" "$OUT/test-classes" "$RDIR"

aars() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
mapfile -t MAIN < <(aars "$OUT/aars-main.txt")
mapfile -t ALL  < <(aars "$OUT/aars-test.txt")

unpack() {  # $1 = .aar in the local repository; prints its unpacked dir
  local aar=$1 d
  d=$AAR_ROOT/$(basename "$aar" .aar)-$(printf %s "$aar" | md5sum | cut -c1-6)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    # aapt2-only syntax that Debian's aapt (v1) rejects: <id name="x"/> -> <item type="id" name="x"/>
    if [ -d "$d/res" ]; then
      # and format= on references to android: attrs inside <declare-styleable> ("already been defined")
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      # aapt (v1) cannot resolve forward references to ids declared later in the same file: @id/x -> @+id/x
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  printf %s "$d"
}
classes_into() {  # $1 = unpacked aar dir, $2 = class output dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$2"
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions" "$2/META-INF/MANIFEST.MF"
}

S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
declare -A IS_MAIN=()
for aar in "${MAIN[@]}"; do
  IS_MAIN[$aar]=1
  d=$(unpack "$aar")
  classes_into "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg=$d/R.txt")
done
for aar in "${ALL[@]}"; do   # test-only AARs (e.g. androidx.test:monitor from Robolectric): classes only
  [ -n "${IS_MAIN[$aar]:-}" ] && continue
  d=$(unpack "$aar")
  classes_into "$d" "$OUT/test-classes"
done

for pkg in $MODULE_PKGS; do PKGS+=("$pkg=@own"); done

A_ARGS=(); [ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")
rm -rf "$RDIR"; mkdir -p "$RDIR"
# R.java for the app package (all symbols) + R.txt; then a trimmed R per library package from its AAR's R.txt
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -J "$RDIR" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
APP_RES="$BASE/src/main/res" python3 "$BASE/tools/gen-lib-r.py" "$OUT/R.txt" "$RDIR" "${PKGS[@]}"
# compile the R classes straight into target/classes, so kotlinc/javac see them on the class path
find "$RDIR" -name R.java > "$OUT/r-sources.txt"
"${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 --release 17 -d "$OUT/classes" @"$OUT/r-sources.txt"

CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#MAIN[@]} AARs, $(wc -l < "$OUT/r-sources.txt") R classes"
