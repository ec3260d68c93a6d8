#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources: AAR classes onto the class path, R and the resource package by aapt.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for scope in compile runtime test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$scope/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    if [ "$scope" != test ]; then
      if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      if [ -n "$p" ]; then pkgs+=("$p"); fi
    fi
  done
  rm -f "$out/META-INF/MANIFEST.MF"
done
# aapt1 doesn't know the aapt2 shorthand <id name="x"/> (newer AARs use it)
find "$T/aar-x" -path '*/res/values*' -name '*.xml' -exec \
  sed -i 's/<id name=/<item type="id" name=/g' {} +
# One R per library package (same ids as the app's R), compiled with the app sources.
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/app.ap_"
# copy-dependencies never deletes: drop the AARs so none goes stale.
rm -rf "$T/aar"
