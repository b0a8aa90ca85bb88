#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project root.
# Maven puts no AAR on a class path, so this does what the Android build would:
#  1. unpacks each AAR that maven-dependency-plugin listed in target/aar-*.txt, and its classes.jar
#     into target/classes (compile scope) or target/test-classes (test scope only);
#  2. copies each AAR's res, rewritten for Debian's aapt v1;
#  3. runs aapt against Debian's framework-res.apk: R.java for the app's two R packages and every
#     AAR package into target/generated-sources/r, and the resource apk target/resources.ap_;
#  4. writes com/android/tools/test_config.properties, which points Robolectric at the manifest and
#     the resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.aldenex.android.tvremote.remote.controller
SECOND_PACKAGE=com.aldenex.smarttv.android.tvremote.remote.controller

unjar() { # file dir
    mkdir -p "$2"
    if command -v unzip >/dev/null; then unzip -qqo "$1" -d "$2" -x "META-INF/*" 2>/dev/null || true; else (cd "$2" && jar xf "$1"); fi
}

mkdir -p $T/aar $T/aar-res $T/classes $T/test-classes $T/generated-sources/r
compile_aars=$(tr ':' '\n' < $T/aar-compile.txt)
test_aars=$(tr ':' '\n' < $T/aar-test.txt)
res_args=()
packages=()
for aar in $test_aars; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        unjar "$aar" "$dir"
        touch "$dir/.done"
    fi
    dest=$T/test-classes
    if printf '%s\n' $compile_aars | grep -xF "$aar" >/dev/null; then dest=$T/classes; fi
    if [ -f "$dir/classes.jar" ]; then unjar "$dir/classes.jar" "$dest"; fi
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unjar "$lib" "$dest"; done
    if [ "$dest" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res=$T/aar-res/$name
        if [ ! -f "$res.done" ]; then
            rm -rf "$res"
            cp -r "$dir/res" "$res"
            # aapt v1 wants ids as items, no format= on android: attrs in styleables, and @+id/
            # where Material's layouts refer to ids they do not define.
            find "$res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
                's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
                 s/<attr format="[^"]*" (name="android:)/<attr $1/g;
                 s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g' {} +
            find "$res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
            touch "$res.done"
        fi
        res_args+=(-S "$res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}:$SECOND_PACKAGE")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    $( [ -d src/main/assets ] && echo "-A src/main/assets" ) -I $FRAMEWORK \
    --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
