#!/usr/bin/env bash
# Unpacks the classes of every AAR dependency (Maven puts no AAR on a class path) and runs aapt
# once over the app's and the AARs' resources, making R and the resource table Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
main=$(cat "$t/main-aars.txt")
res=() pkgs=""
IFS=: read -ra all < "$t/aars.txt" || true
n=0
for aar in "${all[@]}"; do
  n=$((n + 1)) d="$t/aar/$n"
  unzip -qo "$aar" -d "$d"
  case ":$main:" in *":$aar:"*) out="$t/classes" ;; *) out="$t/test-classes" ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "${pkgs#:}" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=tool.go.filemanager.apkpure
PROPS
