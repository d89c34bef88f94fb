#!/usr/bin/env bash
# Build step (maven generate-sources): unpacks each AAR that Maven copied to target/aars, puts its
# classes into target/classes and its res/ into the aapt link; aapt then makes R.java for the app and
# for every library package that reads its own R, and the resources APK that Robolectric loads.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
X=$T/aar-x
R=$T/generated-sources/r
mkdir -p "$X" "$R" "$T/classes/com/android/tools"
res=(-S "$B/src/main/res")
[ -d "$B/stubs/res" ] && res+=(-S "$B/stubs/res")
pkgs=com.app.library:com.velnoro.views
for aar in "$T"/aars/*.aar; do
  d=$X/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    # Debian's aapt (v1) and framework-res (API 29) lack android:lStar (API 31), <id name=".."/> and
    # a format on android:translation*; rewrite those library lines in the form aapt v1 reads.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -e 's/ android:lStar="[^"]*"//g' \
      -e 's#<attr name="android:lStar"/>##g' -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[a-z]*" name="android:translation\([XYZ]\)"/>#<attr name="android:translation\1"/>#g' {} +
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
# AARs that only the tests use (androidx.test) join target/test-classes.
for aar in "$T"/test-aars/*.aar; do
  [ -e "$T/aars/$(basename "$aar")" ] || [ -d "$T/test-classes/androidx/test/.$(basename "$aar")" ] && continue
  mkdir -p "$T/test-classes/androidx/test/.$(basename "$aar")"
  unzip -qo "$aar" classes.jar -d "$X/test" && unzip -qo "$X/test/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" \
  -M "$B/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -J "$R" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ps.newstarmax
P
