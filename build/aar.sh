#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes into
# target/classes, links the app's resources with theirs through Debian's aapt (R.java for the app
# and for every library package) and writes Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")/.."
base=$(pwd)
target=$base/target
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/aar" "$gen" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    # Debian's aapt rejects <id name="x"/> in values files
    for values in "$dir"/res/values*/*.xml; do
      [ -f "$values" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' "$values"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cylalix.skull.lockscreen
PROPS
