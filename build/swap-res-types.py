#!/usr/bin/env python3
"""Swaps two resource type ids of package 0x7f in a linked apk and in generated R.java files.

Debian's aapt (Android 10) insists that type 0x01 of a package is "attr", but the committed R.java
(written by aapt2) has anim = 0x7f01xxxx and attr = 0x7f04xxxx. link-resources.sh therefore links
with anim and attr swapped in public.xml and then calls this to swap them back everywhere: the type
chunks and type names of resources.arsc, every reference or attribute id held in its values, bags
and bag parents, the resource maps and typed attribute values of the compiled XML files, and the
ids in the generated R.java files.
Usage: swap-res-types.py APK TYPE_A TYPE_B [R_JAVA_DIR]   (type ids in hex, e.g. 01 04)
"""
import os, re, struct, sys, zipfile

APK, A, B = sys.argv[1], int(sys.argv[2], 16), int(sys.argv[3], 16)
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v


def fix_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def fix_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES:
        fix_u32(buf, off + 4)


def pool_string(buf, pool, i):
    """(offset, byte length) of string i of a string pool chunk."""
    hsize, = struct.unpack_from('<H', buf, pool + 2)
    count, _, flags, start = struct.unpack_from('<IIII', buf, pool + 8)
    off = pool + start + struct.unpack_from('<I', buf, pool + hsize + 4 * i)[0]
    if flags & 0x100:  # UTF-8: utf16 length, utf8 length, bytes
        p = off + (2 if buf[off] & 0x80 else 1)
        n = buf[p] if not buf[p] & 0x80 else ((buf[p] & 0x7f) << 8) | buf[p + 1]
        p += 2 if buf[p] & 0x80 else 1
        return p, n
    n, = struct.unpack_from('<H', buf, off)
    return off + 2, 2 * n


def fix_table(buf):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    pos = hsize
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, pos + 8)[0] == 0x7f:
            fix_package(buf, pos, chsize, csize)
        pos += csize


def fix_package(buf, pkg, hsize, size):
    type_strings, = struct.unpack_from('<I', buf, pkg + 268)
    pool = pkg + type_strings
    (pa, la), (pb, lb) = pool_string(buf, pool, A - 1), pool_string(buf, pool, B - 1)
    assert la == lb, 'type names of different lengths'
    buf[pa:pa + la], buf[pb:pb + lb] = bytes(buf[pb:pb + lb]), bytes(buf[pa:pa + la])
    pos = pkg + hsize
    while pos < pkg + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202):  # type, type spec: the id is the byte after the header
            t = buf[pos + 8]
            buf[pos + 8] = B if t == A else A if t == B else t
        if ctype == 0x0201:
            count, start = struct.unpack_from('<II', buf, pos + 12)
            assert not buf[pos + 9] & 0x01, 'sparse type'
            for i in range(count):
                eo, = struct.unpack_from('<I', buf, pos + chsize + 4 * i)
                if eo == 0xffffffff:
                    continue
                e = pos + start + eo
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:  # bag: parent, count, then (name, Res_value) pairs
                    fix_u32(buf, e + 8)
                    n, = struct.unpack_from('<I', buf, e + 12)
                    m = e + esize
                    for _ in range(n):
                        fix_u32(buf, m)
                        fix_value(buf, m + 4)
                        m += 12
                else:
                    fix_value(buf, e + esize)
        pos += csize


def fix_xml(buf):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    pos = hsize
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for o in range(pos + chsize, pos + csize, 4):
                fix_u32(buf, o)
        elif ctype == 0x0102:  # start element
            astart, asize, acount = struct.unpack_from('<HHH', buf, pos + chsize + 8)
            for i in range(acount):
                fix_value(buf, pos + chsize + astart + i * asize + 12)
        elif ctype == 0x0104:  # CDATA
            fix_value(buf, pos + chsize + 4)
        pos += csize


tmp = APK + '.tmp'
with zipfile.ZipFile(APK) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = bytearray(zin.read(info))
        if info.filename == 'resources.arsc':
            fix_table(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            fix_xml(data)
        zout.writestr(info, bytes(data))
os.replace(tmp, APK)

if len(sys.argv) > 4:
    for dirpath, _, files in os.walk(sys.argv[4]):
        for f in files:
            if f == 'R.java':
                p = os.path.join(dirpath, f)
                s = open(p).read()
                s = re.sub(r'0x7f(%02x|%02x)([0-9a-f]{4})' % (A, B),
                           lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), s)
                open(p, 'w').write(s)
