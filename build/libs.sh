#!/bin/bash
# Unpacks each AAR that Maven copied to $1/aar into $1/<name>/: classes.jar, libs/, res/ and the
# manifest. Resources for API 30 and later are left out (aapt links against API 29), and the rest is
# rewritten by fix-res.pl into forms that Debian's aapt2 reads.
set -e
fix="$(cd "$(dirname "$0")" && pwd)/fix-res.pl"
cd "$1"
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$name" && mkdir "$name"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$name" 2>/dev/null || true
  rm -rf "$name"/res/*-v3[0-9]*
done
find . -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl "$fix"
