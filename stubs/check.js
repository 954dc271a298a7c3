// Waits until the stand-ins answer: `node check.js chains` for the chain ports, `node check.js`
// for every port (the DNS responder by a real query). Exits 1 after the timeout in seconds
// (second argument, default 60).
const net = require('net');
const dgram = require('dgram');
const hosts = require('./hosts.json');

const chains = Object.values(hosts.chains).map(c => c.port);
const others = [hosts.backend, hosts.bridge, hosts.ipfs, ...Object.values(hosts.chains).map(c => c.explorer)];
const tcp = process.argv[2] === 'chains' ? chains : chains.concat(others);

const tcpUp = port => new Promise(resolve => {
  const s = net.connect(port, hosts.host, () => { s.destroy(); resolve(true); });
  s.on('error', () => resolve(false));
});

const dnsUp = () => new Promise(resolve => {
  const s = dgram.createSocket('udp4');
  const query = Buffer.from('123401000001000000000000' + '0363686b0000100001', 'hex');
  const timer = setTimeout(() => { s.close(); resolve(false); }, 300);
  s.on('message', () => { clearTimeout(timer); s.close(); resolve(true); });
  s.on('error', () => { clearTimeout(timer); s.close(); resolve(false); });
  s.send(query, hosts.dns, hosts.host);
});

async function main() {
  const deadline = Date.now() + 1000 * Number(process.argv[3] || 60);
  for (;;) {
    const down = [];
    for (const port of tcp) if (!(await tcpUp(port))) down.push(port);
    if (process.argv[2] !== 'chains' && !(await dnsUp())) down.push(hosts.dns + '/udp');
    if (!down.length) return;
    if (Date.now() > deadline) {
      console.error('not answering: ' + down.join(' '));
      process.exit(1);
    }
    await new Promise(done => setTimeout(done, 250));
  }
}

main();
