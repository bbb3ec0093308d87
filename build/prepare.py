#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Links src/main/java into target/app-sources, less the files named in build/left-out.txt.
2. Unpacks each AAR that Maven copied to target/aars: its classes (classes.jar, libs/*.jar) go
   into target/classes, its res/ is rewritten into a form Debian's aapt (aapt1) accepts.
3. Runs aapt over the app's res and the libraries' res: target/resources.ap_ for Robolectric,
   the app's R.java, and a small R for each library package that extends the app's R.

aapt1 insists that attr is the package's first type (0x01), while the code writes attr ids as
0x7f04.... and anim ids as 0x7f01....: public.xml keeps the code's ids, aapt gets them with the
two type bytes swapped, and swap_types() swaps them back in its output and in R.java.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
APP_PACKAGE = "com.gardalio.headshot"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def link_sources():
    out = os.path.join(T, "app-sources")
    shutil.rmtree(out, ignore_errors=True)
    left = set()
    with open(os.path.join(ROOT, "build", "left-out.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                left.add(line)
    src = os.path.join(ROOT, "src", "main", "java")
    for d, _, files in os.walk(src):
        for name in files:
            path = os.path.join(d, name)
            rel = os.path.relpath(path, src)
            if rel in left:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)


def unpack_aars():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, "aar", name)
        if not os.path.exists(os.path.join(dest, ".unpacked")):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            # .kotlin_module files let Kotlin find the libraries' top-level functions
                            if member.endswith(".kotlin_module") or (member.endswith(".class") and not member.startswith("META-INF/")):
                                z.extract(member, classes)
            open(os.path.join(dest, ".unpacked"), "w").close()
        manifest = open(os.path.join(dest, "AndroidManifest.xml")).read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        libs.append((name, dest, package))
    return libs


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
NEWER = re.compile(r"-v(\d+)(-|$)")


def swap_id(value):
    """Swaps type bytes 0x01 and 0x04 of an app resource id (0x7fTTEEEE)."""
    if value >> 24 == 0x7F and (value >> 16) & 0xFF in (1, 4):
        return value ^ (5 << 16)
    return value


REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_value(buf, pos):
    """Res_value at pos: {u16 size, u8 res0, u8 dataType, u32 data}."""
    if buf[pos + 3] in REF_TYPES:
        struct.pack_into("<I", buf, pos + 4, swap_id(struct.unpack_from("<I", buf, pos + 4)[0]))


def swap_u32(buf, pos):
    struct.pack_into("<I", buf, pos, swap_id(struct.unpack_from("<I", buf, pos)[0]))


def swap_arsc(buf):
    header_size = struct.unpack_from("<H", buf, 2)[0]
    pos = header_size
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:
            swap_package(buf, pos, hsize, size)
        pos += size


def swap_package(buf, start, hsize, size):
    type_strings = struct.unpack_from("<I", buf, start + 8 + 4 + 256)[0]
    pool = start + type_strings
    count = struct.unpack_from("<I", buf, pool + 8)[0]
    if count >= 4:  # the type names at index 0 and 3 trade places
        a, b = struct.unpack_from("<II", buf, pool + 28)[0], struct.unpack_from("<I", buf, pool + 28 + 12)[0]
        struct.pack_into("<I", buf, pool + 28, b)
        struct.pack_into("<I", buf, pool + 28 + 12, a)
    pos = start + hsize
    while pos < start + size:
        ctype, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype in (0x0201, 0x0202) and buf[pos + 8] in (1, 4):
            buf[pos + 8] ^= 5
        if ctype == 0x0201:
            count, entries_start = struct.unpack_from("<II", buf, pos + 12)
            for i in range(count):
                offset = struct.unpack_from("<I", buf, pos + chsize + 4 * i)[0]
                if offset == 0xFFFFFFFF:
                    continue
                entry = pos + entries_start + offset
                esize, flags = struct.unpack_from("<HH", buf, entry)
                if flags & 1:
                    swap_u32(buf, entry + 8)
                    n = struct.unpack_from("<I", buf, entry + 12)[0]
                    for j in range(n):
                        swap_u32(buf, entry + esize + 12 * j)
                        swap_value(buf, entry + esize + 12 * j + 4)
                else:
                    swap_value(buf, entry + esize)
        pos += csize


def swap_xml(buf):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:
            for i in range((size - hsize) // 4):
                swap_u32(buf, pos + hsize + 4 * i)
        elif ctype == 0x0102:
            ext = pos + hsize
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(attr_count):
                swap_value(buf, ext + attr_start + attr_size * i + 12)
        elif ctype == 0x0104:
            swap_value(buf, pos + hsize + 4)
        pos += size


def swap_types(apk, r_java):
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, "w") as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == "resources.arsc":
                swap_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)
    text = open(r_java).read()
    text = re.sub(r"0x7f0([14])([0-9a-f]{4})", lambda m: "0x7f0%s%s" % ("4" if m.group(1) == "1" else "1", m.group(2)), text)
    open(r_java, "w").write(text)


def rewrite_res(src, dest, ids, macros):
    """Copies one res dir, rewritten for aapt1; collects @+id names into ids."""
    for d in sorted(os.listdir(src)):
        m = NEWER.search(d)
        if m and int(m.group(1)) >= 30:
            continue
        # aapt1 knows no navigation type: graphs go to res/xml
        outdir = os.path.join(dest, "xml" if d == "navigation" else d)
        os.makedirs(outdir, exist_ok=True)
        for name in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, name)
            out = os.path.join(outdir, name)
            if not name.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            ids.update(re.findall(r'"@\+id/([A-Za-z0-9_.]+)"', text))
            text = text.replace("@+id/", "@id/")
            text = text.replace("@navigation/", "@xml/")
            if d.startswith("values"):
                text = MACRO.sub("", text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            if dest.endswith(os.sep + "app") and d.startswith("values"):
                text = re.sub(r'id="0x7f0([14])', lambda m: 'id="0x7f0' + ("4" if m.group(1) == "1" else "1"), text)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "values*", "*.xml")):
            for name, value in MACRO.findall(open(path, encoding="utf-8").read()):
                macros[name] = value.strip()
    return macros


def make_resources(libs):
    res_root = os.path.join(T, "res")
    shutil.rmtree(res_root, ignore_errors=True)
    app_res = os.path.join(ROOT, "src", "main", "res")
    sources = [("app", app_res)] + [(n, os.path.join(d, "res")) for n, d, _ in libs
                                    if os.path.isdir(os.path.join(d, "res"))]
    macros = collect_macros([s for _, s in sources])
    ids = set()
    dirs = []
    for name, src in sources:
        dest = os.path.join(res_root, name)
        rewrite_res(src, dest, ids, macros)
        if os.path.isdir(dest):
            dirs.append(dest)
    ids_dir = os.path.join(res_root, "ids", "values")
    os.makedirs(ids_dir)
    with open(os.path.join(ids_dir, "ids.xml"), "w") as f:
        f.write("<resources>\n")
        for i in sorted(ids):
            f.write(f'  <item type="id" name="{i}"/>\n')
        f.write("</resources>\n")
    dirs.append(os.path.join(res_root, "ids"))
    r_dir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", r_dir, "-F", os.path.join(T, "resources.ap_")]
    for d in dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    app_r = os.path.join(r_dir, *APP_PACKAGE.split("."), "R.java")
    swap_types(os.path.join(T, "resources.ap_"), app_r)
    text = open(app_r).read().replace("public static final class", "public static class")
    open(app_r, "w").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in sorted({p for _, _, p in libs} - {APP_PACKAGE}):
        out = os.path.join(r_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        body = "".join(f"  public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        open(out, "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def jar_classes():
    """Tests take the classes from a jar of files only: as a folder on the class path, a package
    such as `fonts` would answer Robolectric's look-up of its own fonts/ resources."""
    root = os.path.join(T, "classes")
    with zipfile.ZipFile(os.path.join(T, "app-classes.jar"), "w", zipfile.ZIP_STORED) as z:
        for d, _, files in os.walk(root):
            for name in files:
                path = os.path.join(d, name)
                z.write(path, os.path.relpath(path, root))


if __name__ == "__main__":
    if sys.argv[1:] == ["jar"]:
        jar_classes()
        sys.exit()
    link_sources()
    make_resources(unpack_aars())
