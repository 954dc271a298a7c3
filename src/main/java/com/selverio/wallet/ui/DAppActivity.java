package com.selverio.wallet.ui;

import android.content.Context;
import android.content.Intent;

import com.selverio.wallet.data.entity.DApp;

/**
 * A centralised DApp (is_dec 0): its page under its name, as a plain web page without the
 * wallet's web3 provider.
 */
public class DAppActivity extends WebActivity {

    public static void start(Context context, DApp dApp) {
        Intent intent = new Intent(context, DAppActivity.class);
        intent.putExtra("url", dApp.href);
        intent.putExtra("title", dApp.name);
        context.startActivity(intent);
    }
}
