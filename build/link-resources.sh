#!/bin/bash
# Resource step of build/app: links src/main/res and the manifest with the res/ of the libraries the
# screens use (Debian's aapt against Debian's framework-res.apk), writes TARGET/resources.apk, puts the
# libraries' R.java into TARGET/src-main (the app's own R is the committed one, so aapt's copy is
# dropped), and writes Robolectric's com/android/tools/test_config.properties into TARGET/test-config.
# Usage: link-resources.sh ROOT_DIR TARGET_DIR
set -euo pipefail
ROOT=$(cd "$1" && pwd)
mkdir -p "$2"; TARGET=$(cd "$2" && pwd)
AARS=$ROOT/build/deps/target/aar-res
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$ROOT/src/main/AndroidManifest.xml

# Libraries whose resources are linked (directories of build/deps/target/aar-res).
LIBS="androidx.appcompat.appcompat androidx.appcompat.appcompat-resources androidx.core.core
 androidx.activity.activity androidx.fragment.fragment androidx.recyclerview.recyclerview
 androidx.lifecycle.lifecycle-runtime androidx.lifecycle.lifecycle-viewmodel androidx.lifecycle.lifecycle-process
 androidx.lifecycle.lifecycle-livedata androidx.lifecycle.lifecycle-livedata-core
 androidx.lifecycle.lifecycle-viewmodel-savedstate androidx.savedstate.savedstate
 androidx.customview.customview androidx.customview.customview-poolingcontainer
 androidx.vectordrawable.vectordrawable androidx.vectordrawable.vectordrawable-animated
 androidx.emoji2.emoji2 androidx.emoji2.emoji2-views-helper androidx.coordinatorlayout.coordinatorlayout
 androidx.drawerlayout.drawerlayout androidx.swiperefreshlayout.swiperefreshlayout androidx.viewpager2.viewpager2
 androidx.viewpager.viewpager androidx.transition.transition androidx.cardview.cardview androidx.startup.startup-runtime
 io.github.scwang90.refresh-layout-kernel io.github.scwang90.refresh-header-classics
 io.github.scwang90.refresh-footer-classics com.github.bumptech.glide.glide io.github.youth5201314.banner
 com.geyifeng.immersionbar.immersionbar com.google.android.flexbox.flexbox com.blankj.utilcodex
 androidx.constraintlayout.constraintlayout com.google.android.material.material io.github.lucksiege.pictureselector"
# Their packages whose classes never read their own R: no R class is generated for these.
NO_R="androidx.lifecycle.process androidx.lifecycle.livedata androidx.lifecycle.livedata.core
 androidx.lifecycle.viewmodel.savedstate androidx.customview androidx.vectordrawable androidx.vectordrawable.animated
 androidx.emoji2 androidx.emoji2.viewsintegration androidx.swiperefreshlayout androidx.viewpager"

WORK=$TARGET/link-res
rm -rf "$WORK"; mkdir -p "$WORK/gen" "$WORK/assets" "$WORK/res"
# This aapt wants attr as type 0x01, but R.java has anim there and attr at 0x04: link with the two
# swapped in public.xml, then swap them back in the apk and the R classes (swap-res-types.py).
cp -r "$ROOT/src/main/res" "$WORK/app-res"
sed -i -e 's/\(type="anim" .* id="0x7f\)01/\1TMP/' -e 's/\(type="attr" .* id="0x7f\)04/\101/' \
  -e 's/\(id="0x7f\)TMP/\104/' "$WORK/app-res/values/public.xml"
RES_ARGS=(); PKGS=()
for lib in $LIBS; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$AARS/$lib/AndroidManifest.xml" | head -1)
  case " $(echo $NO_R) " in *" $pkg "*) ;; *) PKGS+=("$pkg") ;; esac
  if [ -d "$AARS/$lib/res" ]; then cp -r "$AARS/$lib/res" "$WORK/res/$lib"; RES_ARGS+=(-S "$WORK/res/$lib"); fi
done

# What this aapt (Android 10) can't read, mended in the copies: <id name=".."/>, android:lStar,
# <macro>, a format given to an android: attribute, a percent <dimen>, a layout naming an id before
# its @+id, and resource folders for Android 11 and later.
python3 - "$WORK/res" <<'PY'
import os, re, shutil, sys
top = sys.argv[1]
for lib in os.listdir(top):
    res = os.path.join(top, lib)
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for dirpath, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dirpath, f), encoding='utf-8').read()):
                    macros[n] = v
    for dirpath, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(dirpath, f)
            s = t = open(p, encoding='utf-8').read()
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
            s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', s)
            if not os.path.basename(dirpath).startswith('values'):
                s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
            if s != t:
                open(p, 'w', encoding='utf-8').write(s)
PY

aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -M "$MANIFEST" -S "$WORK/app-res" "${RES_ARGS[@]}" -I "$FRAMEWORK" \
  -F "$TARGET/resources.apk" -J "$WORK/gen"

# The libraries' R classes go with the sources; the app's R stays the committed one.
rm -rf "$WORK/gen/com/selvovel/healthlittle"
python3 "$ROOT/build/swap-res-types.py" "$TARGET/resources.apk" 01 04 "$WORK/gen"
python3 - "$WORK/gen" <<'PY'
# The R classes lose their javadoc (tens of MB). androidx.core reads
# R.styleable.ColorStateListItem_android_lStar (Android 12's android:lStar, 0x01010647 in
# android-all 35), dropped above: put it back into each R's array, in id order.
import os, re, sys
for dirpath, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    p = os.path.join(dirpath, 'R.java')
    s = re.sub(r'\s*/\*\*.*?\*/', '', open(p).read(), flags=re.S)
    open(p, 'w').write(s)
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)\}', s)
    if not m:
        continue
    ids = [x.strip() for x in m.group(2).split(',') if x.strip()]
    at = sum(1 for x in ids if int(x, 16) < 0x01010647)
    ids.insert(at, '0x01010647')
    s = s[:m.start(2)] + ', '.join(ids) + ' ' + s[m.end(2):]
    def shift(m):
        return m.group(1) + str(int(m.group(2)) + (1 if int(m.group(2)) >= at else 0)) + ';'
    s = re.sub(r'(public static final int ColorStateListItem_\w+\s*=\s*)(\d+);', shift, s)
    s = s.replace('public static final class styleable {',
                  'public static final class styleable {\n        public static final int ColorStateListItem_android_lStar = %d;' % at, 1)
    open(p, 'w').write(s)
PY
mkdir -p "$TARGET/src-main"
cp -r "$WORK/gen/." "$TARGET/src-main/"
# Every id of the committed R classes must be the same in the linked table.
python3 "$ROOT/build/check-res-ids.py" "$TARGET/resources.apk" "$ROOT"

mkdir -p "$TARGET/test-config/com/android/tools"
cat > "$TARGET/test-config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/resources.apk
android_merged_manifest=$MANIFEST
android_merged_assets=$WORK/assets
android_custom_package=com.selvovel.healthlittle
EOF
