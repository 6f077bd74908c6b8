#!/bin/bash
# Puts the AARs that maven-dependency-plugin copied to target/aar-files onto the class path (their classes.jar
# and libs/*.jar go into target/classes) and runs Debian's aapt over the app's manifest and res/ and the AARs'
# res/: it writes R.java for the app and for every package that reads its own R, and the resource APK that
# Robolectric loads (named in com/android/tools/test_config.properties).
set -e
T=${T:-target}
mkdir -p $T/classes $T/generated-sources/r $T/aars
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  if [ ! -e "$d/.unpacked" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -x "META-INF/*" -d $T/classes || true; }
    done
    [ -d "$d/res" ] && python3 tools/fix_aar_res.py "$d/res"
    touch "$d/.unpacked"
  fi
done

# aapt: the app's res first (it wins over the libraries'), then each library's res, old support libraries aside
RES=(-S src/main/res)
PKGS=com.p.component_base:com.p.component_data:com.tencent.qcloud.tim.uikit
for d in $T/aars/*/; do
  case "$(basename $d)" in *-24.2.0|*-28.0.0|monitor-*|espresso-*) continue;; esac
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
    RES+=(-S "$d/res")
    PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $PKGS \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.melvifen.by
PROPS
