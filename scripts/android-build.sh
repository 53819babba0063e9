#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources:
# puts each unpacked AAR's classes on the class paths, links the app's and the AARs' resources with
# Debian's aapt into one resource APK, generates final R ids for the app and every library package,
# and tells Robolectric where the APK and manifest are.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
root=$PWD
target=$root/target
libres=$target/libres
rm -rf "$libres" "$target/generated-sources/r" "$target/aar" "$target/aar-test"
for kind in aar aar-test; do
  for file in "$target/$kind-files"/*.aar; do
    if [ -f "$file" ]; then
      mkdir -p "$target/$kind"
      unzip -qo "$file" -d "$target/$kind/$(basename "$file" .aar)"
    fi
  done
done
mkdir -p "$libres" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"

for jar in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
  if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
done
for jar in "$target"/aar-test/*/classes.jar; do
  if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/test-classes"; fi
done

# Copies of the libraries' res/, with the rewrites that aapt 1 needs to link them.
resargs=()
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] || continue
  cp -r "$aar/res" "$libres/$name"
  find "$libres/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
  resargs+=(-S "$libres/$name")
done
mkdir -p "$libres/ids/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$target"/aar/*/res | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$libres/ids/values/ids.xml"
resargs+=(-S "$libres/ids")

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" "${assets[@]}" \
  -I "$framework" --auto-add-overlay \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

# Each library's R: the app's final ids of the symbols in the library's R.txt.
python3 - "$target" <<'PY'
import glob, os, re, sys
target = sys.argv[1]
app = open(f'{target}/generated-sources/r/com/garvilia/personalassistant/R.java').read()
classes = {}
for match in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', app, re.S):
    fields = re.findall(r'(        public static final int(?:\[\])? (\w+)\s*=.*?;\n)', match.group(2) + '\n', re.S)
    classes[match.group(1)] = fields
for aar in sorted(glob.glob(f'{target}/aar/*/')):
    symbols = os.path.join(aar, 'R.txt')
    package = re.search(r'package="([^"]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read()).group(1)
    if not os.path.exists(symbols) or not os.path.getsize(symbols) or package == 'androidx.lifecycle.viewmodel.ktx':
        continue
    wanted = {tuple(line.split()[1:3]) for line in open(symbols) if line.strip()}
    out = [f'package {package};\n\npublic final class R {{\n']
    for kind, fields in classes.items():
        kept = [text for text, name in fields if (kind, name) in wanted]
        if kept:
            out.append(f'    public static final class {kind} {{\n{"".join(kept)}    }}\n')
    out.append('}\n')
    folder = f'{target}/generated-sources/r/' + package.replace('.', '/')
    os.makedirs(folder, exist_ok=True)
    open(f'{folder}/R.java', 'w').write(''.join(out))
PY

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.garvilia.personalassistant
PROPS
