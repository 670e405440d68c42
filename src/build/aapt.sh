#!/usr/bin/env bash
# Build step: aapt makes R.java for the app and every library package, and the resource apk Robolectric loads.
# Usage: aapt.sh TARGET MANIFEST RES FRAMEWORK_RES_APK
set -e
target=$1 manifest=$2 res=$3 framework=$4
args=() pkgs=()
for d in "$target"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$target/generated-sources/r" \
  -M "$manifest" -S "$res" "${args[@]}" -I "$framework" --extra-packages "$extra" -F "$target/resources.ap_"
