// The app's backend (url_name "sr", also the base URL for uploads) and the two gas APIs. Answers
// come from the files in data/ and from what the app has posted (kept in memory); trade messages
// and the gas API's block number come from the local chains.
const fs = require('fs');
const path = require('path');
const zlib = require('zlib');
const web = require('./http');
const rpc = require('./rpc');

const DATA = path.join(__dirname, '..', 'data');
const UPLOADS = path.join(__dirname, '..', '.run', 'uploads');
const load = name => JSON.parse(fs.readFileSync(path.join(DATA, name), 'utf8'));

const ok = data => ({ code: 200, msg: 'success', data });
const fail = (code, msg) => ({ code, msg, data: null });
const now = () => new Date().toISOString().replace('T', ' ').slice(0, 19);

class Backend {
  constructor(indexes) {
    this.indexes = indexes; // network name -> explorer ChainIndex
    this.wallets = [];      // posted by POST /api/wallets
    this.feedbacks = [];
    this.uploads = [];
    this.read = {};         // device id -> ids of the messages it has been sent
    this.tradeIds = {};     // chain/hash/log/address -> message id
  }

  async handle(req, res) {
    const url = new URL(req.url, 'http://' + (req.headers.host || '127.0.0.1'));
    const q = url.searchParams;
    const route = req.method + ' ' + url.pathname.replace(/\/+$/, '');
    let m;
    if (route === 'GET /api/qkpay/config') return web.json(res, 200, ok(load('config.json')));
    if (route === 'GET /api/assets_type') return web.json(res, 200, ok(this.assets(q)));
    if (route === 'GET /api/assets_type/price') return web.json(res, 200, ok(this.prices()));
    if (route === 'GET /api/banners') {
      return web.json(res, 200, ok(load('banners.json').filter(b => !q.get('position') || String(b.position) === q.get('position'))));
    }
    if (route === 'GET /api/dapps') return web.json(res, 200, ok(load('dapps.json')));
    if (route === 'GET /api/messages') return web.json(res, 200, ok(await this.messages(this.device(req, q), q)));
    if (route === 'GET /api/messages/new_num') return web.json(res, 200, ok(await this.unread(this.device(req, q))));
    if (route === 'POST /api/wallets') return web.json(res, 200, this.saveWallet(web.form(await web.body(req))));
    if ((m = /^POST \/api\/wallets\/([^/]+)\/recovery$/.exec(route))) return web.json(res, 200, this.recover(decodeURIComponent(m[1])));
    if (route === 'GET /api/feedbacks/type') return web.json(res, 200, ok(load('feedback_types.json')));
    if (route === 'POST /api/feedbacks') return web.json(res, 200, this.saveFeedback(web.form(await web.body(req))));
    if (route === 'POST /api/common/upload') return web.json(res, 200, this.upload(req, web.multipart(req, await web.body(req))));
    if ((m = /^GET \/api\/pages\/([a-z_]+)$/.exec(route))) return web.json(res, 200, this.page(m[1]));
    if (route === 'GET /json/ethgasAPI.json') return web.json(res, 200, await this.ethGas());
    if (route === 'GET /chain/gas_price_dict_v2') return this.gasDict(res, q.get('chain'));
    if (route === 'GET /test/state') return web.json(res, 200, { wallets: this.wallets, feedbacks: this.feedbacks, uploads: this.uploads });
    if ((m = /^GET \/img\/([\w-]+)\.png$/.exec(route)) && this.image(res, m[1])) return;
    if ((m = /^GET \/uploads\/(.+)$/.exec(route)) && web.file(res, UPLOADS, m[1])) return;
    if ((m = /^GET \/www(\/.*)?$/.exec(url.pathname)) && web.file(res, path.join(DATA, 'www'), m[1] || '/')) return;
    web.json(res, 404, fail(404, 'not found: ' + req.method + ' ' + url.pathname));
  }

  device(req, q) {
    return q.get('device_id') || req.headers.deviceid || '';
  }

  assets(q) {
    const list = load('assets.json').map(({ price, cny_rate, ...coin }) => coin);
    const size = Math.max(1, Number(q.get('pageSize') || 20));
    const page = Math.max(1, Number(q.get('pageNum') || 1));
    return { current_page: page, per_page: size, total: list.length, last_page: Math.max(1, Math.ceil(list.length / size)),
      data: list.slice((page - 1) * size, page * size) };
  }

  // USD prices; every row carries the USD to CNY rate (the home screen reads it from prices[0]).
  prices() {
    return load('assets.json').map(c => ({ contract: c.contract, assets_name: c.assets_name, price: c.price, cny_rate: c.cny_rate, is_main: c.is_main }));
  }

  saveWallet(f) {
    if (!/^0x[0-9a-fA-F]{40}$/.test(f.address || '')) return fail(422, 'invalid address');
    let wallet = this.wallets.find(w => w.address.toLowerCase() === f.address.toLowerCase());
    if (!wallet) {
      wallet = { id: this.wallets.length + 1, total_amount: '0', address: f.address, status: 1, created_at: now(), is_backup: 1 };
      this.wallets.push(wallet);
    }
    Object.assign(wallet, { wallet_name: f.wallet_name, device_id: f.device_id, model: f.model, updated_at: now() });
    return ok(String(wallet.id));
  }

  recover(address) {
    const wallet = this.wallets.find(w => w.address.toLowerCase() === address.toLowerCase());
    if (!wallet) return fail(404, 'wallet not found');
    const { model, ...answer } = wallet;
    return ok(answer);
  }

  saveFeedback(f) {
    if (!f.type || !f.content) return fail(422, 'type and content are required');
    const time = now();
    const feedback = { id: String(this.feedbacks.length + 1), device_id: f.device_id || '', type: f.type, name: '', mobile: '',
      email: f.email || '', content: f.content, img: f.img || '', created_at: time, updated_at: time };
    this.feedbacks.push(feedback);
    return ok(feedback);
  }

  upload(req, parts) {
    const part = parts.find(p => p.name === 'upload' && p.filename !== undefined);
    if (!part) return fail(422, 'no file in field "upload"');
    fs.mkdirSync(UPLOADS, { recursive: true });
    const name = (this.uploads.length + 1) + '-' + (part.filename.replace(/[^\w.-]/g, '_') || 'file');
    fs.writeFileSync(path.join(UPLOADS, name), part.data);
    const stored = { path: '/uploads/' + name, src: 'http://' + req.headers.host + '/uploads/' + name };
    this.uploads.push(Object.assign({ type: part.type, size: part.data.length }, stored));
    return ok(stored);
  }

  page(type) {
    try {
      return ok({ content: fs.readFileSync(path.join(DATA, 'pages', type + '.html'), 'utf8') });
    } catch (e) {
      return fail(404, 'no page ' + type);
    }
  }

  // Info messages from data/messages.json and, for each wallet this device posted, its transfers
  // on the ETH (chain_type 0) and QKI (chain_type 1) chains; newest first.
  async allMessages(device) {
    const list = load('messages.json').map(m => Object.assign({ address: '', data: null }, m, { time: Date.parse(m.created_at + 'Z') }));
    const assets = load('assets.json');
    for (const wallet of this.wallets.filter(w => device && w.device_id === device)) {
      for (const [network, chainType] of [['Ethereum', 0], ['QKI', 1]]) {
        const index = this.indexes[network];
        const main = assets.find(a => a.is_main && a.network.name === network);
        const rows = (await index.rows('txlist', wallet.address)).filter(r => r.value !== '0' && r.isError === '0')
          .concat(await index.rows('tokentx', wallet.address));
        for (const r of rows) {
          const out = r.from.toLowerCase() === wallet.address.toLowerCase();
          const symbol = r.tokenSymbol || main.symbol;
          const key = [network, r.hash, r.logIndex, wallet.address.toLowerCase()].join('/');
          const id = this.tradeIds[key] || (this.tradeIds[key] = 1000 + Object.keys(this.tradeIds).length);
          const time = Number(r.timeStamp) * 1000;
          list.push({ id, title: out ? 'Transfer sent' : 'Transfer received', content: `${symbol} ${out ? 'sent from' : 'received by'} ${wallet.wallet_name}`,
            created_at: new Date(time).toISOString().replace('T', ' ').slice(0, 19), updated_at: null, address: wallet.address,
            href: '', img: '', time, data: { amount: r.value, chain_type: chainType, contract: r.tokenSymbol ? r.contractAddress : '',
              create_time: time, decimals: Number(r.tokenDecimal || main.decimals), from_addr: r.from, symbol, to_addr: r.to,
              trade_type: out ? 'transfer' : 'receive', tx_hash: r.hash, wallet_name: wallet.wallet_name } });
        }
      }
    }
    const read = this.read[device] || new Set();
    return list.sort((a, b) => b.time - a.time || b.id - a.id).map(({ time, ...m }) => Object.assign(m, { status: read.has(m.id) ? 1 : 0 }));
  }

  // A page sent to the device counts as read.
  async messages(device, q) {
    const size = Math.max(1, Number(q.get('pageSize') || 10));
    const page = Math.max(1, Number(q.get('pageNum') || 1));
    const list = (await this.allMessages(device)).slice((page - 1) * size, page * size);
    const read = this.read[device] || (this.read[device] = new Set());
    list.forEach(m => read.add(m.id));
    return list;
  }

  async unread(device) {
    return { count: (await this.allMessages(device)).filter(m => m.status === 0).length };
  }

  async ethGas() {
    const gas = load('gas.json').ethgasstation;
    const block = await rpc.call(rpc.hosts.chains.ETH.port, 'eth_blockNumber');
    return Object.assign({}, gas, { blockNum: Number(BigInt(block)) });
  }

  gasDict(res, chain) {
    const data = load('gas.json').debank[(chain || '').toLowerCase()];
    if (!data) return web.json(res, 400, { error_code: '1', error_msg: 'unknown chain: ' + chain });
    web.json(res, 200, { error_code: '0', data: Object.assign({ update_at: now() }, data), _seconds: String(Math.floor(Date.now() / 1000)) });
  }

  // A solid placeholder picture in the colour (and size) data/images.json gives the name.
  image(res, name) {
    const spec = load('images.json')[name];
    if (!spec) return false;
    const [w, h] = spec.size || [64, 64];
    const rgb = Buffer.from(spec.color.replace('#', ''), 'hex');
    const row = Buffer.concat([Buffer.from([0]), Buffer.concat(Array(w).fill(rgb))]);
    const chunk = (type, data) => {
      const head = Buffer.alloc(8);
      head.writeUInt32BE(data.length, 0);
      head.write(type, 4, 'latin1');
      const crc = Buffer.alloc(4);
      crc.writeUInt32BE(zlib.crc32(Buffer.concat([head.subarray(4), data])), 0);
      return Buffer.concat([head, data, crc]);
    };
    const ihdr = Buffer.alloc(13);
    ihdr.writeUInt32BE(w, 0);
    ihdr.writeUInt32BE(h, 4);
    ihdr.set([8, 2, 0, 0, 0], 8);
    const png = Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', ihdr),
      chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
    res.writeHead(200, { 'content-type': 'image/png', 'content-length': png.length });
    res.end(png);
    return true;
  }
}

module.exports = { Backend };
