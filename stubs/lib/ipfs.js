// IPFS gateway: /ipfs/<cid>/... and /qkfs/<cid>/... serve the folder data/ipfs/<cid>;
// /qkns/<name>/... serves the folder of the cid that data/qkns.json gives the name.
const fs = require('fs');
const path = require('path');
const web = require('./http');

const DATA = path.join(__dirname, '..', 'data');
const names = () => JSON.parse(fs.readFileSync(path.join(DATA, 'qkns.json'), 'utf8'));

function gateway(req, res) {
  const url = new URL(req.url, 'http://127.0.0.1');
  const m = /^\/(ipfs|qkfs|qkns)\/([^/]+)(\/.*)?$/.exec(url.pathname);
  let cid = m && (m[1] === 'qkns' ? names()[decodeURIComponent(m[2]).toLowerCase()] : m[2]);
  if (cid && /^[\w]+$/.test(cid) && web.file(res, path.join(DATA, 'ipfs', cid), m[3] || '/')) return;
  web.json(res, 404, { message: 'not found: ' + url.pathname });
}

module.exports = { gateway, names };
