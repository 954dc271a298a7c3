// Starts every stand-in that is not a chain (README.md): the backend, one explorer per chain,
// the WalletConnect bridge, the IPFS gateway and the DNS TXT responder. The chains are the
// ganache processes start.sh runs.
const http = require('http');
const web = require('./lib/http');
const { ChainIndex, handle } = require('./lib/explorer');
const { Backend } = require('./lib/backend');
const { bridge } = require('./lib/bridge');
const { gateway } = require('./lib/ipfs');
const { dns } = require('./lib/dns');
const hosts = require('./hosts.json');

const listen = (port, handler) => new Promise((resolve, reject) => {
  const server = http.createServer((req, res) => {
    Promise.resolve(handler(req, res)).catch(e => {
      console.error(req.method, req.url, e);
      web.json(res, 500, { code: 500, msg: e.message, data: null });
    });
  });
  server.on('error', reject);
  server.listen(port, hosts.host, () => resolve(server));
});

async function main() {
  const indexes = {};
  for (const chain of Object.values(hosts.chains)) {
    const index = indexes[chain.network] = new ChainIndex(chain.port);
    await listen(chain.explorer, async (req, res) => {
      const url = new URL(req.url, 'http://127.0.0.1');
      if (url.pathname !== '/api') return web.json(res, 404, { status: '0', message: 'NOTOK', result: 'not found' });
      web.json(res, 200, await handle(index, url.searchParams));
    });
  }
  const backend = new Backend(indexes);
  await listen(hosts.backend, (req, res) => backend.handle(req, res));
  bridge(await listen(hosts.bridge, (req, res) => web.json(res, 200, { message: 'WalletConnect bridge' })));
  await listen(hosts.ipfs, gateway);
  await dns(hosts.dns, hosts.host);
  console.log('stand-ins listening');
}

main().catch(e => {
  console.error(e);
  process.exit(1);
});
