package com.selverio.wallet.data.interact;

import io.reactivex.functions.Function;

/**
 * A stateless pass-through, so one shared instance serves all callers. Each Long is returned as
 * the same object after CommonInteract has settled the pending transactions.
 */
public final class TransactionHandler implements Function<Long, Long> {
    public static final TransactionHandler INSTANCE = new TransactionHandler();

    private TransactionHandler() {}

    @Override
    public final Long apply(Long it) throws Exception {
        CommonInteract.settlePendingTransactions();
        return it;
    }
}
