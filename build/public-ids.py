#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every id that the app's own R classes in src/main/java
declare, for each resource that the linked table holds, so that aapt gives each resource the id the
code was built with. Run after a build: python3 build/public-ids.py (it reads target/generated-r)."""
import glob, re

declared = {}
for path in glob.glob('src/main/java/**/R.java', recursive=True):
    kind = None
    for line in open(path):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'static final int (\w+) = (\w+);', line)
        if m and kind:
            declared[(kind, m.group(1))] = int(m.group(2), 0)

linked = set()
kind = None
for line in open(glob.glob('target/generated-r/com/seldatra/ilisten/hd/R.java')[0]):
    m = re.search(r'static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.search(r'static final int (\w+)=', line)
    if m and kind:
        linked.add((kind, m.group(1)))

with open('src/main/res/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(declared.items(), key=lambda e: e[1]):
        if (kind, name) in linked:
            out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, value))
    out.write('</resources>\n')
print(len(declared), 'declared,', sum(1 for k in declared if k in linked), 'pinned')
