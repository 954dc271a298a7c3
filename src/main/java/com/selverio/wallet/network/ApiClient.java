/*
 * Builds one shared Retrofit client for the app's HTTP APIs and exposes thin wrappers that fill in
 * fixed arguments before delegating to ApiService. getInstance hands out the singleton, and every
 * wrapper goes through getApi, which builds the Retrofit proxy on first use. Each request passes
 * through HeaderInterceptor, which reads the url_name header declared on the ApiService method and
 * points the request at the matching host. Each wrapper returns a cold RxJava Observable, so
 * nothing is sent until a caller subscribes, and subscribing twice sends the request twice.
 */
package com.selverio.wallet.network;

import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.CommonGas;
import com.selverio.wallet.data.entity.DAppResult;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.FeedbackResult;
import com.selverio.wallet.data.entity.Message;
import com.selverio.wallet.data.entity.MessageNum;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.Protocol;
import com.selverio.wallet.data.entity.RecoveryWallet;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.entity.UploadFileResult;
import com.selverio.wallet.net.response.EtherscanResponse;
import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Created lazily by getInstance; because that method is synchronized, threads racing on the
     * first call still end up with a single instance.
     */
    private static volatile ApiClient instance;

    /**
     * Built once by getApi and then reused by every wrapper, so createApi runs at most once per
     * ApiClient and later edits to its settings do not reach an existing proxy.
     */
    private ApiService api;

    public synchronized static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }


    /**
     * Synchronized on the ApiClient so two threads making their first request together cannot both
     * run createApi.
     */
    private synchronized ApiService getApi() {
        if (api == null) {
            api = createApi();
        }
        return api;
    }

    private ApiService createApi() {

        // Connect and read timeouts are each 60 seconds, so a stalled endpoint can hold a
        // subscriber for up to a minute before the Observable errors.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                //设置超时
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);

        // 添加url去动态处理url
        builder.addInterceptor(new HeaderInterceptor());
        // The base URL is only used as-is by requests tagged "sr", by requests with an unknown
        // tag, and by requests with no url_name at all, such as uploadFile. For every other tag
        // the interceptor replaces scheme, host and port.
        return new Retrofit.Builder()
                .baseUrl(AppConstants.NodeUrls.qkiScanUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Sends the file as a multipart part named "upload" with the given file name, always labelled
     * image/jpeg whatever the file holds. ApiService.uploadFile has no url_name header, so this
     * request goes to the base URL without the VersionCode and DeviceId headers.
     */
    public Observable<Response<UploadFileResult>> uploadFile(File file, String name) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", name, RequestBody.create(MediaType.parse("image/jpeg"), file));

        return getApi().uploadFile(part);
    }
    /**
     * Sent as a form-encoded POST, and the reply is read as a Response carrying a String.
     */
    public Observable<Response<String>> createWallet(String deviceId, String model, String wallet_name, String address) {
        return getApi().createWallet(deviceId, model, wallet_name, address);
    }
    /**
     * The address becomes a URL path segment in ApiService, so Retrofit percent-encodes it, and a
     * null address fails when the request is built.
     */
    public Observable<Response<RecoveryWallet>> recoverWallet(String address) {
        return getApi().recoverWallet(address);
    }

    public Observable<Response<FeedbackResult>> submitFeedback(String type, String email, String content, String deviceId, String img) {
        return getApi().submitFeedback(type, email, content, deviceId, img);
    }
    public Observable<Response<List<Banner>>> getBanners(String position) {
        return getApi().getBanners(position);
    }
    public Observable<EtherscanResponse<List<Transaction>>> getBscTokenTransfers(String myAddress, String contractAddress, int page) {
        // Page size is fixed at 10 and passed as the offset query. In the Etherscan-style API
        // offset is the number of records per page, so page 3 asks for records 21 to 30.
        return getApi().getBscTokenTransfers(myAddress, contractAddress, "YOUR_BSCSCAN_API_KEY", page, 10);
    }
    public Observable<EtherscanResponse<List<Transaction>>> getBscTransactions(String myAddress,int page) {
        return getApi().getBscTransactions(myAddress, "YOUR_BSCSCAN_API_KEY", page, 10);
    }

    public Observable<Response<SupportAssetsResponse>> getSupportAssets(int pageNum, int pageSize) {
        return getApi().getSupportAssets(pageNum,pageSize);
    }

    public Observable<Response<AppConfig>> getAppConfig(String device, String model, String source,String registration_id) {
        return getApi().getAppConfig(device,model,source,registration_id);
    }
    public Observable<Response<DAppResult>> getDApps() {
        return getApi().getDApps();
    }

    /**
     * Returns the gas body directly rather than a Response, matching how ApiService declares the
     * debank_api endpoint; chain is passed through unchanged.
     */
    public Observable<CommonGas> getGasPrices(String chain) {
        return getApi().getGasPrices(chain);
    }


    public Observable<EtherscanResponse<List<Transaction>>> getEtherscanAccountTransfers(String myAddress, int page) {
        // Follows the same paging rule as the BSC queries, 10 records per page, and supplies the
        // apikey string here so callers pass only address and page.
        return getApi().getEtherscanAccountTransfers(myAddress, "YOUR_ETHERSCAN_API_KEY", page, 10);
    }

    public Observable<EtherscanResponse<List<Transaction>>> getEtherscanTokenTransfers(String myAddress, String contractAddress, int page) {
        return getApi().getEtherscanTokenTransfers(myAddress, contractAddress, "YOUR_ETHERSCAN_API_KEY", page, 10);
    }

    public Observable<EthGas> getEthGas() {
        return getApi().getEthGas();
    }

    public Observable<EtherscanResponse<List<Transaction>>> getEtherscanTransactions(String myAddress, int page) {
        return getApi().getEtherscanTransactions(myAddress, "YOUR_ETHERSCAN_API_KEY", page, 10);
    }

    public Observable<Response<Map<String, String>>> getFeedbackTypes() {
        return getApi().getFeedbackTypes();
    }

    public Observable<EtherscanResponse<List<Transaction>>> getHecoTokenTransfers(String myAddress, String contractAddress, int page) {
        return getApi().getHecoTokenTransfers(myAddress, contractAddress, "YOUR_HECO_API_KEY", page, 10);
    }

    public Observable<EtherscanResponse<List<Transaction>>> getHecoTransactions(String myAddress, int page) {
        return getApi().getHecoTransactions(myAddress, "YOUR_HECO_API_KEY", page, 10);
    }

    public Observable<Response<MessageNum>> getNewMessageCount(String deviceId) {
        return getApi().getNewMessageCount(deviceId);
    }

    public Observable<Response<List<Message>>> getMessages(String deviceId, int pageNum) {
        // pageSize is fixed at 10 here, so a caller paging through messages only advances pageNum.
        return getApi().getMessages(deviceId, pageNum, 10);
    }

    public Observable<Response<List<Price>>> getPrices() {
        return getApi().getPrices();
    }

    public Observable<Response<Protocol>> getProtocol(String type) {
        return getApi().getProtocol(type);
    }

    public Observable<EtherscanResponse<List<Transaction>>> getQkiAccountTransfers(String myAddress, int page) {
        // Routed by the interceptor to the qki_scan host, with the same fixed page size of 10 as
        // the other transfer queries.
        return getApi().getQkiAccountTransfers(myAddress, "YOUR_ETHERSCAN_API_KEY", page, 10);
    }

    public Observable<EtherscanResponse<List<Transaction>>> getQkiTokenTransfers(String myAddress, String contractAddress, int page) {
        return getApi().getQkiTokenTransfers(myAddress, contractAddress, "YOUR_ETHERSCAN_API_KEY", page, 10);
    }

    public Observable<EtherscanResponse<List<Transaction>>> getQkiTransactions(String myAddress, int page) {
        return getApi().getQkiTransactions(myAddress, "YOUR_ETHERSCAN_API_KEY", page, 10);
    }

}
