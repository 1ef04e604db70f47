#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Takes the AAR lists that
# dependency:build-classpath wrote, unpacks each AAR, puts its classes.jar (+ libs/*.jar)
# into target/classes (main) or target/test-classes (test-only AARs), and runs Debian's aapt
# over app + library res/: R.java for the app and every library package, the resource apk
# (target/resources.ap_) and Robolectric's com/android/tools/test_config.properties.
# $1: class path of Google's manifest merger (exec-maven-plugin's <classpath/> of its plugin dependencies).
# $2: the application id: the merged manifest's package, so getPackageName() answers it; R stays in the manifest's package.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  echo "android-res.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1
fi
rm -rf "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"   # no stale library classes
mkdir -p "$T/aar/ids/values" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1) APP_ID=${2:-$APP_PKG}
dirs=(); [ -d src/main/res ] && dirs=(src/main/res)   # first -S wins: app, then AARs in Maven's order
pkgs=() mans=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  IFS=: read -ra aars < "$T/aars-$scope.txt" || true
  for aar in "${aars[@]}"; do
    n=$((${n:-0}+1)); d=$T/aar/$n-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    [ $scope = main ] || continue
    if [ -d "$d/res" ]; then   # aapt2-only syntax that aapt 1 rejects, rewritten to its aapt 1 form
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g;
        s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      dirs+=("$d/res")
    fi
    mans+=("$d/AndroidManifest.xml")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -s "$d/R.txt" ] && [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  done
done
# aapt 1 merges no manifests: AGP's merger puts the libraries' providers, receivers, permissions in
java -cp "$1" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml --remove-tools-declarations \
  --libs "$(IFS=:; echo "${mans[*]}")" --property PACKAGE="$APP_ID" --out "$T/AndroidManifest.xml" --log WARNING
# aapt 1 also rejects forward references (@id/x before @+id/x) that aapt2 allows: declare every id up front
{ echo '<resources>'; grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${dirs[@]}" | sed 's#.*/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/aar/ids/values/ids.xml"
dirs+=("$T/aar/ids")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
args=(); for r in "${dirs[@]}"; do args+=(-S "$r"); done
[ -d src/main/assets ] && args+=(-A src/main/assets)
{ aapt package -f -m --auto-add-overlay --no-version-vectors -I $FW -M "$T/AndroidManifest.xml" "${args[@]}" \
  --custom-package "$APP_PKG" -J "$T/generated-sources/r" -F "$T/resources.ap_" 2>&1; } | { grep -v '^nothing matches overlay file' || true; }
R=$T/generated-sources/r/${APP_PKG//.//}/R.java   # one full R; each library's R inherits its fields
types=$(grep -oE 'public static final class [a-z_]+' "$R" | awk '{print $5}')
sed -i 's/public static final class /public static class /' "$R"
for p in ${extra//:/ }; do
  mkdir -p "$T/generated-sources/r/${p//.//}"
  { echo "package $p; public final class R {"
    for t in $types; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done; echo "}"; } > "$T/generated-sources/r/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
