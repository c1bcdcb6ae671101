#!/bin/sh
# Unpacks the AAR dependencies (target/aars) onto the class path and makes R and the
# resource apk that Robolectric reads with aapt. Called by the pom in generate-sources.
set -e
out=$1
fw=$2
aars=$out/aars
mkdir -p "$out/classes" "$out/generated-sources/r"
res="-S src/main/res"
pkgs="com.syvetor.business:com.syvetor.main:com.syvetor.web:cn.syvetor.company.base:com.telmeno.core:com.telmeno.core.baiducore:com.telmeno.core.kuaishoucore"
cd "$aars"
for f in *.aar; do
    d=${f%.aar}
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$f" -d "$d"
    fi
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "../classes"
    fi
    # Chuck's layouts need the old support design library, which is not served: its R is made without
    # them; the old support-compat is there for Chuck's classes only.
    case "$d" in
        com.readystatesoftware.chuck.library|com.android.support.support-compat) ;;
        *) if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then res="$res -S $aars/$d/res"; fi ;;
    esac
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
cd - >/dev/null
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I "$fw" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$pkgs"
