/*
 * Routes each Retrofit request to the host named by its url_name header and removes that header
 * before sending. For the "sr" tag it also adds VersionCode and DeviceId headers read through
 * DeviceInfo. Only scheme, host and port come from the mapped URL, so the path and query that
 * ApiService built stay as they were.
 */
package com.selverio.wallet.network;

import com.selverio.wallet.App;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.util.DeviceInfo;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl oldHttpUrl = original.url();
        Request.Builder builder = original.newBuilder();
        // Only the first url_name value counts, and requests without one are passed on untouched.
        List<String> urlnameList = original.headers("url_name");
        HttpUrl newBaseUrl ;
        Request request;
        if (urlnameList != null && urlnameList.size() > 0) {
            // Removed for every tagged request, unknown tags included, so the routing tag never
            // reaches a server.
            builder.removeHeader("url_name");
            String urlname = urlnameList.get(0);
            if ("sr".equals(urlname)) {
                int verCode = DeviceInfo.getVersionCode(App.appContext);
                // header() replaces any value already present rather than adding a second one.
                builder.header("VersionCode", String.valueOf(verCode));
                String  deviceId = DeviceInfo.getDeviceId(App.appContext);
                builder.header("DeviceId", deviceId);

                newBaseUrl = HttpUrl.parse(AppConstants.NodeUrls.qkiScanUrl);
            } else if ("etherscan".equals(urlname)) {
                newBaseUrl = HttpUrl.parse(AppConstants.NodeUrls.etherscanUrl);
            } else if ("ethgasstation".equals(urlname)) {
                newBaseUrl = HttpUrl.parse(AppConstants.NodeUrls.gasStationUrl);
            } else if ("qki_scan".equals(urlname)) {
                newBaseUrl = HttpUrl.parse(AppConstants.NodeUrls.quarkScoutUrl);
            }
            else  if ("heco_scan".equals(urlname)) {
                newBaseUrl = HttpUrl.parse(AppConstants.NodeUrls.hecoApiUrl);
            }
            else  if ("bsc_scan".equals(urlname)) {
                newBaseUrl = HttpUrl.parse(AppConstants.NodeUrls.bscApiUrl);
            }else  if ("debank_api".equals(urlname)) {
                newBaseUrl = HttpUrl.parse(AppConstants.NodeUrls.debankUrl);
            }
            else {
                // An unrecognised tag keeps the request's own URL, so only the header removal
                // takes effect.
                newBaseUrl = oldHttpUrl;
            }
            // For example, a request for /api?module=account&action=txlist tagged bsc_scan keeps
            // /api and its query but takes scheme, host and port from bscApiUrl. Any path inside
            // bscApiUrl is dropped.
            HttpUrl newFullUrl = oldHttpUrl
                    .newBuilder()
                    .scheme(newBaseUrl.scheme())
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            request = builder
                    .url(newFullUrl)
                    .build();
            return chain.proceed(request);
        } else {
            return chain.proceed(original);
        }
    }
}
