#!/usr/bin/env bash
# Stops the stand-ins that start.sh started (by the pids it wrote to stubs/.run/).
cd "$(dirname "$0")"
alive() { [ -r "/proc/$1/status" ] && ! grep -q '^State:.*Z' "/proc/$1/status"; }
for f in .run/*.pid; do
  [ -f "$f" ] || continue
  pid=$(cat "$f")
  # wait until it is gone or a zombie
  kill "$pid" 2>/dev/null && for _ in $(seq 50); do alive "$pid" || break; sleep 0.1; done
  rm -f "$f"
done
