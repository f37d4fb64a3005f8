#!/usr/bin/env bash
# The setting that points the app at the replacement server (run by Maven in generate-test-resources):
#   <out>/hosts         every *.example host named in src/main (web addresses and storage buckets),
#                       mapped to the server's loopback address (the tests' -Djdk.net.hosts.file);
#   <out>/keystore.p12  the server's key and self-signed certificate, whose SAN lists those hosts;
#   <out>/truststore.p12 that certificate alone (the tests' -Djavax.net.ssl.trustStore).
# Made at build time, never committed. Usage: make-setting.sh <project dir> <out dir> <address|auto> <password>
# "auto": 127.0.0.1 for the build dir "target", another loopback address for any other build dir
# (target-<name>), so runs in different build dirs on one machine don't compete for port 443.
set -euo pipefail
project=$1 out=$2 address=$3 password=$4
mkdir -p "$out"
if [ "$address" = auto ]; then
  if [ "$(basename "$(dirname "$out")")" = target ]; then
    address=127.0.0.1
  else
    sum=$(printf %s "$out" | cksum | cut -d' ' -f1)
    address="127.0.$((sum % 250 + 1)).1"
  fi
fi

hosts=$(grep -rhoE '(https?://|setStorageBucket\(")[a-z0-9.-]+\.example\b' "$project/src/main" | sed -E 's#^.*(//|")##' | sort -u)
{
  echo "127.0.0.1 localhost"
  for host in $hosts; do echo "$address $host"; done
} > "$out/hosts.new"

# The certificate is made again only when the hosts change.
if [ -f "$out/keystore.p12" ] && [ -f "$out/truststore.p12" ] && cmp -s "$out/hosts.new" "$out/hosts"; then
  rm "$out/hosts.new"
  exit 0
fi
mv "$out/hosts.new" "$out/hosts"
rm -f "$out/keystore.p12" "$out/truststore.p12" "$out/server.crt"
san="ip:$address"
for host in $hosts; do san="$san,dns:$host"; done
keytool -genkeypair -alias replacement-server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=replacement server" -ext "SAN=$san" \
  -keystore "$out/keystore.p12" -storetype PKCS12 -storepass "$password" -keypass "$password" 2>/dev/null
keytool -exportcert -alias replacement-server -keystore "$out/keystore.p12" -storetype PKCS12 \
  -storepass "$password" -file "$out/server.crt" 2>/dev/null
keytool -importcert -noprompt -alias replacement-server -file "$out/server.crt" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass "$password" 2>/dev/null
echo "replacement server setting: $(echo "$hosts" | wc -w) hosts -> $address ($out)"
