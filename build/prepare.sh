#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs onto the class paths and makes the R classes
# with Debian's aapt from src/main/res merged with the AARs' res/; the resource package also takes src/main/assets.
set -euo pipefail
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r

unpack() { # AAR folder, unpack folder, class folder
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=$2/$(basename "$f" .aar)
    rm -rf "$n" && mkdir -p "$n" && unzip -qo "$f" -d "$n"
    [ -f "$n/classes.jar" ] && unzip -qo "$n/classes.jar" -d "$3"
    for j in "$n"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3"; done
  done
  return 0
}
if [ ! -f $T/aar/.stamp ] || [ pom.xml -nt $T/aar/.stamp ]; then
  unpack $T/aar-files $T/aar $T/classes
  unpack $T/aar-test-files $T/aar-test $T/test-classes
  sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\/>/d' \
    $T/aar/*/res/values*/*.xml 2>/dev/null || true
  touch $T/aar/.stamp
fi

# Packages that the code imports an R from, then each AAR's own; a package whose R-like classes
# the first commit holds keeps them, so none is generated for it.
pkgs="com.gzwch.hbxxl.vivo com.kwad.sdk app.reward.sdk app pub.module.antiaddiction com.app.sdk com.app.main
vch.qqf.common com.example.app com.demo.app com.adsdk.ui app.modules.pub app.modules.newcomer app.mobile.client
module.pub.antiaddiction com.sdk.ad com.landerex.newcomer com.coin.client com.adapp.client base.app.module app.sdk.main
app.pub.main app.modules.main app.feature.newcomer app.client.main lib.reward.core host.ads.resources game.coin.base
com.sample.app com.reward.app com.obnelia.client com.example.sdk com.app.newcomer com.adsdk.browser com.adsdk.app
client.sdk.main client.reward.main client.app.main app.pub.newcomer app.pub.nativead app.client.newcomer ad.sdk.app
com.qq.e com.mbridge.msdk androidx.fragment"
res="-S src/main/res"
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
extra=""
for p in $(echo $pkgs | tr ' ' '\n' | sort -u); do
  dir=src/main/java/${p//.//}
  ls "$dir"/R.java "$dir"/R\$*.java >/dev/null 2>&1 && continue
  extra="$extra:$p"
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "${extra#:}" -F $T/resources.ap_
find $T/generated-sources/r -name R.java -exec sed -i \
  's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
