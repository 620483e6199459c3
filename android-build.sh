#!/usr/bin/env bash
# Maven runs this in generate-sources, after dependency:list wrote target/aars.txt.
# Maven puts no AAR on a class path, so each AAR is unpacked into target/aar/<groupId>.<artifactId>
# and its classes go where an APK would bundle them: target/classes, or target/test-classes for
# test-scope AARs. Then Debian's aapt links the app's resources with the AARs' into the R classes
# (a source root) and target/jws.ap_, the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
out=target
mkdir -p $out/aar $out/classes $out/test-classes $out/generated-sources/r
res=()
pkgs=()
while read -r line; do
    case "$line" in *.aar*) ;; *) continue ;; esac
    IFS=: read -r group artifact type version scope file <<<"${line%% *}"
    dir=$out/aar/$group.$artifact
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    dest=$out/classes
    if [ "$scope" = test ]; then dest=$out/test-classes; fi
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$dest"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < $out/aars.txt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $out/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $out/jws.ap_
