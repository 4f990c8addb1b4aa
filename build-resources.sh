#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar and
# target/aar-test, puts their classes on the class paths and makes R and the resource APK with
# Debian's aapt. Maven itself puts no AAR on a class path.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r
res=() packages=()
for aar in aar/*.aar; do
    dir="${aar%.aar}"
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d classes -x 'META-INF/*'; done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in aar-test/*.aar; do
    [ -e "aar/$(basename "$aar")" ] && continue
    dir="${aar%.aar}"
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F wallpaper.apk
