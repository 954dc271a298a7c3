package com.selverio.wallet.data.interact;

import io.reactivex.functions.Function;

/**
 * A stateless pass-through, so one shared instance serves all callers. Each Long is returned as
 * the same object after the CommonInteract call.
 */
public final class TransactionHandler implements Function {
    public static final TransactionHandler INSTANCE = new TransactionHandler();

    private TransactionHandler() {}

    @Override
    public final Object apply(Object it) throws Exception {
        Long l = (Long) it;
        CommonInteract._lambda$handleTransactions$29(l);
        return l;
    }
}
