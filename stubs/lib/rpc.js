// JSON-RPC client for the local chains and the little ABI coding the stand-ins need.
const http = require('http');
const hosts = require('../hosts.json');

let nextId = 1;

function call(port, method, params = []) {
  const body = JSON.stringify({ jsonrpc: '2.0', id: nextId++, method, params });
  return new Promise((resolve, reject) => {
    const req = http.request({ host: hosts.host, port, method: 'POST', path: '/',
      headers: { 'content-type': 'application/json', 'content-length': Buffer.byteLength(body) } }, res => {
      let text = '';
      res.setEncoding('utf8');
      res.on('data', d => { text += d; });
      res.on('end', () => {
        try {
          const reply = JSON.parse(text);
          if (reply.error) reject(new Error(method + ': ' + reply.error.message));
          else resolve(reply.result);
        } catch (e) { reject(e); }
      });
    });
    req.on('error', reject);
    req.end(body);
  });
}

const word = hex => hex.replace(/^0x/, '').padStart(64, '0');
const uint = n => word(BigInt(n).toString(16));

// Encodes static (uint*, address) and string arguments of one call.
function encode(types, values) {
  let head = '', tail = '';
  const headSize = types.length * 32;
  types.forEach((type, i) => {
    if (type === 'string') {
      const bytes = Buffer.from(values[i], 'utf8');
      head += uint(headSize + tail.length / 2);
      tail += uint(bytes.length) + bytes.toString('hex').padEnd(Math.ceil(bytes.length / 32) * 64, '0');
    } else {
      head += type === 'address' ? word(values[i].toLowerCase()) : uint(values[i]);
    }
  });
  return head + tail;
}

function decodeString(hex) {
  const data = Buffer.from(hex.replace(/^0x/, ''), 'hex');
  if (data.length < 64) return '';
  const offset = Number(BigInt('0x' + data.subarray(0, 32).toString('hex')));
  const length = Number(BigInt('0x' + data.subarray(offset, offset + 32).toString('hex')));
  return data.subarray(offset + 32, offset + 32 + length).toString('utf8');
}

const selector = { name: '0x06fdde03', symbol: '0x95d89b41', decimals: '0x313ce567', transfer: '0xa9059cbb' };
const TRANSFER_TOPIC = '0xddf252ad1be2c89b69c2b068fc378daa952ba7f163c4a11628f55a4df523b3ef';

module.exports = { call, encode, decodeString, selector, TRANSFER_TOPIC, hosts };
