#!/usr/bin/env bash
# Android resources + AARs for a plain-Maven build (run by maven-antrun-plugin in generate-sources).
# Input:  target/aar/*.aar       the app's AARs, copied there by maven-dependency-plugin
#         target/aar-test/*.aar  test-only AARs (androidx.test:monitor from Robolectric)
#         src/main/AndroidManifest.xml + stubs/manifest-entries.xml  the SDK's manifest and what the
#                                    stand-ins (example game, sign-in screens) add to the app's one
# Output: target/AndroidManifest.xml        the app's manifest: the SDK's, with the stand-ins' entries
#                                            and the example game's version
#         target/classes/...                 every app AAR's classes.jar, unpacked (compile + test class path)
#         target/aar-test/<name>/classes.jar  for surefire's additionalClasspathElements
#         target/generated-sources/r         R.java for com.lanvotec.sdk and every AAR package that has an R.txt
#         target/resources.ap_               binary resources (resources.arsc + binary XML) for Robolectric
#         target/test-classes/com/android/tools/test_config.properties  where Robolectric finds the above
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
B=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$B/aar/x" "$B/generated-sources/r"
mkdir -p "$B/aar/x" "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"

M=$B/AndroidManifest.xml
# the example game's version goes on the app's <manifest>
sed -e '/<\/application>/e cat stubs/manifest-entries.xml' \
    -e 's#package="com.lanvotec.sdk"#& android:versionCode="1" android:versionName="1.0"#' \
    src/main/AndroidManifest.xml > "$M"

S=(-S src/main/res)   # first -S wins: the app's own resources override the libraries'
PKGS=()
for f in "$B"/aar/*.aar; do
  d=$B/aar/x/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" -d "$d" classes.jar 'res/*' AndroidManifest.xml R.txt 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$B/classes"
  if [ -d "$d/res" ]; then
    # Debian's aapt is aapt v1 with an API 29 framework-res.apk; AARs are made for aapt2 and newer SDKs:
    #  <id name="x"/> (aapt2 only)  -> <item type="id" name="x"/>
    #  android:lStar (API 31)       -> a local float attr; the R.styleable field keeps its name
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
    S+=(-S "$d/res")
  fi
  # the AAR's code reads <its package>.R only if it has a non-empty R.txt
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=()
if [ ${#PKGS[@]} -gt 0 ]; then EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")"); fi

aapt package -f -m --auto-add-overlay -M "$M" "${S[@]}" -I "$FW" "${EXTRA[@]}" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_"

for f in "$B"/aar-test/*.aar; do
  d=$B/aar-test/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" classes.jar -d "$d"
done

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$M
android_resource_apk=$B/resources.ap_
android_custom_package=com.lanvotec.sdk
PROPS
