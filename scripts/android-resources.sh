#!/usr/bin/env bash
# Unpacks the AAR dependencies into target/classes, compiles and links the resources with aapt2
# into target/resources.ap_ and generates R (target/generated-sources/r). Called by Maven.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/aar/x $t/classes $t/test-classes/com/android/tools $t/res $t/generated-sources/r
unpack() { # $1 aar, $2 class folder
    local d=$t/aar/x/$(basename "$1" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$1" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
        for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    fi
    echo "$d"
}
links=() packages=()
for aar in $t/aar/app/*.aar; do
    d=$(unpack "$aar" $t/classes)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        z=$t/res/$(basename "$d").zip
        [ -f "$z" ] || aapt2 compile --dir "$d/res" -o "$z"
        links+=(-R "$z")
    fi
done
for aar in $t/aar/test/*.aar; do
    [ -f "$t/aar/app/$(basename "$aar")" ] || unpack "$aar" $t/test-classes > /dev/null
done
aapt2 compile --dir src/main/res -o $t/res/app.zip
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml "${links[@]}" -R $t/res/app.zip \
    --auto-add-overlay --java $t/generated-sources/r \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -o $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$t/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.ixtavio.homestay
PROPS
