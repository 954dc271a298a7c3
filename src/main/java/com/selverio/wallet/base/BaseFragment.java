/*
 * Holds the shared set-up and tear-down of a page of the main screen. onCreateView inflates and
 * binds the page, registers it with EventBus, and runs the init hooks. onDestroyView unregisters
 * it and releases the bindings. Toasts and the popup are delegated to the host, which must be a
 * BaseActivity.
 */
package com.selverio.wallet.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every page of the main screen: its layout and bindings, then initViews, initData and
 * initListeners; toasts and the loading popup through its activity, EventBus for pages that
 * subscribe.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check keeps a fragment whose view is created again from being
        // registered twice.
        if (BaseActivity.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initData();
        initListeners();
        return view;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * requireActivity throws when the fragment is not attached, and the cast fails if the host is
     * not a BaseActivity.
     */
    public void showToast(String message) {
        ((BaseActivity) requireActivity()).showToast(message);
    }

    public void showLoading() {
        ((BaseActivity) requireActivity()).showLoading();
    }

    public void dismissPopup() {
        ((BaseActivity) requireActivity()).dismissPopup();
    }

    /**
     * Tied to the fragment's own lifecycle, not to its view's.
     */
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public <T> AutoDisposeConverter<T> bindUntilPause() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
