#!/usr/bin/env bash
# Starts the stand-ins (stubs/start.sh), then the app in Robolectric from the manifest's launcher
# activity: prints the screen it reaches and writes target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
stubs/start.sh
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.printSummary=false 2>&1 | grep -E '(start|screen|picture): |  \| '
