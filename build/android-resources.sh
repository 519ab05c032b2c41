#!/usr/bin/env bash
# Android build steps that Maven lacks, run in generate-sources (see pom.xml):
# jetifies album and mediascanner, unpacks every AAR's classes into the classes folders,
# runs Debian's aapt over the app's and the libraries' resources (R and resources.ap_),
# and writes Robolectric's test config.
# Usage: android-resources.sh BASEDIR TARGETDIR JETIFIER_CLASSPATH
set -eu
base=$1 target=$2 jetifier=$3
unpacked=$target/aar
rm -rf "$unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" \
    "$target/generated-sources/r" "$target/tmp"

support_aars=("$target"/aars/com.yanzhenjie.*.aar)
jetify_args=()
for aar in "${support_aars[@]}"; do
    jetify_args+=("$aar" "$aar.jetified")
done
java -cp "$jetifier" "$base/build/Jetify.java" "${jetify_args[@]}"
for aar in "${support_aars[@]}"; do
    mv -f "$aar.jetified" "$aar"
done

res=() packages=com.misatia.xstd
unpack() { # unpack AAR CLASSES_DIR
    local dir=$unpacked/$(basename "$1" .aar)
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt1 rejects <id name="x"/>, which newer libraries use
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g'
        res+=(-S "$dir/res")
    fi
    local package
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case ":$packages:" in *":$package:"*) ;; *) packages=$packages:$package ;; esac
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars-test/*.aar; do unpack "$aar" "$target/test-classes"; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$packages" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.xj.hyl.td
PROPS
