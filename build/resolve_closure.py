#!/usr/bin/env python3
"""Walks the POMs of the roots below and prints the resolved closure (highest version wins,
pins override) as group:artifact:version:packaging lines; build/deps/pom.xml lists that set."""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/pomcache")
ROOTS = [l.split() for l in open(os.path.join(os.path.dirname(__file__), "roots.txt")) if l.strip() and not l.startswith("#")]
PINS = {}
for r in ROOTS:
    if len(r) > 1 and r[1] == "pin":
        g, a, v = r[0].split(":"); PINS[(g, a)] = v
def fetch(g, a, v):
    p = os.path.join(CACHE, g, a, v + ".pom")
    if not os.path.exists(p):
        os.makedirs(os.path.dirname(p), exist_ok=True)
        url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
        data = urllib.request.urlopen(url).read()
        open(p, "wb").write(data)
    return open(p, "rb").read()
def strip(t):
    for el in t.iter():
        if isinstance(el.tag, str) and "}" in el.tag: el.tag = el.tag.split("}")[1]
    return t
def parse(g, a, v):
    root = strip(ET.fromstring(fetch(g, a, v)))
    props, mgmt = {}, {}
    par = root.find("parent")
    if par is not None:
        pg, pa, pv = (par.findtext(x) for x in ("groupId", "artifactId", "version"))
        pprops, pmgmt, _, _ = parse(pg, pa, pv)
        props.update(pprops); mgmt.update(pmgmt)
        props["project.parent.version"] = pv
    props["project.version"] = v; props["project.groupId"] = g; props["version"] = v
    for p in root.findall("properties/*"): props[p.tag] = (p.text or "").strip()
    def interp(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = (interp(d.findtext(x) or "") for x in ("groupId", "artifactId", "version"))
        if d.findtext("scope") == "import":
            _, bm, _, _ = parse(dg, da, dv); mgmt.update({k: val for k, val in bm.items() if k not in mgmt})
        else: mgmt[(dg, da)] = dv
    deps = []
    for d in root.findall("dependencies/dependency"):
        scope = d.findtext("scope") or "compile"
        if scope not in ("compile", "runtime") or (d.findtext("optional") or "").strip() == "true": continue
        dg, da = interp(d.findtext("groupId")), interp(d.findtext("artifactId"))
        dv = interp(d.findtext("version") or "") or mgmt.get((dg, da), "")
        dv = dv.strip("[]").split(",")[0]
        deps.append((dg, da, dv))
    return props, mgmt, deps, (root.findtext("packaging") or "jar")
def vkey(v): return [int(x) if x.isdigit() else x for x in re.split(r"[.\-]", v)]
best, pack = {}, {}
queue = [tuple(r[0].split(":")) for r in ROOTS]
while queue:
    g, a, v = queue.pop()
    v = PINS.get((g, a), v)
    cur = best.get((g, a))
    if cur is not None:
        try:
            if vkey(cur) >= vkey(v): continue
        except TypeError:
            continue
    best[(g, a)] = v
    _, _, deps, packaging = parse(g, a, v)
    pack[(g, a)] = packaging
    queue.extend(deps)
for (g, a), v in sorted(best.items()):
    print(f"{g}:{a}:{v}:{pack[(g, a)]}")
