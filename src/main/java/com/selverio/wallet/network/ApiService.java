/*
 * Declares the HTTP endpoints the wallet calls, as a Retrofit interface that ApiClient turns into
 * a proxy. Each method's url_name header is a routing tag that HeaderInterceptor strips and maps
 * to a host. This lets one Retrofit instance reach the explorers tagged etherscan, qki_scan,
 * bsc_scan and heco_scan, two gas endpoints, and the "sr" backend. Paths start with "/", so
 * Retrofit resolves them from the host root and ignores any path in the base URL. Explorer calls
 * return EtherscanResponse, backend calls return Response, and both gas calls return their bodies
 * unwrapped.
 */
package com.selverio.wallet.network;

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

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @GET("/api?module=account&action=tokentx&sort=desc")
    @Headers({"url_name:etherscan"})
    Observable<EtherscanResponse<List<Transaction>>> getEtherscanAccountTransfers(
            @Query("address") String myAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);

    /**
     * Adds a contractAddress query so the explorer returns only transfers of that one token
     * contract.
     */
    @GET("/api?module=account&action=tokentx&sort=desc")
    @Headers({"url_name:etherscan"})
    Observable<EtherscanResponse<List<Transaction>>> getEtherscanTokenTransfers(
            @Query("address") String myAddress,
            @Query("contractAddress") String contractAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);

    /**
     * Same tokentx query shape as the etherscan variant, but tagged qki_scan so the interceptor
     * sends it to quarkScoutUrl's host.
     */
    @GET("/api?module=account&action=tokentx&sort=desc")
    @Headers({"url_name:qki_scan"})
    Observable<EtherscanResponse<List<Transaction>>> getQkiTokenTransfers(
            @Query("address") String myAddress,
            @Query("contractaddress") String contractAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);

    @GET("/api?module=account&action=tokentx&sort=desc")
    @Headers({"url_name:qki_scan"})
    Observable<EtherscanResponse<List<Transaction>>> getQkiAccountTransfers(
            @Query("address") String myAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);

    /**
     * Takes no parameters: the JSON file path is requested from the ethgasstation host and parsed
     * straight into EthGas.
     */
    @GET("/json/ethgasAPI.json")
    @Headers({"url_name:ethgasstation"})
    Observable<EthGas> getEthGas();

    /**
     * txlist returns ordinary transactions across the block range fixed in the path, newest first
     * because of sort=desc.
     */
    @GET("/api?module=account&action=txlist&startblock=0&endblock=99999999&sort=desc")
    @Headers({"url_name:qki_scan"})
    Observable<EtherscanResponse<List<Transaction>>> getQkiTransactions(
            @Query("address") String myAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);

    /**
     * The backend pages with pageNum and pageSize, not the explorers' page and offset.
     */
    @GET("/api/assets_type")
    @Headers({"url_name:sr"})
    Observable<Response<SupportAssetsResponse>> getSupportAssets(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same txlist query as the qki_scan variant, pointed by the bsc_scan tag at bscApiUrl's host.
     */
    @GET("/api?module=account&action=txlist&startblock=0&endblock=99999999&sort=desc")
    @Headers({"url_name:bsc_scan"})
    Observable<EtherscanResponse<List<Transaction>>> getBscTransactions(
            @Query("address") String myAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);
    @GET("/api?module=account&action=tokentx&sort=desc")
    @Headers({"url_name:bsc_scan"})
    Observable<EtherscanResponse<List<Transaction>>> getBscTokenTransfers(
            @Query("address") String myAddress,
            @Query("contractAddress") String contractAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);

    /**
     * Same txlist query again, sent to hecoApiUrl's host through the heco_scan tag.
     */
    @GET("/api?module=account&action=txlist&startblock=0&endblock=99999999&sort=desc")
    @Headers({"url_name:heco_scan"})
    Observable<EtherscanResponse<List<Transaction>>> getHecoTransactions(
            @Query("address") String myAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);
    @GET("/api?module=account&action=tokentx&sort=desc")
    @Headers({"url_name:heco_scan"})
    Observable<EtherscanResponse<List<Transaction>>> getHecoTokenTransfers(
            @Query("address") String myAddress,
            @Query("contractAddress") String contractAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);
    @GET("/api?module=account&action=txlist&startblock=0&endblock=99999999&sort=desc")
    @Headers({"url_name:etherscan"})
    Observable<EtherscanResponse<List<Transaction>>> getEtherscanTransactions(
            @Query("address") String myAddress,
            @Query("apikey") String apikey,
            @Query("page") int page,
            @Query("offset") int offset);

    /**
     * chain selects which network's gas prices come back, and the body maps straight to CommonGas
     * without a wrapper.
     */
    @GET("/chain/gas_price_dict_v2")
    @Headers({"url_name:debank_api"})
    Observable<CommonGas> getGasPrices(@Query("chain") String chain);

    /**
     * Besides the device_id query, the interceptor adds VersionCode and DeviceId headers to every
     * "sr" request.
     */
    @GET("/api/messages/new_num")
    @Headers({"url_name:sr"})
    Observable<Response<MessageNum>> getNewMessageCount(@Query("device_id") String deviceId);

    @GET("/api/messages")
    @Headers({"url_name:sr"})
    Observable<Response<List<Message>>> getMessages(@Query("device_id") String deviceId,
                                                    @Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    @GET("/api/banners")
    @Headers({"url_name:sr"})
    Observable<Response<List<Banner>>> getBanners(@Query("position") String position);

    @GET("/api/qkpay/config")
    @Headers({"url_name:sr"})
    Observable<Response<AppConfig>> getAppConfig(@Query("device_id") String deviceId,
                                                 @Query("model") String model,
                                                 @Query("source") String source,
                                                 @Query("registration_id") String registrationId);
    @GET("/api/dapps")
    @Headers({"url_name:sr"})
    Observable<Response<DAppResult>> getDApps();

    @FormUrlEncoded
    @Headers({"url_name:sr"})
    @POST("/api/wallets")
    Observable<Response<String>> createWallet(@Field("device_id") String deviceId,
                                              @Field("model") String model,
                                              @Field("wallet_name") String walletName,
                                              @Field("address") String address);

    /**
     * {address} is filled from the argument and the POST carries no body; Retrofit rejects a null
     * path value when building the request.
     */
    @Headers({"url_name:sr"})
    @POST("/api/wallets/{address}/recovery")
    Observable<Response<RecoveryWallet>> recoverWallet(@Path("address") String address);

    /**
     * Form-encoded like createWallet; img is an ordinary string field, not a file part.
     */
    @FormUrlEncoded
    @Headers({"url_name:sr"})
    @POST("/api/feedbacks")
    Observable<Response<FeedbackResult>> submitFeedback(@Field("type") String type,
                                                 @Field("email") String email,
                                                 @Field("content") String content,
                                                 @Field("device_id") String deviceId,
                                                 @Field("img") String img);

    /**
     * Has no url_name header, so HeaderInterceptor passes it on unchanged to the Retrofit base URL
     * and adds no VersionCode or DeviceId headers.
     */
    @Multipart
    @POST("/api/common/upload")
    Observable<Response<UploadFileResult>> uploadFile(@Part MultipartBody.Part part);

    /**
     * Gson decodes the data into a map of String keys to String values.
     */
    @GET("/api/feedbacks/type")
    @Headers({"url_name:sr"})
    Observable<Response<Map<String, String>>> getFeedbackTypes();

    @GET("/api/assets_type/price")
    @Headers({"url_name:sr"})
    Observable<Response<List<Price>>> getPrices();

    /**
     * {type} is substituted into the path, so each page type is its own URL under /api/pages.
     */
    @GET("/api/pages/{type}")
    @Headers({"url_name:sr"})
    Observable<Response<Protocol>> getProtocol(@Path("type") String type);
}
