#!/usr/bin/env python3
"""Keeps the first commit's resource numbers: reads the R fragments of src/main/java (R$color.java ...,
static final int NAME = 0x7f... or its decimal) and writes values/public.xml pinning every resource that aapt's R.txt
shows is defined to that number. aapt (v1) wants attr as type 0x01, so anim (0x01 in the fragments) and
attr (0x04) are left to aapt.
  pin-ids.py <R.txt> <java-src-dir> <out-res-dir>      prints how many it pinned
"""
import os, re, sys

rtxt, src, out = sys.argv[1:4]
defined = set()
for line in open(rtxt):
    p = line.split()
    if len(p) >= 3 and p[0] == 'int':
        defined.add((p[1], p[2]))
pins = {}
for d, _, fs in os.walk(src):
    for f in fs:
        m = re.match(r'R\$(\w+)\.java$', f)
        if not m or m.group(1) in ('anim', 'attr', 'styleable'):
            continue
        for name, val in re.findall(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(os.path.join(d, f), encoding='utf-8').read()):
            v = int(val, 0)
            if v >> 24 == 0x7f and (m.group(1), name) in defined:
                pins[(m.group(1), name)] = '0x%08x' % v
os.makedirs(os.path.join(out, 'values'), exist_ok=True)
with open(os.path.join(out, 'values', 'public.xml'), 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, n), v in sorted(pins.items()):
        o.write(f'    <public type="{t}" name="{n}" id="{v}"/>\n')
    o.write('</resources>\n')
print(len(pins))
