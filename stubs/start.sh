#!/usr/bin/env bash
# Starts the loopback stand-ins (README.md): one ganache chain per network, the token deploy,
# then server.js (backend, explorers, WalletConnect bridge, IPFS gateway, DNS TXT). Safe to run
# again: what already answers is left running. Pids and logs go to stubs/.run/.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p .run

if [ ! -d node_modules ] || [ package-lock.json -nt node_modules ]; then
  npm ci --no-audit --no-fund --loglevel=error
  touch node_modules
fi

# alive and not a zombie (what kill -0 would also accept)
alive() { [ -r "/proc/$1/status" ] && ! grep -q '^State:.*Z' "/proc/$1/status"; }
running() { [ -f ".run/$1.pid" ] && alive "$(cat ".run/$1.pid")"; }

mnemonic=$(node -p 'require("./hosts.json").mnemonic')
accounts=$(node -p 'require("./hosts.json").accounts')
balance=$(node -p 'require("./hosts.json").balanceEther')
# name port chainId, one chain a line
node -e 'for (const [n, c] of Object.entries(require("./hosts.json").chains)) console.log(n, c.port, c.chainId)' |
while read -r name port chain_id; do
  running "$name" && continue
  nohup node node_modules/ganache/dist/node/cli.js --server.host 127.0.0.1 --server.port "$port" \
    --chain.chainId "$chain_id" --chain.networkId "$chain_id" --chain.hardfork berlin \
    --wallet.mnemonic "$mnemonic" --wallet.totalAccounts "$accounts" --wallet.defaultBalance "$balance" \
    > ".run/$name.log" 2>&1 < /dev/null &
  echo $! > ".run/$name.pid"
done

node check.js chains 60
node deploy.js

if ! running server; then
  nohup node server.js > .run/server.log 2>&1 < /dev/null &
  echo $! > .run/server.pid
fi
node check.js all 30
echo "stand-ins up (stubs/README.md)"
