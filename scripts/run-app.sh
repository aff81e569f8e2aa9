#!/usr/bin/env bash
# Starts the backend stand-in (stubs/backend) on the port that src/main/assets/calnorex-api.properties names, then the app under Robolectric playing the JS
# side from a script (one call a line: `AppNative.<method> <json array>`, or `wait <ms>`).
# usage: bash scripts/run-app.sh <script> [more mvn args]
set -euo pipefail
cd "$(dirname "$0")/.."
script=$(readlink -f "$1"); shift
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
port=$(sed -n 's|^api.server.host=.*:\([0-9]*\)$|\1|p' src/main/assets/calnorex-api.properties)
java -cp "target/classes:$(cat target/classpath.txt)" backend.BackendServer "$port" > target/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for i in $(seq 1 100); do grep -q "listening" target/backend.log 2>/dev/null && break; sleep 0.2; done
mvn -B -q surefire:test -Dtest=RunApp -Dapp.script="$script" -Drobolectric.logging=stdout "$@" || true
echo "--- backend stand-in output (target/backend.log) ---"
cat target/backend.log
