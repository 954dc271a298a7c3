/*
 * Receives the feedback screen's results: the type map, the uploaded URL string and the submission
 * result. Error messages are split between type loading and everything else.
 */
package com.selverio.wallet.ui;

import com.selverio.wallet.base.LifecycleProvider;
import com.selverio.wallet.data.entity.FeedbackResult;

import java.util.Map;

public interface FeedbackView extends LifecycleProvider {

    void showErrorMessage(String errorMessage);

    void showUploadedUrls(String urls);

    void showFeedbackResult(FeedbackResult result);

    void showFeedbackTypes(Map<String, String> typeList);

    void showTypeLoadError(String errorMessage);
}
