// The wallet's web3 provider for DApp pages (EIP-1193 request, with the older enable, send and
// sendAsync). Web3View appends the call with the account, chain id and node. Accounts and chain
// are answered here; signing and sending go to the app (window.Web3Bridge), which answers through
// executeCallback; every other call goes to the node.
(function (address, chainId, rpcUrl) {
  if (window.ethereum && window.ethereum.isSelverioWallet) {
    return;
  }
  var bridge = window.Web3Bridge;
  var callbacks = {};
  var nextId = 1;

  function hex(value) {
    if (value === undefined || value === null) return '';
    return typeof value === 'number' ? '0x' + value.toString(16) : String(value);
  }

  function ask(send) {
    return new Promise(function (resolve, reject) {
      var id = nextId++;
      callbacks[id] = function (error, result) {
        if (error) {
          reject({ code: 4001, message: error });
        } else {
          resolve(result);
        }
      };
      send(id);
    });
  }

  function rpc(payload) {
    return fetch(rpcUrl, {
      method: 'POST',
      headers: { 'Content-Type': 'application/json' },
      body: JSON.stringify({ jsonrpc: '2.0', id: nextId++, method: payload.method, params: payload.params || [] })
    }).then(function (response) {
      return response.json();
    }).then(function (json) {
      if (json.error) throw json.error;
      return json.result;
    });
  }

  function request(payload) {
    var params = payload.params || [];
    switch (payload.method) {
      case 'eth_accounts':
      case 'eth_requestAccounts':
        return Promise.resolve([address]);
      case 'eth_chainId':
        return Promise.resolve('0x' + chainId.toString(16));
      case 'net_version':
        return Promise.resolve(String(chainId));
      case 'eth_sign':
        return ask(function (id) { bridge.signMessage(id, params[1]); });
      case 'personal_sign':
        return ask(function (id) { bridge.signPersonalMessage(id, params[0]); });
      case 'eth_signTypedData':
      case 'eth_signTypedData_v3':
      case 'eth_signTypedData_v4':
        return ask(function (id) {
          bridge.signTypedMessage(id, typeof params[1] === 'string' ? params[1] : JSON.stringify(params[1]));
        });
      case 'eth_sendTransaction':
        var tx = params[0] || {};
        return ask(function (id) {
          bridge.signTransaction(id, hex(tx.to), hex(tx.value), hex(tx.gas || tx.gasLimit), hex(tx.gasPrice), hex(tx.data));
        });
      default:
        return rpc(payload);
    }
  }

  var provider = {
    isSelverioWallet: true,
    chainId: '0x' + chainId.toString(16),
    networkVersion: String(chainId),
    selectedAddress: address,
    request: request,
    enable: function () {
      return request({ method: 'eth_requestAccounts' });
    },
    sendAsync: function (payload, callback) {
      request(payload).then(function (result) {
        callback(null, { id: payload.id, jsonrpc: '2.0', result: result });
      }, function (error) {
        callback(error);
      });
    },
    send: function (payload, callback) {
      if (typeof payload === 'string') return request({ method: payload, params: callback });
      return this.sendAsync(payload, callback);
    },
    on: function () {
      return provider;
    },
    removeListener: function () {
      return provider;
    },
    executeCallback: function (id, error, result) {
      var callback = callbacks[id];
      if (callback) {
        delete callbacks[id];
        callback(error, result);
      }
    }
  };
  window.ethereum = provider;
  window.web3 = { currentProvider: provider };
  window.dispatchEvent(new Event('ethereum#initialized'));
})
