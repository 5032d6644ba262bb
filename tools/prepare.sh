#!/usr/bin/env bash
# Runs in the app module's generate-sources phase (app/pom.xml):
#  1. unpacks the classes of every AAR dependency into target/classes (Maven puts no AAR on a class path);
#  2. links src/main/res with the AARs' res/ through Debian's aapt: target/resources.ap_ and the R classes of the
#     app, its modules and the libraries that need one (com.ym.base.R2 is ButterKnife's twin of com.ym.base.R);
#  3. copies src/main/java, less the files named in excluded-sources.txt, to the source root that the compilers read;
#  4. writes the test_config.properties that Robolectric reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/app/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar" "$t/assets" "$t/test-classes/com/android/tools"

res_args=() packages=com.ym.base:com.ym.chat:com.hyphenate.easeui:com.lihang:com.yanzhenjie.album
rm -rf "$t/assets" && mkdir -p "$t/assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$t/assets/"
for aar in $(tr ':' '\n' < "$t/aars.txt"); do
  d=$t/aar/$(basename "$aar" .aar)
  if [ ! -f "$d.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$t/classes"; fi
    done
    rm -f "$t/classes/module-info.class" "$t"/classes/META-INF/*.{SF,RSA,DSA}
    touch "$d.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$t/assets/"
done

rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$framework" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" -A "$t/assets" -F "$t/resources.ap_" -J "$t/generated-sources/r" \
  --extra-packages "$packages"
sed 's/public final class R {/public final class R2 {/' "$t/generated-sources/r/com/ym/base/R.java" \
  > "$t/generated-sources/r/com/ym/base/R2.java"

rm -rf "$t/generated-sources/app" && cp -r "$root/src/main/java" "$t/generated-sources/app"
{ grep -v '^\s*\(#\|$\)' "$root/excluded-sources.txt" || true; } | while read -r f; do rm -f "$t/generated-sources/app/$f"; done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.syvoza
PROPS
