#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR that Maven resolved (target/aars.txt) onto the
# class path, then has Debian's aapt generate R for the app and every library package, and the
# resource APK that Robolectric reads (binary resource mode).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
R="$T/generated-sources/r/com/selverio/wallet/R.java"
old_r=$( (cat "$R" 2>/dev/null || true) | md5sum)
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=()
pkgs=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d="$T/aars/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  chmod -R u+rwX "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
# aapt 1 rejects a format on android: attributes inside declare-styleable (constraintlayout 2.x).
find "$T/aars" -path '*/res/values/values.xml' -exec \
  sed -i -E 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" \
  > "$T/test-classes/com/android/tools/test_config.properties"
# The app's classes hold R's ids as constants: when they change, every class is compiled again.
if [ "$(md5sum < "$R")" != "$old_r" ]; then
  rm -rf "$T/classes/com/selverio" "$T/test-classes/com/selverio"
fi
