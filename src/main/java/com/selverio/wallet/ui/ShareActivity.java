package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.CodeUtils;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.ShareItem;
import com.selverio.wallet.ui.adapter.ShareItemAdapter;
import com.selverio.wallet.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享
 */

public class ShareActivity extends BaseActivity {


  @BindView(R.id.iv_qr)
  ImageView ivQr;
  @BindView(R.id.iv_qr_2)
  ImageView ivQr2;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.cl_two)
  ConstraintLayout clTwo;

  private ShareItemAdapter shareAdapter;

  private Bitmap qrBitmap;

  private Bitmap shareBitmap;

  private String sharedFilePath;


  private Uri shareUri;


  /**
   * Copying with createBitmap is needed because the cached drawing is released by
   * destroyDrawingCache before the bitmap is returned.
   */
  public static Bitmap captureViewBitmap(View v) {
    v.setDrawingCacheEnabled(true);
    //若为false,则将 cache的drawing 设置为null，否则返回 cache的drawing
    v.buildDrawingCache();//生成 cache的drawing
    Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());//创建Bitmap
    v.destroyDrawingCache();//销毁cache的drawing，该task执行完毕
    return bitmap;
  }


  private void shareToApp(BaseQuickAdapter adapter, View view, int position) {

    // Each tap captures and saves a new file whose name carries the current time in milliseconds,
    // so earlier files are not overwritten; sharedFilePath remembers only the latest.
    shareBitmap = captureViewBitmap(clTwo);
    sharedFilePath = FileUtils.saveBitmap("qkpay_" + System.currentTimeMillis() + ".jpeg", shareBitmap, this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      shareUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", new File(sharedFilePath));
    } else {
      shareUri = Uri.fromFile(new File(sharedFilePath));
    }

    ShareItem shareItem = (ShareItem) adapter.getData().get(position);
    Intent tempIntent = new Intent();
    tempIntent.setAction(Intent.ACTION_SEND);
    tempIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
    tempIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    tempIntent.setType("image/*");
    // Targeting the exact activity found by queryShareTargets skips the system chooser.
    tempIntent.setClassName(shareItem.getPackageName(),shareItem.getName());
    startActivity(tempIntent);
  }


  public static void start(Activity from) {
    Intent intent = new Intent(from, ShareActivity.class);
    from.startActivity(intent);
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.share);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_share;
  }

  public List<ShareItem> queryShareTargets() {
    List<ShareItem> shareItemList = new ArrayList<>();
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/*");
    PackageManager pm = getPackageManager();

    List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);

    for (ResolveInfo info : infos) {
      String packageName = info.activityInfo.packageName;
      if (packageName.contains("com.tencent.mm")) {
        shareItemList.add(new ShareItem(
                info.loadLabel(pm).toString(),
                info.loadIcon(pm),
                info.activityInfo.packageName,
                info.activityInfo.name));
      }

    }
    for (ResolveInfo info : infos) {
      String packageName = info.activityInfo.packageName;
      if (!packageName.contains("com.tencent.mm")) {
        shareItemList.add(new ShareItem(
                info.loadLabel(pm).toString(),
                info.loadIcon(pm),
                info.activityInfo.packageName,
                info.activityInfo.name));
      }
    }
    return shareItemList;
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (qrBitmap != null) {
      qrBitmap = null;
    }
    if (shareBitmap != null) {
      shareBitmap = null;
    }

    // Only the most recently shared file is deleted; a null or empty path means nothing was
    // shared.
    if (!TextUtils.isEmpty(sharedFilePath)) {
      FileUtils.deleteFile(sharedFilePath);
    }

  }

  @Override
  protected void initListeners() {
    super.initListeners();

    AppConfig config = MainActivity.appConfig;
    // With no app config the QR encodes an empty string; the image is half the screen width
    // square, with the logo bitmap passed as the fourth argument, and both image views share it.
    qrBitmap = CodeUtils.createImage(config == null ? "" : config.getVersion().getAndroid().getDownloadUrl(),
            com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / 2,
            com.blankj.utilcode.util.ScreenUtils.getScreenWidth() / 2,
            BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_logo, null));
    ivQr.setImageBitmap(qrBitmap);
    ivQr2.setImageBitmap(qrBitmap);

    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    shareAdapter = new ShareItemAdapter(R.layout.item_share, queryShareTargets());
    recyclerView.setAdapter(shareAdapter);

    // The position indexes the list that queryShareTargets built, which shareToApp reads back
    // through the adapter.
    shareAdapter.setOnItemClickListener((adapter, view, position) -> shareToApp(adapter, view, position));

  }
}
