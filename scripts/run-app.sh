#!/usr/bin/env bash
# Starts the app under Robolectric with the backend stand-in (stubs/backend) in its process, on the port that
# src/main/assets/calnorex-api.properties names, and plays a script: the JS side's calls, the user's answers on
# Android's screens and what the phone meets (the lines are in RunApp and the README).
# usage: bash scripts/run-app.sh <script> [more mvn args]
set -euo pipefail
cd "$(dirname "$0")/.."
script=$(readlink -f "$1"); shift
mvn -B -q test-compile
mvn -B -q surefire:test -Dtest=RunApp -Dapp.script="$script" -Drobolectric.logging=stdout "$@" || true
echo "--- backend stand-in output (target/backend.log) ---"
cat target/backend.log
