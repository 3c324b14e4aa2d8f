#!/usr/bin/env bash
# Android build step for Maven (run by exec-maven-plugin in generate-sources).
# Usage: android-res.sh BASEDIR [BUILD_DIR]
# Input: target/aars.txt, written by `dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true`
#        (lines "group:artifact:aar:version:scope:/abs/path.aar", in class-path order).
# Does:  1. unzips every AAR under target/aar/<artifact>/;
#        2. puts its classes.jar (and libs/*.jar) into target/classes (test-scope AARs: target/test-classes),
#           so Kotlin, javac and Surefire all see them;
#        3. fixes its res/ for aapt v1 (fix-res.py), then runs ONE aapt package over the app's res and all
#           library res: R.java for the app package and (--extra-packages) for every library package that has
#           resources, all with ids from one table, plus the resources APK target/resources.ap_;
#        4. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=${2:-$BASE/target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

RES_ARGS=() PKGS=()
while IFS=: read -r g a type v scope path; do
  [ "$type" = aar ] || continue
  d=$T/aar/$g.$a
  mkdir -p "$d" && unzip -q -o "$path" -d "$d"
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  [ "$scope" = test ] && continue            # test-only AARs (androidx.test:monitor ...) carry no resources we need
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # an R class only for libraries whose code uses one (javac time grows with every 40k-line R.java)
    [ -f "$d/classes.jar" ] && grep -qaF "${pkg//.//}/R\$" <(unzip -p "$d/classes.jar") && PKGS+=("$pkg")
  fi
done < <(sed -n 's/^ *//; /:aar:/p' "$T/aars.txt")

aapt dump resources "$FW" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([^:]*\):.*/\1/p' > "$T/framework-attrs.txt"
python3 "$BASE/fix-res.py" 29 "$T/framework-attrs.txt" $(printf '%s\n' "${RES_ARGS[@]}" | grep -v '^-S$')

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# -S order = priority: the app's res first, then libraries in class-path order (dependents before dependencies).
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$T/resources.ap_"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
