#!/usr/bin/env bash
# One aapt run: R.java for the app and every AAR package, and the resource APK that Robolectric loads.
# Arguments: project dir, app package, framework-res.apk.
set -euo pipefail
base=$1 pkg=$2 framework=$3
target=$base/target
gen=$target/generated-sources/aapt
mkdir -p "$gen" "$target/android" "$target/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
packages=(com.galtenix.qiniuyun)
for dir in "$target"/aar/compile/* "$target"/aar/runtime/*; do
    [ -d "$dir" ] || continue
    if [ -d "$dir/res" ]; then
        # aapt 1 does not know the aapt2 short form <id name="x"/>
        grep -rlZ '<id name=' "$dir/res" 2>/dev/null | xargs -0 -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
        res_args+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && [ "$p" != "$pkg" ] && packages+=("$p")
    fi
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" "${asset_args[@]}" \
    -J "$gen" --extra-packages "$extra" \
    -F "$target/android/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=$pkg
PROPS
