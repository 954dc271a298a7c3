/*
 * Lets the user type a web address and open it as a DApp, while keeping a search history. The
 * history is a JSON list of strings stored in MMKV under "dapp_search_history_key", with the
 * newest entry first. Submitting an address or tapping a history entry moves it to the front,
 * opens DAppWebActivity with a DApp built from the address, and finishes this screen. loadHistory,
 * removeHistory and saveHistory each re-read and re-parse the stored JSON, so MMKV holds the real
 * list and the adapter only mirrors it.
 */
package com.selverio.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.ui.adapter.DAppSearchAdapter;
import com.selverio.wallet.ui.customview.RecyclerViewDivider;
import com.tencent.mmkv.MMKV;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DAppSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initListeners; it holds the history strings shown under the search box.
     */
    private DAppSearchAdapter adapter;

    @OnClick({R.id.iv_back, R.id.iv_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                // Once the key is removed, decodeString returns null, and loadHistory then shows
                // an empty list.
                MMKV.defaultMMKV().remove("dapp_search_history_key");
                loadHistory();
                break;
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action submits, and input that is blank after trimming is
        // ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String value = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(value)) {
                searchKeyword(value);
            }
        }

        // Returning false leaves the event unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }

    private void onSuggestionClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String href = (String) baseQuickAdapter.getData().get(position);
        // A blank history entry is ignored rather than opened.
        if (TextUtils.isEmpty(href)) return;
        saveHistory(href);

        // Builds the same DApp as searchKeyword: only href comes from the entry, name and img are
        // empty, and the two flags are set to 1.
        DApp dApp = new DApp();
        dApp.name = "";
        dApp.img = "";
        dApp.href = href;
        dApp.is_dec = 1;
        dApp.network_type = 1;
        DAppWebActivity.start(this, dApp);
        finish();
    }

    private void onSuggestionChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        String href = (String) baseQuickAdapter.getData().get(position);

        // iv_delete is the only child view registered in initListeners, so it is the only child
        // tap handled.
        if (view.getId() == R.id.iv_delete) {
            removeHistory(href);
        }
    }

    private void searchKeyword(String href) {
        saveHistory(href);

        DApp dApp = new DApp();
        dApp.name = "";
        dApp.img = "";
        dApp.href = href;
        dApp.is_dec = 1;
        dApp.network_type = 1;
        DAppWebActivity.start(this, dApp);
        finish();
    }

    public static void setHintWithSize(EditText editText, String hintText, int sizeDp) {
        // sizeDp按dp计算，自动转化为px
        SpannableString ss = new SpannableString(hintText);
        // The true argument makes the size count in dp, which the span converts to pixels for the
        // screen.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(sizeDp, true);
        ss.setSpan(textSize, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span covers only the hint, so typed text keeps the size set by the layout.
        editText.setHint(new SpannedString(ss));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DAppSearchActivity.class));
    }

    public void loadHistory() {
        String searchHistory = MMKV.defaultMMKV().decodeString("dapp_search_history_key");
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the List<String> type that Gson needs. Gson
        // returns null when the stored string is null.
        List<String> history = gson.fromJson(searchHistory, new TypeToken<List<String>>() {
        }.getType());
        // A missing or empty stored list becomes a fresh ArrayList, so the steps below never see
        // null.
        if (history == null || history.isEmpty()) {
            history = new ArrayList<>();
        }
        // Clearing and then adding replaces the rows instead of appending to them.
        adapter.getData().clear();
        adapter.addData(history);
        adapter.notifyDataSetChanged();
    }

    public void removeHistory(String href) {
        String searchHistory = MMKV.defaultMMKV().decodeString("dapp_search_history_key");
        Gson gson = new Gson();
        List<String> history = gson.fromJson(searchHistory, new TypeToken<List<String>>() {
        }.getType());
        if (history == null || history.isEmpty()) {
            history = new ArrayList<>();
        }

        // remove(Object) deletes only the first equal string. saveHistory keeps entries unique, so
        // one removal is enough.
        if (history.contains(href)) {
            history.remove(href);
        }

        MMKV.defaultMMKV().encode("dapp_search_history_key", gson.toJson(history));
        loadHistory();
    }

    public void saveHistory(String href) {
        String searchHistory = MMKV.defaultMMKV().decodeString("dapp_search_history_key");
        Gson gson = new Gson();
        List<String> history = gson.fromJson(searchHistory, new TypeToken<List<String>>() {
        }.getType());

        if (history == null || history.isEmpty()) {
            history = new ArrayList<>();
        }

        // Moves an existing entry to the front instead of adding a duplicate: with ["b","a"],
        // saving "a" gives ["a","b"].
        if (history.contains(href)) {
            history.remove(href);
        }

        history.add(0, href);
        // The adapter is not refreshed here, because both callers finish the screen right after
        // saving.
        MMKV.defaultMMKV().encode("dapp_search_history_key", gson.toJson(history));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dapp_search;
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // loadHistory uses adapter, so it depends on initListeners having created the adapter
        // before this runs.
        loadHistory();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        setHintWithSize(etSearch, getString(R.string.enter_web_address), 12);

        adapter = new DAppSearchAdapter(R.layout.item_dapp_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, getResources().getDrawable(R.drawable.divider_transparent_4), RecyclerView.VERTICAL));
        adapter.addChildClickViewIds(R.id.iv_delete);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onSuggestionClick(adapter1, view, position);
        });
        adapter.setOnItemChildClickListener((adapter12, view, position) -> {
            onSuggestionChildClick(adapter12, view, position);
        });
        // Gives the search field focus so that typing can start without a tap.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
    }
}
