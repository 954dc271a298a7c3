package com.selverio.wallet.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * A screen whose presenters tie their subscriptions to its lifecycle.
 */
public interface LifecycleProvider {

    <T> AutoDisposeConverter<T> bindUntilDestroy();

    <T> AutoDisposeConverter<T> bindUntilPause();
}
