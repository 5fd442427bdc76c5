#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs copied to target/aar (main) and target/aar-test,
# puts their classes on the class paths and has aapt make R and target/resources.ap_ from
# src/main/res and the main AARs' resources.
set -e
cd target
res=(-S ../src/main/res) packages=()
for aar in aar/*.aar aar-test/*.aar; do
  name=$(basename "$aar" .aar) classes=classes
  if [ "${aar%%/*}" = aar-test ]; then
    [ -e "aar/$name.aar" ] && continue
    classes=test-classes
  fi
  dir=unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  [ "$classes" = classes ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' "$dir"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$dir/res")
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
