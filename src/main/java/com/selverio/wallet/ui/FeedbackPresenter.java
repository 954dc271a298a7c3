/*
 * Drives a feedback form by loading feedback types, uploading chosen photos and submitting the
 * form through CommonInteract, each bound to the view's lifecycle. Upload results are joined into
 * one comma-separated URL string for the view. For each request, a response that is not ok
 * surfaces its message, and a stream error surfaces the throwable's message, through the same view
 * error method.
 */
package com.selverio.wallet.ui;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.selverio.wallet.data.entity.FeedbackResult;
import com.selverio.wallet.data.entity.UploadFileResult;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.net.response.Response;

import java.util.List;
import java.util.Map;

public class FeedbackPresenter {

    private FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    public void loadFeedbackTypes() {
        CommonInteract.loadFeedbackType()
                .as(view.bindUntilDestroy())
                .subscribe(this::handleFeedbackTypes, this::handleFeedbackTypesError);
    }

    public void submitFeedback(String key, String contact, String content, String deviceId, String imageUrls) {
        CommonInteract.feedback(key, contact, content, deviceId, imageUrls)
                .as(view.bindUntilDestroy())
                .subscribe(this::handleFeedbackResult, this::handleFeedbackError);
    }

    private void handleFeedbackResult(Response response) throws Exception {
        // A response that is not ok and a failed request both end in showErrorMessage, so
        // submission has a single error path on the view.
        if (response.isOk()) {
            view.showFeedbackResult((FeedbackResult) response.getData());
        } else {
            view.showErrorMessage(response.getMsg());
        }
    }

    private void handleFeedbackError(Throwable throwable) throws Exception {
        view.showErrorMessage(throwable.getMessage());
    }

    private void handleFeedbackTypes(Response response) throws Exception {
        if (response.isOk()) {
            // The payload is cast to a map of strings without a check, so an entry of another type
            // fails later where the view reads it, not here.
            view.showFeedbackTypes((Map<String, String>) response.getData());
        } else {
            view.showTypeLoadError(response.getMsg());
        }
    }

    private void handleFeedbackTypesError(Throwable e) throws Exception {
        view.showTypeLoadError(e.getMessage());
    }

    public void uploadFiles(List<Photo> selectedPhotos) {
        CommonInteract.uploadFiles(selectedPhotos)
                .as(view.bindUntilDestroy())
                .subscribe(this::handleUploadResults, this::handleUploadError);
    }

    // Joins the URLs of the successful uploads with commas
    private void handleUploadResults(List responseList) throws Exception {
        // Example: three responses where the second is not ok give "a.jpg,c.jpg" from the first
        // and third src values. Failed uploads are dropped without notice, and with no successes
        // the view gets an empty string.
        String urls = "";

        for (int i = 0; i < responseList.size(); i++) {
            // The list is raw, so each element is cast to Response, and an element of another type
            // throws ClassCastException.
            Response response = (Response) responseList.get(i);
            if (response.isOk()) {
                if (urls.isEmpty()) {
                    urls += ((UploadFileResult) response.getData()).src;
                } else {
                    urls += "," + ((UploadFileResult) response.getData()).src;
                }
            }
        }

        view.showUploadedUrls(urls);
    }

    private void handleUploadError(Throwable e) throws Exception {
        view.showErrorMessage(e.getMessage());
    }
}
