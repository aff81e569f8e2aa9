#!/usr/bin/env bash
# Android resource step of the Maven build, with Debian's aapt (package `aapt`, version 10).
# usage (from the project's base directory): build-tools/aapt.sh <android package> <framework-res.apk> <splash version>
# in : src/main/AndroidManifest.xml, src/main/res, src/main/assets, target/aars/*.aar (dependency:copy-dependencies)
# out: target/aar-res/<aar>/{AndroidManifest.xml,res}  unpacked AAR manifests and resources
#      target/AndroidManifest.xml                      merged manifest (for aapt and for Robolectric)
#      target/generated-sources/r/**/R.java            R of the app and of every AAR package that has resources
#      target/generated-sources/splash                 SplashScreen.java of react-native-splash-screen (npm)
#      target/resources.ap_                            resources.arsc + compiled res/ + assets/ (Robolectric's android_resource_apk)
set -euo pipefail
pkg=$1; framework=$2; splash=$3
here=$(cd "$(dirname "$0")" && pwd)
out=target; aars=$out/aar-res; gen=$out/generated-sources/r
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$aars"
java "$here/Aars.java" res "$out/aars" "$aars"

# react-native-splash-screen is served by npm only, as Java sources and res: its SplashScreen class is
# compiled with the app and its res join the AARs' (the app gives res/layout/launch_screen.xml)
tgz=$out/npm/react-native-splash-screen-$splash.tgz
[ -f "$tgz" ] || { mkdir -p "$out/npm"; (cd "$out/npm" && npm pack --silent "react-native-splash-screen@$splash" >/dev/null); }
rm -rf "$out/npm/package" "$out/generated-sources/splash"
tar xzf "$tgz" -C "$out/npm"
mkdir -p "$aars/react-native-splash-screen" "$out/generated-sources/splash/org/devio/rn/splashscreen"
cp -r "$out/npm/package/android/src/main/AndroidManifest.xml" "$out/npm/package/android/src/main/res" "$aars/react-native-splash-screen/"
cp "$out/npm/package/android/src/main/java/org/devio/rn/splashscreen/SplashScreen.java" "$out/generated-sources/splash/org/devio/rn/splashscreen/"
# its values alias layout/launch_screen -> @layout/launch_screen lets the library build alone; aapt 1 would
# keep the alias over the app's own res/layout/launch_screen.xml
rm "$aars/react-native-splash-screen/res/values/refs.xml"

res_args=(-S src/main/res)           # the app's own res first: with several -S the first one wins
lib_manifests=(); extra=()
for d in "$aars"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  lib_manifests+=("$d/AndroidManifest.xml")
  if [ -d "$d/res" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    # a package whose R.java is checked in under src/main/java must not get a second, generated one
    [ -n "$p" ] && [ "$p" != "$pkg" ] && [ ! -f "src/main/java/${p//.//}/R.java" ] && extra+=("$p")
  fi
done
extra_packages=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

java "$here/MergeManifests.java" src/main/AndroidManifest.xml "$out/AndroidManifest.xml" "$pkg" "${lib_manifests[@]}"

# optional framework shim: android:* attributes/colors newer than framework-res.apk (API 29) that AAR
# resources use (e.g. android:lStar in androidx.core >= 1.7), as a second include package with id 0x01
includes=(-I "$framework")
if [ -d "$here/framework-shim" ]; then
  aapt package -f -x -M "$here/framework-shim/AndroidManifest.xml" -S "$here/framework-shim/res" \
    -I "$framework" -F "$out/framework-shim.apk" 2>/dev/null
  includes+=(-I "$out/framework-shim.apk")
fi

rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M "$out/AndroidManifest.xml" "${includes[@]}" \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra_packages" \
  -J "$gen" -F "$out/resources.ap_"
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, $out/resources.ap_ ($(stat -c %s "$out/resources.ap_") bytes)"
