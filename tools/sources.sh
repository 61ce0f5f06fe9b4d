#!/usr/bin/env bash
# src/main/java + stubs/java, less the paths in not-yet-built.txt -> target/src-built (hard links), the one
# source root of kotlinc and javac; with <testoutdir>, src/test/java less the listed tests likewise.
# usage: sources.sh <basedir> <outdir> [<testoutdir>]
set -euo pipefail
base="$1"; out="$2"; testout="${3:-}"
rm -rf "$out"; mkdir -p "$out"
for root in src/main/java stubs/java; do
  [ -d "$base/$root" ] && cp -al "$base/$root/." "$out/"
done
if [ -n "$testout" ]; then
  rm -rf "$testout"; mkdir -p "$testout"
  [ -d "$base/src/test/java" ] && cp -al "$base/src/test/java/." "$testout/"
fi
if [ -f "$base/not-yet-built.txt" ]; then
  grep -v '^\s*\(#.*\)\?$' "$base/not-yet-built.txt" | while read -r path; do
    rel="${path#src/main/java/}"; rel="${rel#stubs/java/}"
    rm -f "$out/$rel"
    if [ -n "$testout" ]; then rm -f "$testout/${path#src/test/java/}"; fi
  done
fi
