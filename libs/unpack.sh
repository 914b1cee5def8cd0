#!/usr/bin/env bash
# Unzips each copied AAR into target/aars/<name>/, and its classes.jar (and any libs/*.jar)
# into target/classes. aapt 1 rejects a format on android: attrs, so those formats are dropped.
set -e
target=$1
mkdir -p "$target/classes"
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$dir"/res/values*/*.xml 2>/dev/null || true
  fi
done
