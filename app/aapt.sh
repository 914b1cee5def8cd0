#!/usr/bin/env bash
# Makes R for the app and, with the same values, for every library package:
# one aapt run over the app's res and each unpacked AAR's res (libs/target/aars).
# Usage: aapt.sh <app target dir>; writes generated-sources/r, resources.ap_ and Robolectric's
# test_config.properties.
set -e
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$root/libs/target/aars
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/generated-test-resources/com/android/tools"
res=()
[ -d "$root/src/main/assets" ] && res+=(-A "$root/src/main/assets")
pkgs=
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs=${pkgs:+$pkgs:}$pkg
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$pkgs" \
  -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=ru.taltavia.faktura.multibank
PROPS
