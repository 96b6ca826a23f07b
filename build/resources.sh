#!/bin/sh
# Unpacks the AARs that the dependency plugin copied, puts their classes on the class path and
# makes R for the app and every library package with Debian's aapt.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  echo "aapt or $FW is missing: run 'apt-get install aapt android-framework-res'" >&2
  exit 1
fi
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/r
unpack() { # aar-file dest-classes
  name=$(basename "$1" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
        -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    fi
  fi
  if [ ! -f "$dir/.extracted" ]; then
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    touch "$dir/.extracted"
  fi
  return 0
}
S=""
P=""
for a in $T/aar/*.aar; do
  unpack "$a" $T/classes
  dir=$T/aar/$(basename "$a" .aar)
  [ -d "$dir/res" ] && S="$S -S $dir/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && P="${P:+$P:}$pkg"
done
for a in $T/test-aar/*.aar; do
  [ -f "$a" ] && unpack "$a" $T/test-aar-classes
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res $S --extra-packages "$P" -J $T/generated-sources/r -F $T/resources.ap_
