#!/usr/bin/env bash
# Runs inside Maven (exec-maven-plugin, phase generate-sources), after maven-dependency-plugin
# copied the AARs to target/aar/main (compile/runtime scope) and target/aar/test (test scope).
#  1. explodes every AAR into target/aar/<scope>/<name>/
#  2. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test AARs): Maven puts no AAR on a class path
#  3. runs Debian's aapt over the app's res + every AAR's res: R.java for the app and for each
#     library package -> target/generated-sources/r; compiled resources -> target/resources.ap_
# Steps 2 and 3 are skipped when their inputs are older than their outputs.
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # $1 = zip file, $2 = destination dir
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

explode() { # $1 = dir with *.aar, $2 = class output dir
  local stamp="$2/.aar-classes.stamp" aar name dir j
  mkdir -p "$1" "$2"
  if [ -f "$stamp" ] && [ -z "$(find "$1" -maxdepth 1 -name '*.aar' -newer "$stamp")" ]; then
    return 0
  fi
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$1/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unpack "$aar" "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unpack "$j" "$2"; fi
    done
  done
  touch "$stamp"
}

explode "$TARGET/aar/main" "$TARGET/classes"
explode "$TARGET/aar/test" "$TARGET/test-classes"

APK="$TARGET/resources.ap_"
inputs=("$BASEDIR/src/main/res" "$BASEDIR/src/main/AndroidManifest.xml" "$TARGET/classes/.aar-classes.stamp" "$0")
if [ -d "$BASEDIR/src/main/assets" ]; then inputs+=("$BASEDIR/src/main/assets"); fi
if [ -f "$APK" ] && [ -z "$(find "${inputs[@]}" -newer "$APK" | head -1)" ]; then
  exit 0
fi

# resource dirs and package names of the main AARs that carry resources
res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for dir in "$TARGET"/aar/main/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "${dir%/}/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
if [ -d "$BASEDIR/src/main/assets" ]; then assets=(-A "$BASEDIR/src/main/assets"); fi

rm -rf "$TARGET/generated-sources/r"
mkdir -p "$TARGET/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  --custom-package com.app.bang \
  --extra-packages "$extra" \
  -J "$TARGET/generated-sources/r" \
  -F "$APK"
