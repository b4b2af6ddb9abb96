#!/usr/bin/env bash
# Builds the app for its host (Robolectric on the JVM).
#   ./build.sh          libraries, resources, TLS set-up, then `mvn test`
#   ./build.sh libs|res|tls|compile|test|start   one step (compile/test/start take extra Maven arguments)
# Maven puts no AAR on a class path, so the Android libraries (libs/pom.xml) are unpacked here first; Debian's aapt2 makes R and
# the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
ROOT=$(pwd); B=$ROOT/build; AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
HOSTS="service.example api.example api-host.example backend.example portal.example photo-server.example"

libs() {
  [ -f "$B/libs.done" ] && [ "$B/libs.done" -nt libs/pom.xml ] && return
  rm -rf "$B/deps" "$B/aar" "$B/jars"; mkdir -p "$B/aar" "$B/jars"
  mvn -q -B -f libs/pom.xml dependency:copy-dependencies -DoutputDirectory="$B/deps"
  for f in "$B"/deps/*; do
    n=$(basename "${f%.*}")
    case "$f" in
      *.aar) mkdir -p "$B/aar/$n"; (cd "$B/aar/$n" && unzip -qo "$f" classes.jar AndroidManifest.xml 'res/*' 2>/dev/null || true)
             [ -f "$B/aar/$n/classes.jar" ] && mv "$B/aar/$n/classes.jar" "$B/jars/$n.jar" ;;
      *) cp "$f" "$B/jars/" ;;
    esac
  done
  # one jar for the app's class path, one for the tests (androidx.test:monitor)
  rm -rf "$B/merge" && mkdir -p "$B/merge" && for j in "$B"/jars/*.jar; do
    case "$j" in */monitor-*) ;; *) (cd "$B/merge" && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 2>/dev/null);; esac; done
  (cd "$B/merge" && jar cf "$B/android-libs.jar" .) && rm -rf "$B/merge"
  cp "$B"/jars/monitor-*.jar "$B/test-libs.jar"
  touch "$B/libs.done"
}

res() {
  libs
  local R=$B/res; rm -rf "$R" && mkdir -p "$R/gen" "$R/flat"
  local links=() pkgs=()
  for d in "$B"/aar/*/; do
    [ -d "$d/res" ] || continue; n=$(basename "$d")
    "$AAPT2" compile --dir "$d/res" -o "$R/flat/$n.zip"; links+=(-R "$R/flat/$n.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  "$AAPT2" compile --dir src/main/res -o "$R/flat/app.zip"
  "$AAPT2" link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --java "$R/gen" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --auto-add-overlay "${links[@]}" -R "$R/flat/app.zip" \
    -o "$R/resources.apk" --output-text-symbols "$R/R.txt"
  mkdir -p "$B/test-config/com/android/tools"
  cat > "$B/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$R/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.evvolin.app
PROPS
}

tls() {
  local T=$B/tls; [ -f "$T/trust.p12" ] && return; mkdir -p "$T"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=service.example \
    -ext "SAN=$(printf 'dns:%s,' $HOSTS | sed 's/,$//')" -keystore "$T/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias server -keystore "$T/server.p12" -storepass changeit -file "$T/server.crt"
  keytool -importcert -noprompt -alias server -file "$T/server.crt" -keystore "$T/trust.p12" -storetype PKCS12 -storepass changeit
  for h in $HOSTS; do echo "127.0.0.1 $h"; done > "$T/hosts"
}

case "${1:-all}" in
  libs) libs ;;
  res) res ;;
  tls) tls ;;
  compile) shift; libs; res; mvn -q -B compile "$@" ;;
  test) shift; libs; res; tls; mvn -B test "$@" ;;
  start) shift; libs; res; tls; mvn -q -B test-compile "$@" && mvn -B exec:exec@start "$@" ;;
  all) libs; res; tls; mvn -B test ;;
esac
