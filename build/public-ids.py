#!/usr/bin/env python3
"""Keeps the app's own R classes (src/main/java/**/R.java) and the linked resource table in step.
The ids that the first commit's R classes declare stay as they are. A member added since gets the next
free id of its type (each type keeps one type byte: the one it is pinned under already if no other type
holds it, else the byte the first commit's build gave it, else a free one). Then src/main/res/values/public.xml pins every
declared id whose resource exists, so that each id in the code is the id at run time.
Run after a build (it reads target/generated-r to see which resources exist), then build again:
    flock /work/.build.lock python3 build/public-ids.py   (or plainly: python3 build/public-ids.py)"""
import glob, re, subprocess

MEMBER = re.compile(r'(static final int (\w+)\s*=\s*)(\w+);')
CLASS = re.compile(r'static final class (\w+)|^public final class R\$(\w+)')
# the type bytes of the first commit's build (aapt2 orders the types by name)
CANONICAL = dict(anim=1, animator=2, array=3, attr=4, bool=5, color=6, dimen=7, drawable=8, fraction=9,
                 id=0xa, integer=0xb, interpolator=0xc, layout=0xd, macro=0xe, menu=0xf, mipmap=0x10,
                 plurals=0x11, raw=0x12, string=0x13, style=0x14, xml=0x15)


def members(text):
    kind = None
    for line in text.splitlines(True):
        m = CLASS.search(line)
        if m:
            kind = m.group(1) or m.group(2)
        m = MEMBER.search(line)
        yield line, kind, (m if kind and kind != 'styleable' else None)


def git(*args):
    return subprocess.run(['git', *args], capture_output=True, text=True).stdout


first = git('rev-list', '--max-parents=0', 'HEAD').split()[-1]
original = {}
for path in git('ls-tree', '-r', '--name-only', first, 'src/main/java').split():
    if re.search(r'/R(\$\w+)?\.java$', path):
        original.update({(kind, m.group(2)): int(m.group(3), 0) for _, kind, m in members(git('show', f'{first}:{path}')) if m})

linked = set()
kind = None
for line in open('target/generated-r/com/seldatra/ilisten/hd/R.java'):
    m = re.search(r'static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.search(r'static final int (\w+)\s*=', line)
    if m and kind:
        linked.add((kind, m.group(1)))

# R names stand for resource names with '.' written as '_' (styles such as Dialog.Transparent)
dotted = {}
for path in glob.glob('src/main/res/values*/*.xml') + glob.glob('target/libs/*/res/values*/*.xml'):
    for name in re.findall(r'<style name="([^"]+)"', open(path, encoding='utf-8').read()):
        dotted[name.replace('.', '_')] = name
undotted = {v: k for k, v in dotted.items()}

pinned = {}
for t, n, i in re.findall(r'<public type="(\w+)" name="([^"]+)" id="(0x\w+)"', open('src/main/res/values/public.xml').read()):
    pinned[(t, undotted.get(n, n) if t == 'style' else n)] = int(i, 16)

paths = glob.glob('src/main/java/**/R.java', recursive=True)
texts = {p: open(p).read() for p in paths}
declared = {}
for text in texts.values():
    for _, kind, m in members(text):
        if m:
            declared.setdefault((kind, m.group(2)), int(m.group(3), 0))

type_byte = {}
for (kind, _), value in list(original.items()) + list(pinned.items()):
    if (value >> 16) & 0xff not in type_byte.values():
        type_byte.setdefault(kind, (value >> 16) & 0xff)
for kind in sorted({k for k, _ in declared}):
    if kind not in type_byte:
        free = [b for b in [CANONICAL.get(kind, 0)] + list(range(1, 0x40)) if b and b not in type_byte.values()]
        type_byte[kind] = free[0]

used = {}
for key, value in list(original.items()) + list(pinned.items()):
    if (value >> 16) & 0xff == type_byte[key[0]]:
        used.setdefault(key[0], set()).add(value & 0xffff)
final = {k: original[k] for k in declared if k in original}
taken = set(original.values())
for key in sorted(declared):
    if key in final:
        continue
    value = pinned.get(key, 0)
    if (value >> 16) & 0xff != type_byte[key[0]] or value in taken:
        entry = max(used.get(key[0], {-1}) | {-1}) + 1
        used.setdefault(key[0], set()).add(entry)
        value = 0x7f000000 | type_byte[key[0]] << 16 | entry
    final[key] = value
    taken.add(value)

for path, text in texts.items():
    out = []
    for line, kind, m in members(text):
        if m and int(m.group(3), 0) != final[(kind, m.group(2))]:
            line = line.replace(m.group(0), '%s0x%08x;' % (m.group(1), final[(kind, m.group(2))]))
        out.append(line)
    if ''.join(out) != text:
        open(path, 'w').write(''.join(out))

with open('src/main/res/values/public.xml', 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(final.items(), key=lambda e: e[1]):
        if (kind, name) in linked:
            out.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, dotted.get(name, name) if kind == 'style' else name, value))
    out.write('</resources>\n')
print(len(final), 'declared,', sum(1 for k in final if k in linked), 'pinned')
