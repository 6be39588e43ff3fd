#!/bin/sh
# Build step: unpacks the AARs that Maven copied to target/aar (classes into target/aar-classes, res for
# aapt), then has aapt make R for the app and each AAR package and the resource package that
# Robolectric loads, named in com/android/tools/test_config.properties.
set -e
target=$1
framework=$2
base=$(dirname "$target")
classes=$target/aar-classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$gen"
packages=com.lorrerel
resdirs=""
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar" && rm -f META-INF/MANIFEST.MF); fi
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages=$packages:$package
  [ -d "$dir/res" ] && resdirs="$resdirs -S $dir/res"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -A "$base/src/main/assets" $resdirs \
  -I "$framework" -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorrerel.utradedelta
PROPS
