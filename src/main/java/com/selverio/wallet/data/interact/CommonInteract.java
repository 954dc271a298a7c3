package com.selverio.wallet.data.interact;

import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.DAppResult;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;
import com.selverio.wallet.network.ApiClient;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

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

    /** The backend's DApps: the recommended ones and the other groups. */
    public static Observable<Response<DAppResult>> loadDApp() {
        return ApiClient.getInstance().getDApps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The banners of one position. */
    public static Observable<Response<List<Banner>>> loadBanner(String position) {
        return ApiClient.getInstance().getBanners(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The stored banners. */
    public static Observable<List<Banner>> loadLocalBanner() {
        return Observable.fromCallable(DbOperations::loadAllBanners)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Every stored DApp. */
    public static Observable<List<DApp>> loadLocalDApp() {
        return Observable.fromCallable(DbOperations::loadAllDApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The DApps marked favourite, last used first. */
    public static Observable<List<DApp>> loadFavoriteDApp() {
        return Observable.fromCallable(DbOperations::loadFavoriteDApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The DApps opened lately and not removed from the history, last used first; size 0 or less for all. */
    public static Observable<List<DApp>> loadLatestDApp(int size) {
        return Observable.fromCallable(() -> DbOperations.loadDeletedDApps(size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** True when something listens on ip:port; an error when nothing does. */
    public static Observable<Boolean> checkIp(String ip, int port) {
        return Observable.fromCallable(() -> {
                    try (Socket socket = new Socket()) {
                        socket.connect(new InetSocketAddress(ip, port), 1000);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<EthWallet>> loadAllWallet() {
        return Observable.fromCallable(DbOperations::loadAllEthWallets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
