#!/usr/bin/env bash
# The Android steps of the plain-Maven build, run by exec-maven-plugin (see pom.xml):
#
#   build-android.sh resources TARGET_DIR APP_PACKAGE   phase generate-sources, after
#       maven-dependency-plugin copied every AAR of the build (all scopes) to TARGET_DIR/aars
#   build-android.sh native TARGET_DIR JAVA_HOME        phase process-classes
#
# Needs: unzip, sed, grep, gcc, and Debian's aapt (1) + framework-res.apk (Android 10, API 29):
#   apt-get install -y aapt android-framework-res
set -euo pipefail
shopt -s nullglob

mode=$1
target=$2
base=$(cd "$(dirname "$0")" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

case "$mode" in
resources)
  pkg=$3
  aars=$target/aars
  classes=$target/classes
  gen=$target/generated-sources/r
  out=$target/android
  manifest=$base/src/main/AndroidManifest.xml
  command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
  [ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

  # The .aar files are copies made by this build: delete them when done, so that a version changed
  # in pom.xml leaves no stale AAR behind for the next build (copy-dependencies copies them again).
  trap 'rm -f "$aars"/*.aar' EXIT
  rm -rf "${aars:?}"/*/
  all_aars=("$aars"/*.aar)
  [ ${#all_aars[@]} -gt 0 ] || { echo "no AAR in $aars: did maven-dependency-plugin run?" >&2; exit 1; }

  mkdir -p "$classes"
  res_dirs=("$base/src/main/res")
  pkgs=()
  for aar in "${all_aars[@]}"; do
    d=${aar%.aar}
    unzip -qo "$aar" -d "$d" classes.jar 'libs/*' 'res/*' AndroidManifest.xml 2>/dev/null || [ $? -eq 11 ]

    # 1. the AAR's classes.jar (and libs/*.jar) -> target/classes, which is on the compile and
    #    on the test class path
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -qo "$j" -d "$classes" -x META-INF/MANIFEST.MF 2>/dev/null || [ $? -eq 11 ]
      fi
    done

    # 2. its res/, rewritten where aapt 1 rejects what aapt2 takes:
    #      <id name="x"/>                         -> <item type="id" name="x"/>
    #      <attr format="..." name="android:x"/>  -> <attr name="android:x"/>  (no re-declared format)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      res_dirs+=("$d/res")
    fi
    if [ -f "$d/AndroidManifest.xml" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      if [ -n "$p" ] && [ "$p" != "$pkg" ]; then pkgs+=("$p"); fi
    fi
  done
  lib_pkgs=$(printf '%s\n' "${pkgs[@]}" | sort -u)

  # aapt 1 also rejects @id/x written before the @+id/x that defines it (aapt2 takes it):
  # declare every id named anywhere in a values file of its own.
  ids=$out/ids-res
  rm -rf "$ids"; mkdir -p "$ids/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    grep -rhoE --include='*.xml' '@\+?id/[A-Za-z0-9_]+' "${res_dirs[@]}" |
      sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'; } > "$ids/values/ids.xml"

  # 3. aapt 1: app res first (it wins), then every AAR's res as overlays -> R.java of the app and
  #    a resources apk for Robolectric's binary resources mode.
  res_args=()
  for r in "${res_dirs[@]}" "$ids"; do res_args+=(-S "$r"); done
  asset_args=()
  if [ -d "$base/src/main/assets" ]; then asset_args=(-A "$base/src/main/assets"); fi
  rm -rf "$gen"; mkdir -p "$gen" "$out"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" -I "$framework" -J "$gen" --custom-package "$pkg" \
    -F "$out/resources.apk" "${asset_args[@]}" "${res_args[@]}"

  # 4. R of each library package. Library code reads its own R (androidx.appcompat.R$styleable...)
  #    with getstatic, and the JVM looks a static field up in the superclasses too: so each library
  #    R is a stub whose nested classes extend the app's (made non-final here). (aapt's
  #    --extra-packages would write the whole ~2 MB R.java once per library package instead.)
  app_r=$gen/${pkg//.//}/R.java
  sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$app_r"
  kinds=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$app_r")
  for p in $lib_pkgs; do
    mkdir -p "$gen/${p//.//}"
    { echo "package $p;"; echo "public final class R {"
      for k in $kinds; do echo "  public static final class $k extends $pkg.R.$k {}"; done
      echo "}"; } > "$gen/${p//.//}/R.java"
  done

  # 5. tell Robolectric where the resources apk and the manifest are
  mkdir -p "$target/test-classes/com/android/tools"
  cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.apk
android_merged_assets=$base/src/main/assets
android_custom_package=$pkg
EOF
  echo "build-android: ${#all_aars[@]} AARs, R for $pkg + $(echo "$lib_pkgs" | wc -w) library packages, $out/resources.apk"
  ;;

native)
  java_home=$3
  out=$target/native
  mkdir -p "$out"
  # built for this machine (x86_64 or aarch64); target/native/include holds javac -h's headers
  gcc -shared -fPIC -O2 -Wall \
    -I"$java_home/include" -I"$java_home/include/linux" -I"$out/include" \
    -o "$out/libNative.so" "$base"/src/main/c/*.c
  # JNI binds lazily, at a method's first call: list the declared natives that have no body yet
  missing=$(comm -23 <(cat "$out"/include/*.h 2>/dev/null | grep -o 'Java_[A-Za-z0-9_]*' | sort -u) \
                     <(nm -D --defined-only "$out/libNative.so" | awk '{print $3}' | sort -u))
  if [ -n "$missing" ]; then
    echo "build-android: WARNING: $(echo "$missing" | wc -l) native methods have no body in libNative.so:"
    echo "$missing" | sed 's/^/  /'
  fi
  echo "build-android: $out/libNative.so for $(uname -m)"
  ;;

*)
  echo "usage: $0 resources TARGET_DIR APP_PACKAGE | native TARGET_DIR JAVA_HOME" >&2
  exit 2 ;;
esac
