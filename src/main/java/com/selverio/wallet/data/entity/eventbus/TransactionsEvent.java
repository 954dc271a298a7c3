package com.selverio.wallet.data.entity.eventbus;

import com.selverio.wallet.data.entity.Transaction;

import java.util.List;

/**
 * One loaded page of a wallet's transactions: all of them, the sent ones and the received ones.
 */
public class TransactionsEvent {
    public boolean isSuccess;
    public List<Transaction> transactions;
    public List<Transaction> transfer;
    public List<Transaction> receive;
}
