#!/usr/bin/env python3
"""gen-lib-r.py APP_R.txt OUT_DIR pkg=lib/R.txt ... pkg=@own ...
Writes an R.java for each library package holding only the symbols its AAR's R.txt names, with the
values aapt gave the app (APP_R.txt from --output-text-symbols). A package without R.txt gets them all;
a package given as @own (one of the project's own modules) gets the symbols that the app's own
resources (APP_RES, the environment variable naming src/main/res) define, and those no library names."""
import glob, os, re, sys


def own_keys(res):
    """(type, name) of every resource src/main/res defines, ids included."""
    keys, styleables = set(), []
    for path in glob.glob(os.path.join(res, '*', '*')):
        kind = os.path.basename(os.path.dirname(path)).split('-')[0]
        text = open(path, errors='ignore').read() if path.endswith('.xml') else ''
        if kind == 'values':
            for tag, extra, name in re.findall(r'<([\w-]+)((?:\s+type="\w+")?)\s+name="([^"]+)"', text):
                if tag in ('eat-comment', 'skip'):
                    continue
                typ = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable',
                       'item': extra.split('"')[1] if extra else ''}.get(tag, tag)
                if typ == 'styleable':
                    styleables.append(name)
                keys.add((typ, name.replace('.', '_')))
        else:
            keys.add((kind, os.path.splitext(os.path.splitext(os.path.basename(path))[0])[0]))
        keys.update(('id', i) for i in re.findall(r'@\+id/([\w.]+)', text))
    return keys, styleables

app_rtxt, outdir, pairs = sys.argv[1], sys.argv[2], sys.argv[3:]
entries, order = {}, []
for line in open(app_rtxt):
    jt, typ, name, val = line.rstrip('\n').split(' ', 3)
    entries[(typ, name)] = (jt, val)
    order.append((typ, name))

wanted, own = {}, []
for pair in pairs:
    pkg, rtxt = pair.split('=', 1)
    keys = wanted.setdefault(pkg, {})
    if rtxt == '@own':
        own.append(pkg)
    elif rtxt and os.path.isfile(rtxt):
        for line in open(rtxt):
            p = line.split(' ', 3)
            if len(p) >= 3 and (p[1], p[2]) in entries:
                keys[(p[1], p[2])] = True
    else:
        for k in order:
            keys[k] = True

libs = set(k for pkg, keys in wanted.items() if pkg not in own for k in keys)
mine, styleables = own_keys(os.environ.get('APP_RES', ''))
for pkg in own:
    wanted[pkg] = {k: True for k in order if k not in libs or k in mine
                   or (k[0] == 'styleable' and any(k[1].startswith(n) for n in styleables))}

for pkg, keys in wanted.items():
    by_type = {}
    for typ, name in keys:
        by_type.setdefault(typ, []).append(name)
    out = [f'package {pkg};', '', 'public final class R {']
    for typ in sorted(by_type):
        out.append(f'  public static final class {typ} {{')
        for name in by_type[typ]:
            jt, val = entries[(typ, name)]
            if jt == 'int[]':
                out.append(f'    public static final int[] {name} = {{ {val.strip().strip("{}").strip()} }};')
            else:
                out.append(f'    public static final int {name} = {val};')
        out.append('  }')
    out.append('}')
    d = os.path.join(outdir, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('\n'.join(out) + '\n')
print(f'gen-lib-r: {len(wanted)} library R classes')
