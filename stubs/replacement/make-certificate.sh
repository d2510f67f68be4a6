#!/usr/bin/env bash
# Makes the replacement server's self-signed certificate (server.p12) and the trust store the app's
# clients use (truststore.jks), with every name of the hosts file plus wildcards as SANs.
# Run it again after adding a host name that *.example and the wildcards below do not cover.
set -euo pipefail
cd "$(dirname "$0")"
names=$(grep -v '^#' hosts | awk '{for (i = 2; i <= NF; i++) print $i}' | sort -u)
san="dns:*.example"
for w in '*.googleapis.com' '*.amazonaws.com' '*.s3.amazonaws.com' '*.us-east-1.amazonaws.com' '*.us-west-2.amazonaws.com' \
         '*.eu-west-1.amazonaws.com'; do
    san="$san,dns:$w"
done
for n in $names; do
    san="$san,dns:$n"
done
san="$san,ip:127.0.0.1"
rm -f server.p12 truststore.jks server.crt
keytool -genkeypair -alias replacement -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=api.example" -ext "SAN=$san" \
    -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias replacement -keystore server.p12 -storepass changeit -rfc -file server.crt
keytool -importcert -noprompt -alias replacement -file server.crt -keystore truststore.jks -storetype JKS \
    -storepass changeit
rm -f server.crt
