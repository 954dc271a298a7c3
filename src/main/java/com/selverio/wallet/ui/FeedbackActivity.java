/*
 * Feedback form where the user picks one feedback type from a list loaded by FeedbackPresenter,
 * enters contact and content text, and may attach up to three photos chosen in the EasyPhotos
 * album. Photos live in selectedPhotos and are drawn into three fixed slots plus an add tile.
 * Submitting validates the input, shows a popup, and either sends the feedback at once or first
 * uploads the photos. After an upload, the presenter's showUploadedUrls callback sends the
 * feedback with the returned url. The presenter's success and error callbacks close the popup, and
 * success also closes the screen.
 */
package com.selverio.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.Feedback;
import com.selverio.wallet.data.entity.FeedbackResult;
import com.selverio.wallet.util.DensityUtils;
import com.selverio.wallet.util.DeviceInfo;
import com.selverio.wallet.util.EasyPhotosImageEngine;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.ui.adapter.FeedbackTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements FeedbackView {
    private FeedbackPresenter presenter;
    private FeedbackTypeAdapter typeAdapter;
    @BindView(R.id.rv_types)
    RecyclerView recyclerView;
    @BindView(R.id.iv_src1)
    ImageView ivSrc1;
    @BindView(R.id.cl1)
    ConstraintLayout cl1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;

    @BindView(R.id.iv_src2)
    ImageView ivSrc2;
    @BindView(R.id.cl2)
    ConstraintLayout cl2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_src3)
    ImageView ivSrc3;
    @BindView(R.id.cl3)
    ConstraintLayout cl3;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Current picker result. Each entry's path is what a slot stores as its tag, and the
     * delete handlers match on that path.
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Validated values are saved by the submit click so that showUploadedUrls can send them once
     * the upload finishes.
     */
    String feedbackKey = "";
    String contact = "";
    String content = "";

    /**
     * 打开图片选择器，在activityforResult里获取
     */
    private void openPhotoPicker() {
        // Request code 1 is the one onActivityResult checks. The current selection is passed in so
        // it shows as already picked, and setCount caps the pick at three.
        EasyPhotos.createAlbum(this, false, EasyPhotosImageEngine.getInstance())
                .setFileProviderAuthority(getPackageName() + ".fileProvider")//参数是AndroidManifest中配置的fileProvider的authorities
                .setPuzzleMenu(false)
                .setCount(3)
                .setSelectedPhotos(selectedPhotos)
                .setCleanMenu(false)
                .start(1);
    }

    /**
     * 显示已经选择的图片
     */
    private void showSelectedPhotos() {
        // Chooses slots by list size: n photos fill slots 1 to n, each with its path as tag and a
        // 10 dp rounded image, and the remaining slots are hidden. The add tile cl4 stays visible
        // unless n is 3; for example, 2 photos show cl1, cl2 and cl4 and hide cl3. A list longer
        // than three matches no branch and leaves the views as they were.
        if (selectedPhotos == null || selectedPhotos.isEmpty()) {
            cl1.setVisibility(View.GONE);
            cl2.setVisibility(View.GONE);
            cl3.setVisibility(View.GONE);
            cl4.setVisibility(View.VISIBLE);
        } else if (selectedPhotos.size() <= 1) {
            ivSrc1.setTag(selectedPhotos.get(0).path);
            Glide.with(FeedbackActivity.this).load(selectedPhotos.get(0).path).transform(new RoundedCorners(DensityUtils.dp2px(this, 10.0F))).into(ivSrc1);
            cl1.setVisibility(View.VISIBLE);
            cl2.setVisibility(View.GONE);
            cl3.setVisibility(View.GONE);
            cl4.setVisibility(View.VISIBLE);
        } else if (selectedPhotos.size() <= 2) {
            ivSrc1.setTag(selectedPhotos.get(0).path);
            Glide.with(FeedbackActivity.this).load(selectedPhotos.get(0).path).transform(new RoundedCorners(DensityUtils.dp2px(this, 10.0F))).into(ivSrc1);
            ivSrc2.setTag(selectedPhotos.get(1).path);
            Glide.with(FeedbackActivity.this).load(selectedPhotos.get(1).path).transform(new RoundedCorners(DensityUtils.dp2px(this, 10.0F))).into(ivSrc2);
            cl1.setVisibility(View.VISIBLE);
            cl2.setVisibility(View.VISIBLE);
            cl3.setVisibility(View.GONE);
            cl4.setVisibility(View.VISIBLE);
        } else if (selectedPhotos.size() <= 3) {
            ivSrc1.setTag(selectedPhotos.get(0).path);
            Glide.with(FeedbackActivity.this).load(selectedPhotos.get(0).path).transform(new RoundedCorners(DensityUtils.dp2px(this, 10.0F))).into(ivSrc1);
            ivSrc2.setTag(selectedPhotos.get(1).path);
            Glide.with(FeedbackActivity.this).load(selectedPhotos.get(1).path).transform(new RoundedCorners(DensityUtils.dp2px(this, 10.0F))).into(ivSrc2);
            ivSrc3.setTag(selectedPhotos.get(2).path);
            Glide.with(FeedbackActivity.this).load(selectedPhotos.get(2).path).transform(new RoundedCorners(DensityUtils.dp2px(this, 10.0F))).into(ivSrc3);
            cl1.setVisibility(View.VISIBLE);
            cl2.setVisibility(View.VISIBLE);
            cl3.setVisibility(View.VISIBLE);
            cl4.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showFeedbackTypes(Map<String, String> types) {
        // A null or empty map adds nothing. Each entry becomes one Feedback, with the entry's key
        // in feedback.key (the value later sent on submit) and its value in feedback.value.
        // addData appends, so item order follows the map's iteration order.
        if (types != null && !types.isEmpty()) {
            List<Feedback> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : types.entrySet()) {
                Feedback feedback = new Feedback();
                feedback.key = entry.getKey();
                feedback.value = entry.getValue();
                list.add(feedback);
            }
            typeAdapter.addData(list);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.feedback);
    }

    @Override
    public void showUploadedUrls(String url) {
        // Second half of a submit with photos: uses the fields saved at the submit click plus the
        // url string from the upload.
        LogUtils.debug("url = " + url);
        presenter.submitFeedback(feedbackKey, contact, content, DeviceInfo.get(this), url);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Also closes the popup shown on submit.
        showToast(msg);
        dismissPopup();
    }//showErrorMessage

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled. An empty or missing list keeps
        // the previous selection, while a non-empty one replaces it whole.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && !photos.isEmpty()) {
                selectedPhotos = photos;
                showSelectedPhotos();
            }
        }
    }

    @OnClick({R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3, R.id.cl4, R.id.btn_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete1: {
                // Finds the first photo whose path equals this slot's tag. Only this slot is
                // hidden; the others are not re-filled. cl4 comes back once fewer than three
                // photos remain.
                String path = (String) ivSrc1.getTag();
                Photo p = null;
                for (Photo photo : selectedPhotos) {
                    if (photo.path.equals(path)) {
                        p = photo;
                        break;
                    }
                }
                selectedPhotos.remove(p);
                cl1.setVisibility(View.GONE);
                if (selectedPhotos.size() < 3) {
                    cl4.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.cl4:
                openPhotoPicker();
                break;

            // Same path match as the first slot, for slot 2.
            case R.id.iv_delete2: {
                String path = (String) ivSrc2.getTag();
                Photo p = null;
                for (Photo photo : selectedPhotos) {
                    if (photo.path.equals(path)) {
                        p = photo;
                        break;
                    }
                }
                selectedPhotos.remove(p);
                cl2.setVisibility(View.GONE);
                if (selectedPhotos.size() < 3) {
                    cl4.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Same path match, for slot 3.
            case R.id.iv_delete3: {
                String path = (String) ivSrc3.getTag();
                Photo p = null;
                for (Photo photo : selectedPhotos) {
                    if (photo.path.equals(path)) {
                        p = photo;
                        break;
                    }
                }
                selectedPhotos.remove(p);
                cl3.setVisibility(View.GONE);
                if (selectedPhotos.size() < 3) {
                    cl4.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.btn_submit: {
                // feedbackKey is reset first so a key from an earlier attempt is not reused. The
                // first selected type wins, and the item click handler allows at most one.
                List<Feedback> types = typeAdapter.getData();
                feedbackKey = "";
                for (Feedback feedback : types) {
                    if (feedback.isSelect) {
                        feedbackKey = feedback.key;
                        break;
                    }
                }
                // Checks run in order type, contact, content; the first empty one shows its hint
                // and stops the submit.
                if (TextUtils.isEmpty(feedbackKey)) {
                    showToast(getString(R.string.feedback_type_hint));
                    return;
                }

                // trim makes whitespace-only input count as empty.
                contact = etContact.getText().toString().trim();
                if (TextUtils.isEmpty(contact)) {
                    showToast(getString(R.string.feedback_contact_hint));
                    return;
                }

                content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.feedback_content_hint));
                    return;
                }

                // showFeedbackResult and showErrorMessage are the callbacks that dismiss this
                // popup.
                showPopup();
                if (selectedPhotos.isEmpty()) {
                    // Without photos, the feedback goes out directly with an empty url.
                    presenter.submitFeedback(feedbackKey, contact, content, DeviceInfo.get(this), "");
                } else {
                    // With photos, submit continues in showUploadedUrls once the presenter reports
                    // the upload.
                    presenter.uploadFiles(selectedPhotos);
                }
                break;
            }
        }
    }

    @Override
    public void showFeedbackResult(FeedbackResult feedbackResult) {
        // The result's contents are not read; success just closes the screen.
        showToast(getString(R.string.submit_success));
        dismissPopup();
        this.finish();
    }//showFeedbackResult

    @Override
    public void showTypeLoadError(String msg) {
        // A failed type load is only logged, so the type list stays empty and submit will stop at
        // the type check.
        LogUtils.error(msg);
        dismissPopup();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // Relies on the presenter created in initData; the types arrive through showFeedbackTypes.
        presenter.loadFeedbackTypes();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new FeedbackPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // With the list still empty, this shows only the add tile.
        showSelectedPhotos();

        // The adapter starts empty and is filled by showFeedbackTypes.
        typeAdapter = new FeedbackTypeAdapter(R.layout.item_feedback_type, new ArrayList<Feedback>());
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(typeAdapter);
        // Tapping an item toggles it and clears every other item, so at most one type is selected
        // and tapping the selected one deselects it. For example, with A selected, tapping B
        // leaves only B selected.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Feedback> types = typeAdapter.getData();
            for (int i = 0; i < types.size(); i++) {
                Feedback t = types.get(i);
                if (i == position) {
                    t.isSelect = !t.isSelect;
                } else {
                    t.isSelect = false;
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
