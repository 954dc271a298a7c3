// Deploys the ERC-20 token of every coin in data/assets.json that names a contract, on the
// chain of its network, from the chain's deployer account (an unlocked ganache account), then sends
// tokensEach of it to each of tokenHolders. A fresh chain gives the deployer the same nonces
// every time, so the contract lands at the address the asset list names; a token already there
// is left alone.
const rpc = require('./lib/rpc');
const token = require('./chain/Token.json');
const assets = require('./data/assets.json');
const { hosts } = rpc;

async function receipt(port, hash) {
  for (let i = 0; i < 100; i++) {
    const r = await rpc.call(port, 'eth_getTransactionReceipt', [hash]);
    if (r) return r;
    await new Promise(done => setTimeout(done, 100));
  }
  throw new Error('no receipt for ' + hash);
}

async function send(port, tx) {
  const r = await receipt(port, await rpc.call(port, 'eth_sendTransaction', [tx]));
  if (r.status !== '0x1') throw new Error('transaction failed: ' + r.transactionHash);
  return r;
}

async function deployChain(chain) {
  const port = chain.port;
  const accounts = await rpc.call(port, 'eth_accounts');
  const from = accounts[chain.deployer];
  for (const coin of assets.filter(c => c.contract && c.network.name === chain.network)) {
    if ((await rpc.call(port, 'eth_getCode', [coin.contract, 'latest'])) !== '0x') continue;
    const unit = 10n ** BigInt(coin.decimals);
    const each = BigInt(hosts.tokensEach) * unit;
    const supply = each * BigInt(hosts.tokenHolders.length) * 100n;
    const data = token.bytecode + rpc.encode(['string', 'string', 'uint8', 'uint256'],
      [coin.assets_name, coin.symbol, coin.decimals, supply]);
    const made = await send(port, { from, data, gas: '0x' + (2000000).toString(16) });
    if (made.contractAddress.toLowerCase() !== coin.contract.toLowerCase()) {
      throw new Error(`${coin.symbol} on ${chain.network} landed at ${made.contractAddress}, ` +
        `data/assets.json says ${coin.contract} (was the chain fresh?)`);
    }
    for (const holder of hosts.tokenHolders) {
      await send(port, { from, to: coin.contract, gas: '0x' + (100000).toString(16),
        data: rpc.selector.transfer + rpc.encode(['address', 'uint256'], [accounts[holder], each]) });
    }
    console.log(`deployed ${coin.symbol} on ${chain.network} at ${coin.contract}`);
  }
}

Promise.allSettled(Object.values(hosts.chains).map(deployChain)).then(results => {
  const failed = results.filter(r => r.status === 'rejected');
  failed.forEach(r => console.error(r.reason.message));
  process.exit(failed.length ? 1 : 0);
});
