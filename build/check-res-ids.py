#!/usr/bin/env python3
"""Checks a linked apk against the committed R classes (app and com.selvovel.library): every field
of anim/attr/color/dimen/drawable/id/layout/mipmap/raw/string/style/xml must have the same id in the
apk, and every R.styleable array must list existing attributes in id order (aapt's order).
Usage: check-res-ids.py APK ROOT_DIR"""
import re, subprocess, sys

apk, root = sys.argv[1], sys.argv[2]
dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True, check=True).stdout
table = {(t, n.replace('.', '_')): int(v, 16)
         for v, t, n in re.findall(r'resource (0x[0-9a-f]{8}) [\w.]+:(\w+)/([\w.]+):', dump)}
bad = []
for path in ['com/selvovel/healthlittle/R.java', 'com/selvovel/library/R.java']:
    src = open(root + '/src/main/java/' + path).read()
    for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
        if cls == 'styleable':
            for name, vals in re.findall(r'int\[\] (\w+) = (?:new int\[\] )?\{([^}]*)\}', body):
                ids = [int(x, 0) if x[0].isdigit() else table.get(('attr', x.split('.')[-1]))
                       for x in (v.strip() for v in vals.split(',')) if x]
                if None in ids or ids != sorted(ids) or any(i not in table.values() for i in ids):
                    bad.append('%s styleable %s' % (path, name))
            continue
        for name, v in re.findall(r'public static int (\w+) = (0x[0-9a-fA-F]+|\d+);', body):
            if table.get((cls, name)) != int(v, 0):
                bad.append('%s %s.%s = 0x%08x, apk: %s' % (path, cls, name, int(v, 0), table.get((cls, name))))
for b in bad:
    print('resource id mismatch:', b)
sys.exit(1 if bad else 0)
