#!/usr/bin/env bash
# Starts the app: the real MainActivity under Robolectric (src/test/java/.../StartApp.kt), built as
# the test command builds it, against the TfL API stand-in of stubs/.
# Usage: ./start.sh [port of a stand-in already running]; without one it starts stubs/TflStub.java
# on a free port with stubs/lines.txt, and ends it afterwards.
set -euo pipefail
cd "$(dirname "$0")"
port=${1:-}
if [ -z "$port" ]; then
    log=$(mktemp)
    java stubs/TflStub.java 0 stubs/lines.txt > "$log" 2>&1 &
    stub=$!
    trap 'kill $stub 2>/dev/null; rm -f "$log"' EXIT
    for _ in $(seq 150); do
        port=$(grep -o 'port [0-9]*' "$log" | cut -d' ' -f2) && break
        sleep 0.2
    done
    [ -n "$port" ] || { cat "$log"; echo "the stand-in did not start" >&2; exit 1; }
fi
mvn -B test -Dtest=StartApp "-Dtubestatus.baseUrl=http://127.0.0.1:$port/"
