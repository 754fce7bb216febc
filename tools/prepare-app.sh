#!/bin/bash
# app module, generate-sources: (1) copy src/main/java minus build-excludes.txt to target/filtered-src
# (2) aapt1: app res + all AAR res -> R.java + resources.ap_ ; library R classes as thin subclasses of the app R
# (3) the "slib" stand-in (stubs/slib/slib.c) as target/native/libslib.so
# (4) com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
B="$1"; T="$2"; DEPS="$3"; JH="$4"; X="$5"   # project root, app target dir, aar-deps target dir, java.home, excludes list
GEN="$T/generated-sources/r"; SRC="$T/filtered-src"
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$SRC" "$GEN" && mkdir -p "$SRC" "$GEN" "$T/test-classes/com/android/tools" "$T/native"
EXCL=(); if [ -f "$X" ]; then
  sed -e 's/#.*//' -e 's/^[[:space:]]*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's|^|./|' "$X" > "$T/build-excludes.effective"
  EXCL=(--anchored --exclude-from="$T/build-excludes.effective"); fi
tar -C "$B/src/main/java" "${EXCL[@]}" -cf - . | tar -C "$SRC" -xf -
man_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(man_pkg "$B/src/main/AndroidManifest.xml")
RES=(-S "$B/src/main/res"); PKGS=(app ui app.dynamicui in.dmart.pupinfo)
for d in "$DEPS"/aars/*/; do
  d=${d%/}; PKGS+=("$(man_pkg "$d/AndroidManifest.xml")")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
done
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" -I "$DEPS/android-stub.apk" "${RES[@]}" "${ASSETS[@]}" \
  -J "$GEN" -F "$T/resources.ap_" 2> >(grep -v '^ResourceType W' >&2)
APP_R="$GEN/${APP_PKG//.//}/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {/\1/p' "$APP_R")
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" "$B/stubs/slib/slib.c" -o "$T/native/libslib.so"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
P
echo "prepare-app: $(find "$SRC" -type f | wc -l) source files, $(find "$GEN" -name R.java | wc -l) R classes"
