#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts: unpacks the AARs that Maven copied into
# target/aars (classes into target/classes, test-only ones into target/test-classes), builds R and
# the resource package target/resources.ap_ with Debian's aapt, gives every library package an R
# that reads the app's ids, and writes the data-binding BR.
set -euo pipefail
T=target
APP=com.garveria.evnelio.mapper
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
stamp=$T/android-res.stamp
if [ -f $stamp ] && [ -z "$(find pom.xml scripts src/main/AndroidManifest.xml src/main/res src/main/assets -newer $stamp 2>/dev/null | head -n 1)" ]; then
  exit 0
fi
rm -rf $T/aar $GEN $T/apklib-src
mkdir -p $T/aar $T/classes $T/test-classes $GEN $T/apklib-src

unpack_jars() { # $1 unpacked aar, $2 classes dir
  [ -f "$1/classes.jar" ] && unzip -q -o "$1/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
  for j in "$1"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
  return 0
}
for f in $T/aars/*.aar $T/aars/*.apklib; do
  [ -f "$f" ] || continue
  d=$T/aar/$(basename "${f%.*}")
  unzip -q -o "$f" -d "$d"
  unpack_jars "$d" $T/classes
  [ -d "$d/src" ] && cp -r "$d/src/." $T/apklib-src/
done
for f in $T/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$f")" ] && continue
  d=$T/aar/test-$(basename "${f%.aar}")
  unzip -q -o "$f" -d "$d"
  unpack_jars "$d" $T/test-classes
done

# Library resources, rewritten for Android 10's aapt. The old com.android.support ones clash with
# androidx and keep only their classes.
res=()
for d in $T/aar/*/res; do
  case "$d" in */com.android.support.*|*/test-*) continue ;; esac
  find "$d" -path '*/values*' -name '*.xml' -exec perl -pi -e \
    's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr name="android:[^"]+")\s+format="[^"]*"#$1#g; s#<attr\s+format="[^"]*"\s+(name="android:)#<attr $1#g' {} +
  find "$d" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
  res+=(-S "$d")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages com.evnelio.common -J $GEN -F $T/resources.ap_

# Every library package gets an R whose classes extend the app's (made non-final), so the
# libraries' own resource lookups find the merged ids.
appR=$GEN/${APP//.//}/R.java
perl -pi -e 's/public static final class/public static class/' $appR
kinds=$(grep -oP 'public static class \K\w+' $appR)
for m in $T/aar/*/AndroidManifest.xml; do
  pkg=$(grep -oP '\bpackage="\K[^"]+' "$m" || true)
  [ -n "$pkg" ] && [ ! -f "$GEN/${pkg//.//}/R.java" ] || continue
  mkdir -p "$GEN/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends $APP.R.$k {}"; done
    echo "}"; } > "$GEN/${pkg//.//}/R.java"
done

# Data binding's BR: one id for each @Bindable getter, as its compiler gives them.
{ echo "package com.evnelio.common;"; echo "public class BR {"; echo "  public static final int _all = 0;"
  i=1
  for p in $(find src/main/java -name '*.java' -exec perl -0ne \
      'print lcfirst($1), "\n" while /\@Bindable\s+(?:\@[\w.]+\s+)*public\s+[\w<>.\[\]]+\s+(?:get|is)(\w+)\s*\(/g' {} + | sort -u); do
    echo "  public static final int $p = $i;"; i=$((i+1))
  done
  echo "}"; } > $GEN/com/evnelio/common/BR.java
touch $stamp
