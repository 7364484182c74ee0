#!/usr/bin/env bash
# android-aar.sh - called by exec-maven-plugin in generate-sources (see pom.xml).
#
# Maven resolves AARs (type aar) but puts none on a class path, and javac cannot read an .aar.
# This script:
#   1. unpacks every AAR listed by maven-dependency-plugin:build-classpath into $BUILD_DIR/aar/exploded
#   2. extracts classes.jar (+ libs/*.jar) of compile-scope AARs into $CLASSES_DIR (target/classes),
#      so javac (main and test) and surefire see them; runtime/test-only AARs (androidx.test:monitor, ...)
#      go to $BUILD_DIR/aar/test-classes, which surefire adds with additionalClasspathElements
#   3. copies src/main/res and each AAR's res/ and patches the few constructs that aapt v1
#      (Debian 10.0.0+r36, API 29) rejects; res/navigation becomes res/xml (aapt v1 has no such type)
#   4. runs aapt once over all of them (app first, so it overrides; then the libraries in Maven's resolution
#      order - no two libraries of this set define the same resource), writing R.java for the app package and
#      for every library package whose classes read their own R (--extra-packages), and the resource APK
#      target/android/resources.ap_ that Robolectric loads (see test_config.properties).
# Inputs come from environment variables (set in pom.xml). Needs: bash, unzip, perl, aapt, framework-res.apk.
# Re-runs are skipped while inputs are unchanged (target/aar/stamp). VERBOSE=1 prints a summary.
set -euo pipefail

: "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${AAR_COMPILE_LIST:?}" "${AAR_ALL_LIST:?}" "${MANIFEST:?}"
RES_DIR=${RES_DIR:-}
ASSETS_DIR=${ASSETS_DIR:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

WORK=$BUILD_DIR/aar
EXPLODED=$WORK/exploded
TEST_CLASSES_DIR=$WORK/test-classes
AAR_RES=$WORK/res
GEN_DIR=$BUILD_DIR/generated-sources/r
ANDROID_OUT=$BUILD_DIR/android

die() { echo "android-aar.sh: $*" >&2; exit 1; }
command -v "$AAPT" >/dev/null || die "aapt not found (apt-get install aapt android-framework-res)"
command -v unzip >/dev/null || die "unzip not found (apt-get install unzip)"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES missing (apt-get install android-framework-res)"
[ -f "$MANIFEST" ] || die "manifest $MANIFEST missing"

# --- inputs: AAR files, in Maven's resolution order ---
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t COMPILE_AARS < <(read_list "$AAR_COMPILE_LIST")
mapfile -t ALL_AARS < <(read_list "$AAR_ALL_LIST")

# ~/.m2/repository/<group path>/<artifact>/<version>/<artifact>-<version>.aar -> <last group part>_<artifact>-<version>
aar_name() { local v_dir; v_dir=$(dirname "$1"); echo "$(basename "$(dirname "$(dirname "$v_dir")")")_$(basename "$1" .aar)"; }

is_compile() { local x; for x in "${COMPILE_AARS[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }

# --- up-to-date check: inputs = AAR lists, manifest, app res/assets (names, sizes, mtimes), this script ---
mkdir -p "$WORK"
stamp_now=$( {
  cat "$AAR_COMPILE_LIST" "$AAR_ALL_LIST" "$MANIFEST" "$0"
  for d in "$RES_DIR" "$ASSETS_DIR"; do
    if [ -n "$d" ] && [ -d "$d" ]; then find "$d" -type f -printf '%p %s %T@\n' | sort; fi
  done
} | md5sum | cut -d' ' -f1)
if [ -f "$WORK/stamp" ] && [ "$(cat "$WORK/stamp")" = "$stamp_now" ] \
   && [ -f "$CLASSES_DIR/.aar-classes" ] && [ -f "$ANDROID_OUT/resources.ap_" ] && [ -d "$GEN_DIR" ]; then
  if [ -n "${VERBOSE:-}" ]; then echo "android-aar.sh: up to date"; fi
  exit 0
fi
rm -f "$WORK/stamp"

# --- 1. explode AARs ---
mkdir -p "$EXPLODED"
for aar in "${ALL_AARS[@]}"; do
  n=$(aar_name "$aar")
  if [ ! -f "$EXPLODED/$n/.done" ]; then
    rm -rf "${EXPLODED:?}/$n"
    unzip -q -o "$aar" -d "$EXPLODED/$n"
    touch "$EXPLODED/$n/.done"
  fi
done

# --- 2. classes ---
# first remove what an earlier run extracted into target/classes (AAR versions may have changed since)
if [ -f "$WORK/extracted.list" ] && [ -d "$CLASSES_DIR" ]; then
  (cd "$CLASSES_DIR" && tr '\n' '\0' < "$WORK/extracted.list" | xargs -0 -r rm -f)
fi
: > "$WORK/extracted.list"
rm -rf "$TEST_CLASSES_DIR"
mkdir -p "$CLASSES_DIR" "$TEST_CLASSES_DIR"
for aar in "${ALL_AARS[@]}"; do
  n=$(aar_name "$aar")
  if is_compile "$aar"; then dest=$CLASSES_DIR; else dest=$TEST_CLASSES_DIR; fi
  for jar in "$EXPLODED/$n/classes.jar" "$EXPLODED/$n"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d "$dest"
      if [ "$dest" = "$CLASSES_DIR" ]; then unzip -Z1 "$jar" | grep -v '/$' >> "$WORK/extracted.list" || true; fi
    fi
  done
done
rm -f "$CLASSES_DIR/META-INF/MANIFEST.MF" "$TEST_CLASSES_DIR/META-INF/MANIFEST.MF"
touch "$CLASSES_DIR/.aar-classes"

# --- 3. app res/ and library res/, copied and patched for aapt v1 ---
rm -rf "$AAR_RES" "$WORK/app-res"
mkdir -p "$AAR_RES"
S_ARGS=()
if [ -n "$RES_DIR" ] && [ -d "$RES_DIR" ]; then
  cp -r "$RES_DIR" "$WORK/app-res"
  # aapt v1 knows no res/navigation type: navigation graphs become res/xml (reference them as @xml/..., R.xml....)
  for d in "$WORK/app-res"/navigation*; do
    [ -d "$d" ] || continue
    x="$WORK/app-res/xml${d##*/navigation}"
    mkdir -p "$x"
    mv "$d"/* "$x"/
    rmdir "$d"
  done
  find "$WORK/app-res" -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@navigation\//"\@xml\//g'
  S_ARGS+=(-S "$WORK/app-res")
fi
RES_ROOTS=("$AAR_RES")
if [ -d "$WORK/app-res" ]; then RES_ROOTS+=("$WORK/app-res"); fi
for aar in "${ALL_AARS[@]}"; do
  n=$(aar_name "$aar")
  src=$EXPLODED/$n/res
  if [ ! -d "$src" ] || [ -z "$(find "$src" -type f -print -quit)" ]; then continue; fi
  cp -r "$src" "$AAR_RES/$n"
  S_ARGS+=(-S "$AAR_RES/$n")
done
# (a) <id name="x"/> in values: aapt v1 only knows <item type="id" name="x"/>          (lifecycle 2.3, savedstate 1.1)
# (b) <attr name="android:foo" format="..."/> inside declare-styleable: aapt v1 says
#     'Attribute "android:foo" has already been defined'; the format is redundant, drop it  (constraintlayout 2.0)
find "${RES_ROOTS[@]}" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -pi -e '
  s/<id(\s+)name=/<item type="id"$1name=/g;
  s/<attr\s+format="[^"]*"\s+name="(android:[^"]*)"/<attr name="$1"/g;
  s/<attr\s+name="(android:[^"]*)"\s+format="[^"]*"/<attr name="$1"/g;'
# (c) forward references "@id/x" to an id declared later in the same layout: aapt v1 needs "@+id/x"  (material 1.4)
find "${RES_ROOTS[@]}" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'

# --- 4. which library packages need an R class: those whose package/R$... is referenced by library bytecode ---
blob=$WORK/classes.blob
: > "$blob"
for aar in "${ALL_AARS[@]}"; do
  n=$(aar_name "$aar")
  if [ -f "$EXPLODED/$n/classes.jar" ]; then unzip -p "$EXPLODED/$n/classes.jar" '*.class' >> "$blob" 2>/dev/null || true; fi
done
app_pkg=$(perl -ne 'if (/<manifest\b/../>/) { print "$1\n" if /\bpackage="([^"]+)"/ }' "$MANIFEST" | head -1)
EXTRA=()
for aar in "${ALL_AARS[@]}"; do
  n=$(aar_name "$aar")
  m=$EXPLODED/$n/AndroidManifest.xml
  if [ ! -f "$m" ]; then continue; fi
  pkg=$(perl -ne 'print "$1\n" if /\bpackage="([^"]+)"/' "$m" | head -1)
  if [ -z "$pkg" ] || [ "$pkg" = "$app_pkg" ]; then continue; fi
  if grep -a -q -F "${pkg//.//}/R\$" "$blob"; then EXTRA+=("$pkg"); fi
done
rm -f "$blob"
# plus the app's own extra packages (APP_EXTRA_PACKAGES, space-separated)
for pkg in ${APP_EXTRA_PACKAGES:-}; do EXTRA+=("$pkg"); done
extra_joined=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

# --- 5. aapt ---
rm -rf "$GEN_DIR"
mkdir -p "$GEN_DIR" "$ANDROID_OUT"
A_ARGS=()
if [ -n "$ASSETS_DIR" ] && [ -d "$ASSETS_DIR" ]; then A_ARGS+=(-A "$ASSETS_DIR"); fi
cmd=("$AAPT" package -f -m --auto-add-overlay --no-crunch
  -M "$MANIFEST" "${S_ARGS[@]}" "${A_ARGS[@]}"
  -I "$FRAMEWORK_RES"
  -J "$GEN_DIR" --extra-packages "$extra_joined"
  -F "$ANDROID_OUT/resources.ap_")
printf '%q ' "${cmd[@]}" > "$ANDROID_OUT/aapt-command.txt"; echo >> "$ANDROID_OUT/aapt-command.txt"
if ! "${cmd[@]}" > "$ANDROID_OUT/aapt.log" 2>&1; then
  cat "$ANDROID_OUT/aapt.log" >&2
  die "aapt failed; command in $ANDROID_OUT/aapt-command.txt"
fi

echo "$stamp_now" > "$WORK/stamp"
echo "android-aar.sh: ${#ALL_AARS[@]} AARs (${#COMPILE_AARS[@]} compile scope), $(( ${#S_ARGS[@]} / 2 )) res dirs, R for $app_pkg + ${#EXTRA[@]} library packages: $extra_joined" > "$WORK/summary.txt"
if [ -n "${VERBOSE:-}" ]; then cat "$WORK/summary.txt"; fi
