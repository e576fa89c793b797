#!/usr/bin/env bash
# Android resource + aar step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#  1. unzip every target/aars/*.aar (copied there by maven-dependency-plugin:copy-dependencies)
#  2. put each aar's classes.jar (+ libs/*.jar) into target/classes, so javac/kotlinc/surefire see them
#  3. aapt (v1, Debian) compiles src/main/res + every aar's res against API-29 framework-res:
#     -> target/generated-sources/r/<app package>/R.java and target/resources.ap_ (binary resources)
#  4. every other package (aar namespaces + EXTRA_PACKAGES) gets a tiny R whose nested classes
#     extend the app's R classes (fields are inherited: library bytecode's getstatic resolves them)
#  5. target/test-classes/com/android/tools/test_config.properties for Robolectric
#  6. target/src-main: src/main/java less the files named in exclude.txt (what javac and kotlinc compile)
set -euo pipefail

TARGET=${1:-target}
ANDROID_ALL_JAR=${2:?path of the org.robolectric:android-all jar}
BASEDIR=$(cd "$(dirname "$0")/.." && pwd)
TARGET=$(cd "$BASEDIR" && mkdir -p "$TARGET" && cd "$TARGET" && pwd)
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# R classes the app's own code imports besides its manifest package
EXTRA_PACKAGES=${EXTRA_PACKAGES:-com.elrino.firstopen app}

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$TARGET/aars
EXPLODED=$TARGET/aars-exploded
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/r
STAMP=$TARGET/aars-exploded/.stamp

app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)

# ---- 1+2: explode aars (only when the set of aars changed) -----------------------------------
sig=$(ls -l "$AARS"/*.aar 2>/dev/null | md5sum | cut -d' ' -f1)
if [ ! -f "$STAMP" ] || [ "$(cat "$STAMP")" != "$sig" ] || [ ! -d "$CLASSES/androidx" ]; then
  rm -rf "$EXPLODED"; mkdir -p "$EXPLODED" "$CLASSES"
  for aar in "$AARS"/*.aar; do
    name=$(basename "$aar" .aar)
    d=$EXPLODED/$name
    mkdir -p "$d"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' 'assets/*' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # keep META-INF/services of several jars: unzip services aside and concatenate them
      # (module-info.class in target/classes would turn the build into a JPMS module: skip it)
      unzip -qo "$j" -x 'META-INF/services/*' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$CLASSES" 2> >(grep -v 'caution: excluded' >&2)
      if unzip -l "$j" 'META-INF/services/*' >/dev/null 2>&1; then
        tmp=$(mktemp -d); unzip -qo "$j" 'META-INF/services/*' -d "$tmp"
        mkdir -p "$CLASSES/META-INF/services"
        for s in "$tmp"/META-INF/services/*; do [ -f "$s" ] && { cat "$s"; echo; } >> "$CLASSES/META-INF/services/$(basename "$s")"; done
        rm -rf "$tmp"
      fi
    done
  done
  # aapt2-only syntax in library res (<macro>, <id name=>, duplicate styleable attrs) -> aapt v1
  java "$BASEDIR/tools/AarResFix.java" "$EXPLODED"/*/res
  echo "$sig" > "$STAMP"
fi
# resources of SDK 30..35 (android:lStar, system colors ...) unknown to the API-29 framework-res
EXT=$TARGET/framework-ext
[ -f "$EXT/framework-ext.apk" ] || bash "$BASEDIR/tools/gen-framework-ext.sh" "$ANDROID_ALL_JAR" "$FRAMEWORK" "$EXT" 2> >(grep -v '^ResourceType W' >&2)


# ---- 3: aapt ---------------------------------------------------------------------------------
res_args=(-S "$APP_RES")
pkgs=()
for d in "$EXPLODED"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
if ! aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -I "$EXT/framework-ext.apk" -J "$GEN" -F "$TARGET/resources.ap_" \
  --output-text-symbols "$TARGET" > "$TARGET/aapt.log" 2>&1; then
  # aapt warns a lot about the SDK-35 ids of framework-ext.apk; only show what matters
  grep -v 'ResourceType W\|Package not found for resource #0101\|has no default translation' "$TARGET/aapt.log" >&2
  exit 1
fi

# ---- 4: R of every other package inherits the app's R ---------------------------------------
app_r=$GEN/${app_pkg//.//}/R.java
# nested classes must not be final to be extended
sed -i 's/public static final class \([a-z_A-Z0-9]*\) {/public static class \1 {/' "$app_r"
types=$(grep -o 'public static class [A-Za-z_0-9]* {' "$app_r" | awk '{print $4}')
for p in "${pkgs[@]}" $EXTRA_PACKAGES; do
  [ "$p" = "$app_pkg" ] && continue
  f=$GEN/${p//.//}/R.java
  [ -f "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {";
    for t in $types; do echo "  public static final class $t extends $app_pkg.R.$t {}"; done
    echo "}"; } > "$f"
done

# ---- 5: Robolectric build-system config ------------------------------------------------------
cfg=$TARGET/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$cfg")"
# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; assets go inside the apk
cat > "$cfg" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$app_pkg
EOF
echo "build-res: $(ls "$AARS"/*.aar | wc -l) aars, ${#pkgs[@]} R packages, apk $(du -h "$TARGET/resources.ap_" | cut -f1)"

# ---- 6: the sources that compile: src/main/java less exclude.txt ------------------------------
SRC=$TARGET/src-main
rm -rf "$SRC"; mkdir -p "$SRC"
{ grep -v '^\s*#' "$BASEDIR/exclude.txt" || true; } | awk 'NF{print $1}' | sort -u > "$TARGET/excluded.txt"
(cd "$BASEDIR" && find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort) \
  | comm -23 - "$TARGET/excluded.txt" | while read -r f; do
    d=$SRC/${f#src/main/java/}; mkdir -p "$(dirname "$d")"; ln -s "$BASEDIR/$f" "$d"
  done
