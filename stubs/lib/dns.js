// DNS over UDP answering TXT "dnslink=/ipfs/<cid>" for the names in data/qkns.json (the qkns
// lookup); other names get NXDOMAIN, other record types of a known name an empty answer.
const dgram = require('dgram');
const { names } = require('./ipfs');

function answer(query) {
  let at = 12;
  const labels = [];
  while (query[at] > 0) {
    labels.push(query.subarray(at + 1, at + 1 + query[at]).toString('latin1'));
    at += query[at] + 1;
  }
  const end = at + 5; // zero label, type, class
  const type = query.readUInt16BE(at + 1);
  const cid = names()[labels.join('.').toLowerCase()];
  const header = Buffer.alloc(12);
  query.copy(header, 0, 0, 2);                                      // id
  header.writeUInt16BE(0x8080 | (query.readUInt16BE(2) & 0x0100) | (cid ? 0 : 3), 2); // response, RA, RD copied, rcode
  header.writeUInt16BE(1, 4);                                       // one question
  const records = [];
  if (cid && type === 16) {
    const text = Buffer.from('dnslink=/ipfs/' + cid, 'latin1');
    const rr = Buffer.alloc(12);
    rr.writeUInt16BE(0xc00c, 0);  // the name of the question
    rr.writeUInt16BE(16, 2);      // TXT
    rr.writeUInt16BE(1, 4);       // IN
    rr.writeUInt32BE(60, 6);      // ttl
    rr.writeUInt16BE(text.length + 1, 10);
    records.push(rr, Buffer.from([text.length]), text);
    header.writeUInt16BE(1, 6);
  }
  return Buffer.concat([header, query.subarray(12, end), ...records]);
}

function dns(port, host) {
  const socket = dgram.createSocket('udp4');
  socket.on('message', (query, from) => {
    try { socket.send(answer(query), from.port, from.address); } catch (e) { /* not a query */ }
  });
  return new Promise(resolve => socket.bind(port, host, () => resolve(socket)));
}

module.exports = { dns };
