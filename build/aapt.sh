#!/usr/bin/env bash
# Part of the Maven build (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar, puts their classes into target/classes (where javac
# and the tests see them), and packs the app's and the AARs' resources with Debian's aapt into
# target/resources.ap_ (read by Robolectric) and the R classes into target/generated-sources/r.
set -e
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
rm -rf target/aar-unpacked "$gen"
mkdir -p target/aar-unpacked "$gen" target/classes target/tmp
res=(-S src/main/res)
pkgs=()
for aar in target/aar/*.aar; do
    d=target/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d target/classes; fi
    done
    if [ -d "$d/res" ]; then
        # aapt1 rejects <id name="x"/> (lifecycle, savedstate): write it the old way.
        grep -rlE '<id name=' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g'
        res+=(-S "$d/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
