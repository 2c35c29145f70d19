"""Puts android:lStar (0x0101064b, API 31) back into the ColorStateListItem styleable of every
generated R.java, in id order, and renumbers its indices (androidx.core reads
R.styleable.ColorStateListItem_android_lStar)."""
import re, sys, pathlib
LSTAR = 0x0101064b
for r in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = r.read_text()
    m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\};', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    new = sorted(old + [LSTAR])
    s = s[:m.start(1)] + '\n            ' + ', '.join('0x%08x' % i for i in new) + '\n        ' + s[m.end(1):]
    fields = dict(re.findall(r'public static final int (ColorStateListItem_\w+) = (\d+);', s))
    names = {old[int(v)]: k for k, v in fields.items()}
    names[LSTAR] = 'ColorStateListItem_android_lStar'
    for k, v in fields.items():
        s = s.replace('public static final int %s = %s;' % (k, v), 'public static final int %s = %d;' % (k, new.index(next(i for i, n in names.items() if n == k))))
    anchor = re.search(r'\n(\s*)public static final int ColorStateListItem_\w+ = \d+;', s)
    s = s[:anchor.start()] + '\n%spublic static final int ColorStateListItem_android_lStar = %d;' % (anchor.group(1), new.index(LSTAR)) + s[anchor.start():]
    r.write_text(s)
