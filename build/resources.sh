#!/usr/bin/env bash
# Packages src/main/res with the AndroidX libraries' res/ by Debian's aapt (v1) into target/resources.apk,
# puts the libraries' classes and R classes into target/classes, and tells Robolectric where the apk is.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aars" "$t/gen" && mkdir -p "$t/aars" "$t/gen" "$t/classes/com/android/tools"
res=() pkgs=()
for a in "$t"/aar/*.aar; do
  d=$t/aars/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$t/classes" && jar xf "$j"); done
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  # The AARs' res/ is written for aapt2; aapt v1 wants ids as items, no format on android: attrs in a
  # styleable, and @+id/ where an id is first named.
  find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
    's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?/<attr name="$2"/g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/gen" -F "$t/resources.apk"
# aapt v1 wants attr as type 1, R.java has anim there: public.xml pins anim at 2, and both swap now.
java build/SwapTypes.java "$t/resources.apk"
rm "$t/gen/com/dortazo/simpukcode/R.java"
find "$t/gen" -name R.java -exec perl -pi -e 's/0x7f0([12])/"0x7f0".(3-$1)/ge' {} +
find "$t/gen" -name R.java >"$t/gen/files"
javac -nowarn -encoding UTF-8 -d "$t/classes" @"$t/gen/files"
echo "android_resource_apk=$t/resources.apk" >"$t/classes/com/android/tools/test_config.properties"
