/*
 * Shows a titled rich-text document fetched by type. start passes "title" and "type", onCreate
 * reads them before super.onCreate, initData creates the presenter, and onPostCreate asks it for
 * that type's protocol. onProtocolLoaded renders the protocol's content into the single text view,
 * and on error the view is left as it was.
 */
package com.selverio.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Protocol;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

public class RichTextActivity extends BaseActivity implements ProtocolView {

    @BindView(R.id.tv_content)
    TextView tvContent;
    private ProtocolPresenter presenter;
    private String title;
    private String type;

    public static void start(Context context, String title, String type) {
        Intent intent = new Intent(context, RichTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        // Read from the intent in onCreate, so it is null if the caller gave no title.
        return title;
    }

    @Override
    public void onProtocolLoaded(Protocol protocol) {
        // The cache directory is set up before rendering, while cache(CacheType.none) keeps this
        // result from being cached.
        RichText.initCacheDir(this);
        RichText.from(protocol.content).
                autoFix(true).
                autoPlay(true).
                borderSize(10.0f).
                borderRadius(50.0f).
                scaleType(ImageHolder.ScaleType.fit_center).
                size(Integer.MAX_VALUE, Integer.MIN_VALUE).resetSize(false).clickable(true).cache(CacheType.none)
                .into(tvContent);
    }

    @Override
    public void onProtocolError(String errMsg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // The presenter was created in initData and fetches content for the type passed in the
        // intent.
        presenter.loadProtocol(type);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new ProtocolPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_text;
    }
}
