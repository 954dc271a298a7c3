/*
 * Holds the shared set-up and tear-down of every screen. onCreate builds the screen in a fixed
 * order, and onDestroy undoes it in reverse: popup, EventBus, then the view bindings. Subclasses
 * supply the layout id and override the init hooks they need.
 */
package com.selverio.wallet.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.selverio.wallet.R;
import com.selverio.wallet.ui.customview.LoadingPopupView;
import com.selverio.wallet.util.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: its layout and bindings, the title bar, then initData, initView, initListeners
 * and onPostCreate, in that order; toasts, the loading popup, EventBus for screens that
 * subscribe, and converters that end subscriptions with the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate and released in onDestroy, so bound views are not used after the screen is
     * gone.
     */
    private Unbinder unbinder;
    /**
     * Holds the last loading popup shown; showLoading and dismissPopup both act on it.
     */
    private BasePopupView loadingPopup;

    protected abstract int getLayoutId();

    /** The title bar's text; null leaves it empty. */
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because ButterKnife.bind looks up the annotated views in
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        initTitle();
        // Only screens whose own class declares a @Subscribe method are registered. Inherited
        // handlers are not found, because hasSubscriber reads declared methods only.
        if (hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();
        initListeners();
        onPostCreate();
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    private void initTitle() {
        TextView title = findViewById(R.id.tv_title);
        // If there is no title view or no title text, the layout's text is left as it is.
        if (title != null && getTitleText() != null) {
            title.setText(getTitleText());
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    /** Runs once the screen is set up; screens may call it again to reload. */
    protected void onPostCreate() {
    }

    public void showToast(String message) {
        ToastUtil.show(getApplicationContext(), message);
    }

    public void showLoading() {
        // A new popup is built only when none exists or the last one has closed, so repeated calls
        // while loading do not stack popups.
        if (loadingPopup == null || !loadingPopup.isShow()) {
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(new LoadingPopupView(this, 0))
                    .show();
        }
    }

    public void showPopup() {
        showLoading();
    }

    public void dismissPopup() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    public <T> AutoDisposeConverter<T> bindUntilPause() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE));
    }

    @Override
    protected void onDestroy() {
        // Closes any open popup before the window goes away.
        dismissPopup();
        // Unregisters only when onCreate registered this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    static boolean hasSubscriber(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
