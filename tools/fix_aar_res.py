"""Rewrites an AAR's res into the forms that Debian's aapt (v1) reads: <id name="x"/> becomes <item type="id"
name="x"/>, android: attributes take no new format, @id/ in layouts is @+id/, an attribute stands once a styleable."""
import re, sys, pathlib
for f in pathlib.Path(sys.argv[1]).glob("layout*/*.xml"):
    s = f.read_text(encoding="utf-8")
    if '"@id/' in s:
        f.write_text(s.replace('"@id/', '"@+id/'), encoding="utf-8")
for f in pathlib.Path(sys.argv[1]).glob("values*/*.xml"):
    s = f.read_text(encoding="utf-8")
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    def dedup(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedup, t, flags=re.S)
    if t != s:
        f.write_text(t, encoding="utf-8")
