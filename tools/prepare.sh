#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): the sources in the build, the AARs' classes and res, public.xml, aapt and R.
# Usage: prepare.sh <target dir> <max api of the aapt framework> <app package>
set -euo pipefail
target=$1; max_api=$2; app_package=$3
root=$(cd "$(dirname "$0")/.." && pwd)
tool="java $root/tools/AarTool.java"
cd "$root"

# 1. The first-commit sources not yet in the build are named in out-of-build.txt; the rest go to target/src.
rm -rf "$target/src"; mkdir -p "$target/src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
# EXTRA_OUT may name a file with more paths to leave out of this one build (a developer's private list).
cat out-of-build.txt ${EXTRA_OUT:+"$EXTRA_OUT"} | sed -e 's|^src/main/java/||' -e '/^#/d' -e '/^$/d' | sort -u > "$target/out-sources.txt"
comm -23 "$target/all-sources.txt" "$target/out-sources.txt" > "$target/in-sources.txt"
(cd src/main/java && tar -cf - -T "$target/in-sources.txt") | tar -xf - -C "$target/src"
# stubs/java: stand-ins for outside code that no registry serves (see README), compiled with the app.
[ -d stubs/java ] && (cd stubs/java && tar -cf - .) | tar -xf - -C "$target/src"
echo "prepare: $(wc -l < "$target/in-sources.txt") of $(wc -l < "$target/all-sources.txt") sources in the build"

# 2. Every AAR's classes on the class path; their res/ made readable by aapt 1.
mkdir -p "$target/classes"
$tool classes "$target/aars.txt" "$target/classes"
$tool resources "$target/aars.txt" "$target/aar-res" "$max_api"

# 3. src/main/res plus a public.xml pinning the literal ids of the R-like classes in the build.
mapfile -t rlike < <(grep -rlE '= 213[01][0-9]{6};' "$target/src" --include=*.java || true)
$tool public src/main/res "$target/app-res" "$target/aar-res/res-dirs.txt" "${rlike[@]}"

# 4. aapt: the resource APK Robolectric reads, R for the app package, then each library's R.
gen="$target/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen"
sargs=(-S "$target/app-res")
while read -r d; do [ -n "$d" ] && sargs+=(-S "$d"); done < "$target/aar-res/res-dirs.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$target/aapt/android-all-aapt.jar" \
  -F "$target/resources.ap_" -J "$gen" --output-text-symbols "$target" "${sargs[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" )
$tool rclasses "$target/aars.txt" "$target/R.txt" "$gen" "$app_package"
