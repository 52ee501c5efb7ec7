#!/usr/bin/env bash
# Build step (called by pom.xml): puts the unpacked AARs' classes on the class paths and runs
# Debian's aapt over the app's and the AARs' res/ to make R and the resources apk that
# Robolectric loads. Usage: resources.sh <project dir> <build dir>
set -euo pipefail
base=$1; target=$2; aars=$target/aar
mkdir -p "$target/classes" "$target/test-libs" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=(); pkgs=()
for a in "$aars"/*/*.aar "$aars"/test/*/*.aar; do (cd "$(dirname "$a")" && unzip -qo "$a"); done
for d in "$aars"/*/; do
  [ -f "$d/classes.jar" ] && (cd "$target/classes" && unzip -qo "$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && [ -n "$p" ] && pkgs+=("$p")
done
for d in "$aars"/test/*/; do
  (cd "$target/test-libs" && unzip -qo "$d/classes.jar")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=security.fullscan.antivirus.protection
PROPS
