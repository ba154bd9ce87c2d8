#!/usr/bin/env bash
# Links src/main/res with the AARs' res through Debian's aapt (framework-res of API 29), writes
# R.java for the app and each library package, the resource package Robolectric loads, and
# test_config.properties that points Robolectric at them. Usage: link-res.sh BUILD_DIR
set -euo pipefail
B=$(cd "$1" && pwd)
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "link-res: needs Debian's aapt and android-framework-res" >&2; exit 1; }
# unpack each AAR once: classes.jar and libs/*.jar into classes/ (so both compilers and the tests
# see them), res/ and the manifest kept for the link below
mkdir -p "$B/aar" "$B/classes"
for a in "$B"/aar-files/*.aar; do
  d="$B/aar/$(basename "$a" .aar)"
  [ -d "$d" ] && continue
  unzip -q -o "$a" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -x "META-INF/*" -d "$B/classes" || [ $? -eq 11 ]; fi
    # Kotlin finds a library's top-level functions through its module file
    if [ -f "$j" ]; then unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$B/classes" || [ $? -eq 11 ]; fi
  done
done
RES="$B/aar-res"
rm -rf "$RES" "$B/generated-sources/r"
mkdir -p "$RES" "$B/generated-sources/r"
args=() pkgs=()
for a in "$B"/aar-files/*.aar; do
  name=$(basename "$a" .aar)
  d="$B/aar/$name"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  [ -d "$d/res" ] || continue
  [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$RES/$name"
  case "$name" in core-splashscreen-*) rm -rf "$RES/$name"/values-v31 ;; esac
  # aapt 1 patches: <id> tags, android: attrs with a format, android:lStar,
  # forward @id references in two material layouts
  find "$RES/$name" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
  for f in material_clock_period_toggle.xml material_timepicker_dialog.xml; do
    find "$RES/$name" -path '*/layout*' -name "$f" -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  done
  args+=(-S "$RES/$name")
done
# aapt 1 has no 'navigation' resource type: the graphs are linked as xml resources and R gets a
# navigation class that names the same ids (NavInflater reads them with getXml either way)
APP="$B/app-res"
rm -rf "$APP"; cp -r "$ROOT/src/main/res" "$APP"
navs=()
if [ -d "$APP/navigation" ]; then
  mkdir -p "$APP/xml"
  for n in "$APP"/navigation/*.xml; do navs+=("$(basename "$n" .xml)"); mv "$n" "$APP/xml/"; done
  rmdir "$APP/navigation"
fi
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'com.lorreto.ble.mesh' | sort -u | paste -sd: -)
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$APP" "${args[@]}" "${assets[@]}" \
  -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_"
if [ ${#navs[@]} -gt 0 ]; then
  R="$B/generated-sources/r/com/lorreto/ble/mesh/R.java"
  body=""
  for n in "${navs[@]}"; do
    v=$(sed -n "/public static final class xml {/,/}/s/.*int $n=\(0x[0-9a-f]*\);.*/\1/p" "$R")
    body+="        public static final int $n=$v;"$'\n'
  done
  # insert the navigation class before the last closing brace of R
  head -n -1 "$R" > "$R.tmp"
  printf '    public static final class navigation {\n%s    }\n}\n' "$body" >> "$R.tmp"
  mv "$R.tmp" "$R"
fi
# the first commit holds its own R.java for these packages: theirs stay, the generated ones go
for p in com/lorreto/padcommon com/lorreto/ui com/lorreto/sdk com/lorreto/agm com/lorreto/androidsvg com/chen/freedialog; do
  rm -f "$B/generated-sources/r/$p/R.java"
done
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.lorreto.ble.mesh
CFG
