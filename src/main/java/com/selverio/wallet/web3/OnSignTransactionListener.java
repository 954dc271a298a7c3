package com.selverio.wallet.web3;

import com.selverio.wallet.web3.entity.Web3Transaction;

/**
 * Told when the page in a Web3View asks for eth_sendTransaction; url is the page's address.
 */
public interface OnSignTransactionListener {
    void onSignTransaction(Web3Transaction transaction, String url);
}
