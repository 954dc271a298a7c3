#!/usr/bin/env bash
# Starts the stand-ins (stubs/start.sh), then the app in Robolectric from the manifest's launcher
# activity: prints the screen it reaches and writes target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
stubs/start.sh
mkdir -p target
if mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false > target/start.log 2>&1; then
  grep -E '(start|screen|picture): |  \| ' target/start.log
else
  tail -n 60 target/start.log
  exit 1
fi
