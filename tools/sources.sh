#!/usr/bin/env bash
# src/main/java + stubs/java, less the paths in not-yet-built.txt -> target/src-built (hard links), the one
# source root of kotlinc and javac. usage: sources.sh <basedir> <outdir>
set -euo pipefail
base="$1"; out="$2"
rm -rf "$out"; mkdir -p "$out"
for root in src/main/java stubs/java; do
  [ -d "$base/$root" ] && cp -al "$base/$root/." "$out/"
done
if [ -f "$base/not-yet-built.txt" ]; then
  grep -v '^\s*\(#.*\)\?$' "$base/not-yet-built.txt" | while read -r path; do
    rel="${path#src/main/java/}"; rel="${rel#stubs/java/}"
    rm -f "$out/$rel"
  done
fi
