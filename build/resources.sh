#!/usr/bin/env bash
# Runs in generate-sources: puts each unpacked AAR's classes on the class path (target/classes),
# makes R for the app and every AAR package with Debian's aapt, writes the resource APK and the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"
framework=/usr/share/android-framework-res/framework-res.apk

for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ -d "$dir" ] && [ "$dir" -nt "$aar" ]; then continue; fi
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
done

res_args=()
packages=()
for dir in "$aars"/*/; do
  dir=${dir%/}
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not read the <id name="x"/> shorthand
    { grep -rl "<id name=" "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
    res_args+=(-S "$dir/res")
  fi
done

# the call library's own R (com.lib.hiyourtm.R), made from the app's resources
packages+=(com.lib.hiyourtm)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"

root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
PROPS
