package com.selverio.wallet.data.interact;

import com.selverio.wallet.net.response.Response;
import com.selverio.wallet.net.response.SupportAssetsResponse;
import com.selverio.wallet.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.Single;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.FeedbackResult;
import com.selverio.wallet.data.entity.Message;
import com.selverio.wallet.data.entity.Protocol;
import com.selverio.wallet.data.entity.UploadFileResult;
import com.selverio.wallet.greendao.db.DbOperations;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The app's data calls: the backend, the chains and the local database, each answered on the main
 * thread.
 */
public class CommonInteract {

    /** Every stored contact. */
    public static Single<List<Contact>> loadAllContacts() {
        return Single.fromCallable(DbOperations::loadAllContacts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Stores a new contact; answers its row id. */
    public static Single<Long> insertContact(Contact contact) {
        return Single.fromCallable(() -> DbOperations.insertContact(contact))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable updateContact(Contact contact) {
        return Completable.fromAction(() -> DbOperations.saveContact(contact))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable deleteContact(Contact contact) {
        return Completable.fromAction(() -> DbOperations.deleteContact(contact))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** One page of the device's messages. */
    public static Observable<Response<List<Message>>> loadMessages(String deviceId, int page) {
        return ApiClient.getInstance().getMessages(deviceId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The feedback types, key to label. */
    public static Observable<Response<Map<String, String>>> loadFeedbackType() {
        return ApiClient.getInstance().getFeedbackTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Response<FeedbackResult>> feedback(String type, String email, String content, String deviceId, String img) {
        return ApiClient.getInstance().submitFeedback(type, email, content, deviceId, img)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Uploads the photos one after the other; answers the reply of each, in order. */
    public static Single<List<Response<UploadFileResult>>> uploadFiles(List<Photo> photos) {
        return Observable.fromIterable(photos)
                .concatMap(photo -> {
                    File file = new File(photo.path);
                    return ApiClient.getInstance().uploadFile(file, file.getName());
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** A document page (agreement, privacy, tos) as HTML. */
    public static Observable<Response<Protocol>> loadProtocol(String type) {
        return ApiClient.getInstance().getProtocol(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** One page of the supported assets. */
    public static Observable<Response<SupportAssetsResponse>> loadCoins(int page, int size) {
        return ApiClient.getInstance().getSupportAssets(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
