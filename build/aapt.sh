#!/usr/bin/env bash
# Makes the R classes and the resource apk with Debian's aapt 1, linking the app's res/ with the
# resources of every AAR that the build unpacked into target/aar/<artifactId>/. Called by the pom
# in generate-sources: $1 = target dir, $2 = folder that receives the generated R sources.
set -euo pipefail
target=$1; gen=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
prepared=$target/aar-res
rm -rf "$target/aar" "$target/aar-classes"; mkdir -p "$target/aar" "$target/aar-classes"
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  unzip -q -o "$file" -d "$target/aar/$name"
  [ -f "$target/aar/$name/classes.jar" ] && unzip -q -o "$target/aar/$name/classes.jar" -d "$target/aar-classes"
done
rm -rf "$prepared"; mkdir -p "$prepared" "$gen"
res_args=(); packages=()
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  manifest=$aar/AndroidManifest.xml
  [ -f "$manifest" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$aar/res" ] || continue
  # aapt 1 reads an AAR's res once: android:* attrs lose their format, <id name> becomes an
  # <item type="id">, and a bare @id/ reference outside values declares its id.
  cp -r "$aar/res" "$prepared/$name"
  find "$prepared/$name" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
    's/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g' {} +
  find "$prepared/$name" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  # android:lStar (API 31) is newer than the framework-res that aapt links against: it comes out
  # of the styleable here and goes back into R below, under the id that Android gives it.
  find "$prepared/$name" -path '*/values*' -name '*.xml' -exec sed -i 's/<attr name="android:lStar"\/>//g' {} +
  res_args+=(-S "$prepared/$name")
done
# Packages whose R the code imports: each gets an R with the same ids.
while read -r pkg; do packages+=("$pkg"); done < <(grep -rhoE '^import [a-z0-9_.]+\.R(\$[a-z]+)?;' \
  "$base/src/main/java" | sed -E 's/^import //; s/\.R(\$[a-z]+)?;$//' | sort -u)
# and packages whose files use their own package's R without an import
while read -r pkg; do packages+=("$pkg"); done < <(grep -rLE '^import [a-z0-9_.]+\.R;' --include=*.java --include=*.kt \
  -r "$base/src/main/java" | xargs grep -lE '\bR\.(id|layout|string|drawable|mipmap|color|dimen|style|styleable|raw|anim|attr|xml)\.' \
  | xargs sed -n 's/^package \([a-z0-9_.]*\);\?$/\1/p' | sort -u)
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.privatro.metasearchaichat | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  -A "$base/src/main/assets" "${res_args[@]}" --extra-packages "$extra" -I "$framework" -J "$gen" -F "$target/resources.ap_"
python3 "$(dirname "$0")/lstar.py" "$gen"
# Robolectric's binary resource mode reads the apk through this file on the test class path.
mkdir -p "$target/test-config/com/android/tools"
cat > "$target/test-config/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.privatro.metasearchaichat
P
