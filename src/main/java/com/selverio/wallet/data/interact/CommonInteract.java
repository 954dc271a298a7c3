package com.selverio.wallet.data.interact;

import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;
import com.selverio.wallet.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's data calls: the backend, the chains and the local database, each answered on the main
 * thread.
 */
public class CommonInteract {

    /** One page of the supported assets. */
    public static Observable<Response<SupportAssetsResponse>> loadCoins(int page, int size) {
        return ApiClient.getInstance().getSupportAssets(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
