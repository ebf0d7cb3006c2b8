#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin, cwd = project basedir),
# after maven-dependency-plugin (copy-dependencies, includeTypes=aar) has copied
#   target/aar-files/main/<groupId>.<artifact>.aar   AARs of compile scope (the app's)
#   target/aar-files/all/<groupId>.<artifact>.aar    AARs of every scope (adds Robolectric's androidx.test ones)
# It
#   0. unzips each into target/aar/<groupId>.<artifact>/ (test-only ones: target/aar-test/...);
#   1. puts every AAR's classes.jar (and libs/*.jar) on the class path: target/classes
#      (test-only AARs: target/test-classes), since Maven never does that for an AAR;
#   2. runs aapt once over src/main/res + every AAR's res: target/resources.ap_ (the binary
#      resources Robolectric loads) and R.java for the app and for every library package
#      (AAR classes.jar files ship without R classes);
#   3. makes kotlin-android-extensions usable by kotlin-maven-plugin (see below);
#   4. writes com/android/tools/test_config.properties for Robolectric.
# usage: android-prepare.sh <app package>
set -euo pipefail

APP_PKG=${1:?usage: android-prepare.sh <app package>}
BASE=$(pwd)
T=$BASE/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/r

command -v "$AAPT" >/dev/null || { echo "android-prepare: aapt not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes" "$GEN"

# 0. unzip AARs ----------------------------------------------------------------
unzip_aar() { # <aar file> <dest root>
  local name dest
  name=$(basename "$1" .aar)
  dest=$2/$name
  if [ ! -f "$dest/.unzipped" ] || [ "$1" -nt "$dest/.unzipped" ]; then
    rm -rf "$dest" && mkdir -p "$dest" && unzip -qo "$1" -d "$dest" && touch "$dest/.unzipped"
  fi
}
shopt -s nullglob
for f in "$T"/aar-files/main/*.aar; do unzip_aar "$f" "$T/aar"; done
for f in "$T"/aar-files/all/*.aar; do
  [ -f "$T/aar-files/main/$(basename "$f")" ] || unzip_aar "$f" "$T/aar-test"
done

# 1. AAR classes -------------------------------------------------------------
extract_jars() { # <aar dir> <dest>
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
for d in "$T"/aar/*/; do
  extract_jars "$d" "$T/classes"
done
for d in "$T"/aar-test/*/; do
  extract_jars "$d" "$T/test-classes"
done

# 2. aapt ----------------------------------------------------------------------
res_args=(-S "$BASE/src/main/res")
# FragmentMainitenBinding takes R.id.scrollView from com.yalantis.ucrop.R: aapt makes that R too
pkgs=(com.yalantis.ucrop)
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "${d%/}/res")
  fi
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

rm -rf "$GEN" && mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" \
  --custom-package "$APP_PKG" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

# 3. kotlin-android-extensions for kotlin-maven-plugin --------------------------
# Maven Central's org.jetbrains.kotlin:kotlin-android-extensions is built against the
# embeddable compiler (org.jetbrains.kotlin.com.intellij.*); kotlin-maven-plugin runs the
# unshaded kotlin-compiler, so -Xplugin with the jar as is fails with
# "AndroidComponentRegistrar is not compatible with this version of compiler". Undo the relocation.
KAE_IN=$T/tools/kotlin-android-extensions.jar
KAE_OUT=$T/tools/kotlin-android-extensions-unshaded.jar
if [ ! -f "$KAE_OUT" ] || [ "$KAE_IN" -nt "$KAE_OUT" ]; then
  java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar:$T/tools/asm-tree.jar" \
    "$BASE/scripts/RelocateJar.java" "$KAE_IN" "$KAE_OUT.tmp"
  mv "$KAE_OUT.tmp" "$KAE_OUT"
fi

# 4. Robolectric build-system config ------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$T/resources.ap_"
  echo "android_custom_package=$APP_PKG"
  if [ -d "$BASE/src/main/assets" ]; then echo "android_merged_assets=$BASE/src/main/assets"; fi
} > "$T/test-classes/com/android/tools/test_config.properties"

echo "android-prepare: $(ls -d "$T"/aar/*/ | wc -l) AARs, R for $APP_PKG + $(echo "$extra" | tr ':' '\n' | grep -c .) library packages"
