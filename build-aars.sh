#!/bin/bash
# Run by the build (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied
# every AAR dependency into target/aars: puts each AAR's classes on the class path
# (target/classes) and compiles the app's resources with the AARs' into target/resources.ap_,
# with an R class for the app's package and for each library package.
set -e
cd "$(dirname "$0")"
T=target OUT=target/aars-unpacked GEN=target/generated-sources/r
rm -rf "$OUT" "$GEN" && mkdir -p "$OUT" "$GEN" "$T/classes"
res=() pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$OUT/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt v1 knows no <id name="x"/> shorthand.
    grep -rlE '<id name=' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" -F "$T/resources.ap_"
