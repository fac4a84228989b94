#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has
# copied the AARs to BUILD_DIR/aars/<artifactId>.aar (test-only ones to BUILD_DIR/test-aars/).
#   build-res.sh BASEDIR BUILD_DIR APP_PACKAGE EXTRA_PACKAGES(colon-separated)
# It
#  - unpacks each AAR next to it (BUILD_DIR/aars/<artifactId>/);
#  - puts every AAR's classes.jar on the classpath by unpacking it into BUILD_DIR/classes
#    (javac, tests) and BUILD_DIR/aar-classes (kotlinc, whose output folder is classes/);
#    test-only AARs go into BUILD_DIR/test-classes;
#  - runs Debian's aapt over src/main/res + every AAR's res: R.java for the app, for each AAR
#    package and for EXTRA_PACKAGES into BUILD_DIR/generated-sources/r, and the resource apk
#    BUILD_DIR/resources.ap_;
#  - writes BUILD_DIR/test-classes/com/android/tools/test_config.properties, which
#    Robolectric's binary-resource mode reads.
# Needs: aapt and android-framework-res (apt-get install -y aapt android-framework-res);
# unzip if present (else the JDK's jar).
set -euo pipefail
shopt -s nullglob

base=$1 bd=$2 app_pkg=$3 extra=$4
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
gen=$bd/generated-sources/r

command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "build-res.sh: needs Debian's aapt and android-framework-res:" \
       "apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$manifest" ] || { echo "build-res.sh: $manifest is missing" >&2; exit 1; }

mkdir -p "$bd/classes" "$bd/aar-classes" "$bd/test-classes/com/android/tools"

unjar() {  # unjar JAR DIR
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# unpack AAR files that are new or changed into a folder of the same name
for f in "$bd"/aars/*.aar "$bd"/test-aars/*.aar; do
  d=${f%.aar}
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d" && mkdir -p "$d" && unjar "$f" "$d"
    # aapt 1 rejects <id name="x"/> (lifecycle, savedstate); it wants <item type="id" .../>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$d/.unpacked"
  fi
done

res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
pkgs=$app_pkg${extra:+:$extra}
for aar in "$bd"/aars/*/; do
  if [ -f "$aar/classes.jar" ]; then
    unjar "$aar/classes.jar" "$bd/classes"
    unjar "$aar/classes.jar" "$bd/aar-classes"
  fi
  if [ -d "$aar/res" ]; then res_args+=(-S "$aar/res"); fi
  pkg=$(sed -n -E 's/(^|.*[[:space:]])package="([^"]+)".*/\2/p' "$aar/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then pkgs=$pkgs:$pkg; fi
done
for aar in "$bd"/test-aars/*/; do
  if [ -f "$aar/classes.jar" ]; then unjar "$aar/classes.jar" "$bd/test-classes"; fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$gen"
mkdir -p "$gen"
aapt package -m -f --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$(tr ':' '\n' <<<"$pkgs" | sort -u | paste -sd:)" \
  -J "$gen" -F "$bd/resources.ap_"

cat > "$bd/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$bd/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$app_pkg
EOF
