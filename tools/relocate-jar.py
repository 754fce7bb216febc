#!/usr/bin/env python3
"""Copy a jar, renaming a package prefix in every class's constant pool (like shade's relocation).
kotlin-parcelize-compiler is built for kotlin-compiler-embeddable (org/jetbrains/kotlin/com/intellij);
kotlin-maven-plugin runs kotlin-compiler, where those classes are com/intellij.
Usage: relocate-jar.py in.jar out.jar from/prefix/ to/prefix/"""
import struct, sys, zipfile

def relocate(data, old, new):
    out, n = [data[:10]], struct.unpack('>H', data[8:10])[0]
    i, k = 10, 1
    sizes = {7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 3: 4, 4: 4, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 15: 3}
    while k < n:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + ln].replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s); i += 3 + ln
        elif tag in (5, 6):
            out.append(data[i:i + 9]); i += 9; k += 1
        else:
            out.append(data[i:i + 1 + sizes[tag]]); i += 1 + sizes[tag]
        k += 1
    out.append(data[i:])
    return b''.join(out)

src, dst, old, new = sys.argv[1], sys.argv[2], sys.argv[3].encode(), sys.argv[4].encode()
with zipfile.ZipFile(src) as zi, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zo:
    for e in zi.infolist():
        d = zi.read(e.filename)
        if e.filename.endswith('.class'):
            d = relocate(d, old, new)
        elif e.filename.startswith('META-INF/services/'):
            d = d.replace(old.replace(b'/', b'.'), new.replace(b'/', b'.'))
        zo.writestr(e.filename, d)
