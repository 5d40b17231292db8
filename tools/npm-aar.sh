#!/usr/bin/env bash
# npm-aar.sh <package> <version> <m2-dir>
# Fetches an npm package whose tarball carries its Android artifacts in a Maven layout (package/android/...)
# and unpacks that folder into <m2-dir>, a file repository for Maven. Does nothing when it is there already.
set -euo pipefail
pkg="$1"; ver="$2"; m2="$3"
stamp="$m2/.$pkg-$ver"
[ -f "$stamp" ] && exit 0
tmp="$(mktemp -d)"; trap 'rm -rf "$tmp"' EXIT
registry="$(npm config get registry 2>/dev/null || echo https://registry.npmjs.org/)"
curl -fsSL -o "$tmp/pkg.tgz" "${registry%/}/$pkg/-/$pkg-$ver.tgz"
mkdir -p "$m2"
tar xzf "$tmp/pkg.tgz" -C "$tmp" package/android
cp -r "$tmp/package/android/." "$m2/"
touch "$stamp"
echo "npm-aar.sh: $pkg $ver -> $m2"
