#!/usr/bin/env bash
# Lays out the compiled set: <out> gets a link to every file that the lists select.
#   select-sources.sh <lists-dir> <root> <out>
# <lists-dir>/*.txt, one list a part of the program, read in name order: one glob a line, relative to <root> ('**' crosses folders); '!glob' takes files out again
# (the later line wins); '#' starts a comment. Only .java and .kt files are taken. A file's place in
# <out> is its package path, so src/main/java/a/B.java and stubs/a/C.java land side by side.
set -euo pipefail
lists="$1" root="$(cd "$2" && pwd)" out="$3"
rm -rf "$out"; mkdir -p "$out"
python3 - "$lists" "$root" "$out" <<'PY'
import fnmatch, os, re, sys
lists, root, out = sys.argv[1:4]
rules = []
lines = []
for name in sorted(os.listdir(lists)):
    if name.endswith('.txt'):
        lines += open(os.path.join(lists, name), encoding='utf-8').read().splitlines()
for line in lines:
    line = line.split('#', 1)[0].strip()
    if line:
        neg = line.startswith('!')
        pat = line[1:] if neg else line
        rx = re.escape(pat).replace(r'\*\*/', '(?:.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*').replace(r'\?', '[^/]')
        rules.append((neg, re.compile(rx + '$')))
n = 0
for top in ('src/main/java', 'stubs'):
    for d, _, files in os.walk(os.path.join(root, top)):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                continue
            rel = os.path.relpath(os.path.join(d, f), root)
            keep = False
            for neg, rx in rules:
                if rx.match(rel):
                    keep = not neg
            if not keep:
                continue
            sub = os.path.relpath(os.path.join(d, f), os.path.join(root, top))
            if top == 'stubs':
                sub = sub.split('/', 1)[1]  # stubs/<area>/<package path>
            dst = os.path.join(out, sub)  # kotlinc finds Java sources by their package path
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(d, f), dst)
            n += 1
print(f'select-sources: {n} files')
PY
