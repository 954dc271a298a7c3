// Etherscan-style explorer over one local chain: it reads the chain's blocks and receipts as they
// come (normal transactions for txlist, ERC-20 Transfer logs for tokentx) and answers
// /api?module=account&action=txlist|tokentx for an address, paged, newest first.
const rpc = require('./rpc');

const num = hex => (hex == null ? 0 : Number(BigInt(hex)));
const dec = hex => BigInt(hex || '0x0').toString();

class ChainIndex {
  constructor(port) {
    this.port = port;
    this.reset();
  }

  reset() {
    this.next = 0;       // first block not read yet
    this.txs = [];       // normal transactions, oldest first
    this.transfers = []; // token Transfer logs, oldest first
    this.tokens = {};    // contract -> {name, symbol, decimals}
  }

  // Reads the blocks mined since the last call, one read after the other, so that a request sees
  // every block mined before it came; a chain that went back (restarted or reverted) is read again
  // from block 0.
  update() {
    this.queue = (this.queue || Promise.resolve()).catch(() => {}).then(() => this.read());
    return this.queue;
  }

  async read() {
    const latest = num(await rpc.call(this.port, 'eth_blockNumber'));
    if (this.next > 0) {
      const last = await rpc.call(this.port, 'eth_getBlockByNumber', ['0x' + (this.next - 1).toString(16), false]);
      if (!last || last.hash !== this.lastHash) this.reset();
    }
    for (; this.next <= latest; this.next++) {
      const block = await rpc.call(this.port, 'eth_getBlockByNumber', ['0x' + this.next.toString(16), true]);
      this.lastHash = block.hash;
      for (const tx of block.transactions) {
        const receipt = await rpc.call(this.port, 'eth_getTransactionReceipt', [tx.hash]);
        const row = {
          blockNumber: num(tx.blockNumber), timeStamp: String(num(block.timestamp)), hash: tx.hash,
          nonce: String(num(tx.nonce)), blockHash: tx.blockHash, transactionIndex: String(num(tx.transactionIndex)),
          from: tx.from, to: tx.to || '', value: dec(tx.value), gas: String(num(tx.gas)),
          gasPrice: dec(tx.gasPrice), isError: receipt.status === '0x1' ? '0' : '1',
          txreceipt_status: receipt.status === '0x1' ? '1' : '0', input: tx.input,
          contractAddress: receipt.contractAddress || '', cumulativeGasUsed: String(num(receipt.cumulativeGasUsed)),
          gasUsed: String(num(receipt.gasUsed)),
        };
        this.txs.push(row);
        for (const log of receipt.logs) {
          if (log.topics.length !== 3 || log.topics[0] !== rpc.TRANSFER_TOPIC) continue;
          const token = await this.token(log.address);
          this.transfers.push(Object.assign({}, row, {
            from: '0x' + log.topics[1].slice(26), to: '0x' + log.topics[2].slice(26), value: dec(log.data),
            contractAddress: log.address, tokenName: token.name, tokenSymbol: token.symbol,
            tokenDecimal: String(token.decimals), logIndex: String(num(log.logIndex)),
          }));
        }
      }
    }
    return latest;
  }

  async token(address) {
    if (!this.tokens[address]) {
      const read = async (what, decode) => {
        try { return decode(await rpc.call(this.port, 'eth_call', [{ to: address, data: rpc.selector[what] }, 'latest'])); } catch (e) { return decode('0x'); }
      };
      this.tokens[address] = {
        name: await read('name', rpc.decodeString), symbol: await read('symbol', rpc.decodeString),
        decimals: await read('decimals', hex => (hex === '0x' ? 0 : num(hex))),
      };
    }
    return this.tokens[address];
  }

  // Rows of one address (sender or receiver, any case) with their confirmations, newest first.
  async rows(action, address, contract) {
    const latest = await this.update();
    const who = address.toLowerCase();
    const list = action === 'txlist' ? this.txs : this.transfers;
    return list
      .filter(r => r.from.toLowerCase() === who || r.to.toLowerCase() === who || (action === 'txlist' && r.contractAddress === who))
      .filter(r => !contract || r.contractAddress.toLowerCase() === contract.toLowerCase())
      .map(r => Object.assign({}, r, { blockNumber: String(r.blockNumber), confirmations: String(latest - r.blockNumber + 1) }))
      .reverse();
  }
}

async function handle(index, query) {
  const action = query.get('action');
  const address = query.get('address');
  if (query.get('module') !== 'account' || !['txlist', 'tokentx'].includes(action)) {
    return { status: '0', message: 'NOTOK', result: 'Error! Missing Or invalid Action name' };
  }
  if (!/^0x[0-9a-fA-F]{40}$/.test(address || '')) {
    return { status: '0', message: 'NOTOK', result: 'Error! Invalid address format' };
  }
  const contract = query.get('contractaddress') || query.get('contractAddress');
  const from = Number(query.get('startblock') || 0);
  const to = Number(query.get('endblock') || Number.MAX_SAFE_INTEGER);
  let rows = (await index.rows(action, address, contract)).filter(r => r.blockNumber >= from && r.blockNumber <= to);
  const page = Math.max(1, Number(query.get('page') || 1));
  const offset = Number(query.get('offset') || 0);
  if (offset > 0) rows = rows.slice((page - 1) * offset, page * offset);
  return rows.length ? { status: '1', message: 'OK', result: rows } : { status: '0', message: 'No transactions found', result: [] };
}

module.exports = { ChainIndex, handle };
