/*
 * Keeps the locally stored coin list in line with the server's supported assets.
 * loadSupportedCoins passes the page and 200 to CommonInteract.loadCoins. A successful response
 * goes through saveCoins, which refreshes, adds and prunes stored coins. A response that is not
 * ok, or a stream error, parses an embedded default list instead and writes it through
 * saveDefaultCoins, but only when no orphan coins are stored. startCountdown is separate: it
 * drives a short countdown on the view and is passed through view.bindUntilDestroy(), and the view
 * is the only state the methods share.
 */
package com.selverio.wallet.ui;

import android.text.TextUtils;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;
import com.selverio.wallet.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CoinListPresenter implements ProgressCallback {

    private MessageView view;

    public CoinListPresenter(MessageView view) {
        this.view = view;
    }

    @Override
    public void loadSupportedCoins(int page) {
        // The page is passed straight through as the first argument.
        CommonInteract.loadCoins(page, 200)
                .subscribe(this::handleCoinsResponse
                        , this::handleLoadError);
    }

    /**
     * intervalRange emits 0, 1 and 2, the first at once and the next two one second apart, so the
     * view shows 3, 2, then 1, and onCountdownFinished runs right after the third tick, about two
     * seconds after the start.
     */
    @Override
    public void startCountdown() {
        // 3-second countdown shown on the main thread, then the view is notified
        Observable.intervalRange(0L, 3, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> updateCountdown(3, tick))
                .doOnComplete(this::notifyCompleted)
                .as(view.bindUntilDestroy())
                .subscribe();
    }

    /**
     * The shown value is countdown minus tick, so countdown 3 with tick 2 shows 1; it runs on the
     * main thread because of the observeOn upstream.
     */
    private void updateCountdown(int countdown, Long tick) throws Exception {
        view.showCountdown(countdown - tick);
    }

    private void notifyCompleted() throws Exception {
        view.onCountdownFinished();
    }

    /**
     * A response that is not ok is handled like a failed request: the built-in list replaces the
     * server's.
     */
    private void handleCoinsResponse(Response response) throws Exception {
        if (response.isOk()) {
            // The payload has two levels: the response data must be a SupportAssetsResponse, whose
            // own getData holds the list, and any other payload type makes this cast throw.
            List<Coin> coinList = ((SupportAssetsResponse) response.getData()).getData();

            saveCoins(coinList);
        } else {
            // Fall back to the built-in default asset list
            List<Coin> result = new Gson().fromJson("[{\"id\":1,\"net_type_id\":2,\"assets_name\":\"Ethereum\",\"symbol\":\"ETH\",\"icon\":\"http://cdn.coinassets.example/public/sgK19EEmrnWtek7ShlmOwFEfrD4hwdREp8l8M4PP.jpeg\",\"description\":\"以太坊（英语：Ethereum）是一个开源的有智能合约功能的公共区块链平台。通过其专用加密货币以太币（Ether，又称“以太币”）提供去中心化的虚拟机（称为“以太虚拟机”EthereumVirtualMachine）来处理点对点合约。以太坊的概念首次在2013至2014年间由程序员维塔利克·布特林受比特币启发后提出，大意为“下一代加密货币与去中心化应用平台”，在2014年透过ICO众筹得以开始发展。\",\"contract\":\"\",\"is_main\":1,\"is_active\":1,\"created_at\":\"2020-05-11T07:39:08.000000Z\",\"updated_at\":\"2020-05-11T07:39:08.000000Z\",\"decimals\":18,\"show_decimals\":8,\"price\":213.88,\"network\":{\"id\":2,\"name\":\"Ethereum\",\"created_at\":\"2020-05-11T02:43:42.000000Z\",\"updated_at\":\"2020-05-11T02:43:42.000000Z\"}},{\"id\":2,\"net_type_id\":1,\"assets_name\":\"QKI\",\"symbol\":\"QKI\",\"icon\":\"http://cdn.coinassets.example/public/sgK19EEmrnWtek7ShlmOwFEfrD4hwdREp8l8M4PP.jpeg\",\"description\":\"夸克区块链是一个应用型的公链，链上应用用户数已突破千万，各种新的区块链应用也在迅速出现，逐渐完善夸克区块链生态。QKI是夸克区块链中的燃料，任何链上操作都需要QKI。\",\"contract\":\"\",\"is_main\":1,\"is_active\":1,\"created_at\":\"2020-05-11T07:39:08.000000Z\",\"updated_at\":\"2020-05-11T07:39:08.000000Z\",\"decimals\":18,\"show_decimals\":8,\"price\":3.518,\"network\":{\"id\":1,\"name\":\"QKI\",\"created_at\":\"2020-05-11T02:43:38.000000Z\",\"updated_at\":\"2020-05-11T02:43:38.000000Z\"}}]", new TypeToken<List<Coin>>(){}.getType());

            // saveDefaultCoins writes this list only when no orphan coins are stored, so an
            // existing store is left as it is.
            saveDefaultCoins(result);
        }
    }

    private void handleLoadError(Throwable e) throws Exception {
        // The same embedded list as the non-ok branch of handleCoinsResponse, so both failure
        // paths write the same defaults.
        List<Coin> result = new Gson().fromJson("[{\"id\":1,\"net_type_id\":2,\"assets_name\":\"Ethereum\",\"symbol\":\"ETH\",\"icon\":\"http://cdn.coinassets.example/public/sgK19EEmrnWtek7ShlmOwFEfrD4hwdREp8l8M4PP.jpeg\",\"description\":\"以太坊（英语：Ethereum）是一个开源的有智能合约功能的公共区块链平台。通过其专用加密货币以太币（Ether，又称“以太币”）提供去中心化的虚拟机（称为“以太虚拟机”EthereumVirtualMachine）来处理点对点合约。以太坊的概念首次在2013至2014年间由程序员维塔利克·布特林受比特币启发后提出，大意为“下一代加密货币与去中心化应用平台”，在2014年透过ICO众筹得以开始发展。\",\"contract\":\"\",\"is_main\":1,\"is_active\":1,\"created_at\":\"2020-05-11T07:39:08.000000Z\",\"updated_at\":\"2020-05-11T07:39:08.000000Z\",\"decimals\":18,\"show_decimals\":8,\"price\":213.88,\"network\":{\"id\":2,\"name\":\"Ethereum\",\"created_at\":\"2020-05-11T02:43:42.000000Z\",\"updated_at\":\"2020-05-11T02:43:42.000000Z\"}},{\"id\":2,\"net_type_id\":1,\"assets_name\":\"QKI\",\"symbol\":\"QKI\",\"icon\":\"http://cdn.coinassets.example/public/sgK19EEmrnWtek7ShlmOwFEfrD4hwdREp8l8M4PP.jpeg\",\"description\":\"夸克区块链是一个应用型的公链，链上应用用户数已突破千万，各种新的区块链应用也在迅速出现，逐渐完善夸克区块链生态。QKI是夸克区块链中的燃料，任何链上操作都需要QKI。\",\"contract\":\"\",\"is_main\":1,\"is_active\":1,\"created_at\":\"2020-05-11T07:39:08.000000Z\",\"updated_at\":\"2020-05-11T07:39:08.000000Z\",\"decimals\":18,\"show_decimals\":8,\"price\":3.518,\"network\":{\"id\":1,\"name\":\"QKI\",\"created_at\":\"2020-05-11T02:43:38.000000Z\",\"updated_at\":\"2020-05-11T02:43:38.000000Z\"}}]", new TypeToken<List<Coin>>(){}.getType());

        saveDefaultCoins(result);

        // Logging comes after the fallback write, so an exception thrown by saveDefaultCoins skips
        // the log.
        LogUtils.error(e.getMessage());
    }

    private void saveCoins(List<Coin> coinList) {
        // Orphan coins are looked up before anything is written, so the set deleted below reflects
        // the store as it was when the response arrived.
        List<Coin> orphanCoins = DbOperations.findOrphanCoins();

        // An empty server list keeps the orphans, so an empty response does not remove them.
        if (coinList != null && !coinList.isEmpty()) {
            DbOperations.deleteCoins(orphanCoins);
        }

        for (Coin coin : coinList) {
            // Null or empty contracts become "" so the contract equals check in the matching loop
            // compares two strings; balance and value start at "0" for each incoming coin.
            coin.setContract(TextUtils.isEmpty(coin.getContract()) ? "" : coin.getContract());
            coin.setBalance("0");
            coin.setValue("0");
        }

        DbOperations.saveCoins(coinList);

        // The reload includes the coins just saved, so the matching below, not the save, decides
        // which stored coins survive.
        List<Coin> existCoins = DbOperations.loadAllCoins();

        // Mark stored coins that are still supported and refresh their details
        for (Coin exist : existCoins) {
            for (Coin coin : coinList) {
                // Names match case-insensitively and contracts exactly: a stored "eth" with
                // contract "" matches an incoming "ETH" with "", but differing contract text does
                // not. On a match, contract, icon and both decimals are copied from the server
                // entry, while stored balance and value are kept.
                if (coin.getName().equalsIgnoreCase(exist.getName()) && coin.getContract().equals(exist.getContract())) {
                    exist.isExist = true;
                    exist.setContract(coin.getContract());
                    exist.setIcon(coin.getIcon());
                    exist.setDecimals(coin.getDecimals());
                    exist.setShowDecimals(coin.getShowDecimals());
                }
            }
        }

        // Saving before the delete pass stores the refreshed details of each matched coin.
        DbOperations.saveCoins(existCoins);

        // Remove stored coins that are no longer supported, unless added by the user
        for (Coin exist : existCoins) {
            // A stored coin is deleted when no server entry matched it in this pass, unless
            // isCustomize is 1, so customized coins stay even after the server drops them.
            if (!exist.isExist && exist.isCustomize != 1) {
                DbOperations.deleteCoin(exist);
            }
        }
    }

    /**
     * 兜底插入默认资产列表
     */
    private void saveDefaultCoins(List<Coin> coinList) {
        // Defaults are inserted only when the orphan lookup returns null or an empty list; if any
        // orphan coin is stored, nothing is written and the given list is ignored.
        List<Coin> orphanCoins = DbOperations.findOrphanCoins();
        if (orphanCoins == null || orphanCoins.isEmpty()) {
            for (Coin coin : coinList) {
                // Same normalisation as saveCoins: contract becomes "" when empty, and balance and
                // value start at "0".
                coin.setContract(TextUtils.isEmpty(coin.getContract()) ? "" : coin.getContract());
                coin.setBalance("0");
                coin.setValue("0");
            }

            DbOperations.saveCoins(coinList);
        }
    }
}
