#!/usr/bin/env python3
"""Keeps the app's own R classes (src/main/java/**/R.java) and the linked resource table in step.
The ids that the first commit's R classes declare stay as they are; a member added since takes the
id aapt2 gave its resource. Then src/main/res/values/public.xml pins every declared id whose resource
exists, so that each id in the code is the id at run time.
Run after a build (it reads target/generated-r), then build again: python3 build/public-ids.py"""
import glob, re, subprocess

MEMBER = re.compile(r'(static final int (\w+) = )(\w+);')
CLASS = re.compile(r'static final class (\w+)|^public final class R\$(\w+)')


def members(text):
    kind = None
    for line in text.splitlines(True):
        m = CLASS.search(line)
        if m:
            kind = m.group(1) or m.group(2)
        m = MEMBER.search(line)
        yield line, kind, m


first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
original = set()
for path in subprocess.run(['git', 'ls-tree', '-r', '--name-only', first, 'src/main/java'], capture_output=True, text=True).stdout.split():
    if re.search(r'/R(\$\w+)?\.java$', path):
        text = subprocess.run(['git', 'show', f'{first}:{path}'], capture_output=True, text=True).stdout
        original |= {(kind, m.group(2)) for _, kind, m in members(text) if m and kind}

linked = {}
kind = None
for line in open('target/generated-r/com/seldatra/ilisten/hd/R.java'):
    m = re.search(r'static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.search(r'static final int (\w+)\s*=\s*(0x\w+);', line)
    if m and kind:
        linked[(kind, m.group(1))] = int(m.group(2), 16)

declared = {}
for path in glob.glob('src/main/java/**/R.java', recursive=True):
    out = []
    for line, kind, m in members(open(path).read()):
        if m and kind:
            key = (kind, m.group(2))
            if key not in original and key in linked and int(m.group(3), 0) != linked[key]:
                line = line.replace(m.group(0), '%s0x%08x;' % (m.group(1), linked[key]))
            declared[key] = linked[key] if key not in original and key in linked else int(m.group(3), 0)
        out.append(line)
    open(path, 'w').write(''.join(out))

with open('src/main/res/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(declared.items(), key=lambda e: e[1]):
        if (kind, name) in linked:
            out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, name, value))
    out.write('</resources>\n')
print(len(declared), 'declared,', sum(1 for k in declared if k in linked), 'pinned')
