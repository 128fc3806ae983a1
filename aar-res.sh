#!/bin/bash
# Run by the build: unpacks the AARs in target/aars, and has aapt make R and the apk Robolectric loads.
set -e
cd target
rm -rf aar
mkdir -p r classes
n=0
for a in $(sed -n 's/^[^=]*=//p' aars); do
  n=$((n + 1))
  mkdir -p aar/$n
  unzip -qo "$a" -d aar/$n
  [ ! -f aar/$n/classes.jar ] || unzip -qo aar/$n/classes.jar -d classes
  if [ -n "$(ls aar/$n/res 2>/dev/null)" ]; then
    res="$res -S aar/$n/res"
    pkgs="$pkgs:$(grep -o 'package="[^"]*' aar/$n/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F quotesmessage.apk
