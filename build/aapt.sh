#!/bin/bash
# Links src/main/res with the unpacked AARs' res/ against Debian's framework-res.apk (aapt2, from
# Debian's aapt package) into target/resources.apk, which Robolectric loads, and writes R for every
# library package and for the app's packages that have no R.java in src/main/java.
# Usage: aapt.sh <unpacked libs dir> <target dir> <source copy dir>
set -e
libs=$1; target=$2; src=$3
compiled="$target/res-compiled"
rm -rf "$compiled" && mkdir -p "$compiled"
# a library's compiled res/ is kept beside it (libs.sh makes its folder anew when it unpacks again)
overlays=()
packages=()
for dir in "$libs"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir/res.zip" ] || aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    overlays+=(-R "$dir/res.zip")
  fi
done
aapt2 compile --dir src/main/res -o "$compiled/app.zip"
# the app's own packages that use an R they do not hold
for p in $(grep -rhoE '^import (com\.seldatra[a-zA-Z0-9_.]*)\.R\b' src/main/java | sed 's/^import //; s/\.R$//' | sort -u); do
  [ -f "src/main/java/${p//.//}/R.java" ] || packages+=("$p")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
gen="$target/generated-r"
rm -rf "$gen" && mkdir -p "$gen"
aapt2 link --auto-add-overlay --no-version-vectors \
  -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  "${overlays[@]}" -R "$compiled/app.zip" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --java "$gen" -o "$target/resources.apk"
grep -rl 'ColorStateListItem={' "$gen" | xargs -r perl -0pi "$(dirname "$0")/lstar.pl"
# R classes that src holds stay; the rest join the sources
(cd "$gen" && find . -name R.java) | while read -r r; do
  [ -f "src/main/java/$r" ] || { mkdir -p "$src/$(dirname "$r")"; cp "$gen/$r" "$src/$r"; }
done
