/*
 * Runs the wallet's main screen: a four-page ViewPager2 switched only by the bottom navigation
 * bar, plus an app-wide floating shortcut window. After creation, onPostCreate forwards a
 * "wcintent:" launch extra to WalletConnectActivity and asks the presenter for prices, gas prices,
 * banners, remote config and node status. The presenter answers through the HomeDataView
 * callbacks, which cache results in static fields that getPrices and gasForChain expose. The
 * remote config rewrites node and explorer URLs and may start an update download. DaemonService is
 * started on creation and on return to foreground, and stopped in background, while the float's
 * list and position live in MMKV and are rebuilt on each FloatChangeEvent.
 */
package com.selverio.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.selverio.wallet.App;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.AppConfig;
import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.CommonGas;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.UrlBean;
import com.selverio.wallet.data.entity.eventbus.FloatChangeEvent;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ipfs.DaemonService;
import com.selverio.wallet.network.BscWeb3Holder;
import com.selverio.wallet.network.HecoWeb3Holder;
import com.selverio.wallet.network.RpcWeb3Holder;
import com.selverio.wallet.ui.adapter.ManagerViewPagerAdapter;
import com.selverio.wallet.ui.customview.BannerPopupView;
import com.selverio.wallet.ui.customview.FloatDetailPopupView;
import com.selverio.wallet.ui.customview.FloatLayout;
import com.selverio.wallet.ui.customview.appupdate.config.UpdateConfig;
import com.selverio.wallet.ui.customview.updater.manager.AppUpdateBuilder;
import com.selverio.wallet.util.ActivityStackManager;
import com.selverio.wallet.util.AmountFormatter2;
import com.selverio.wallet.util.DeviceInfo;
import com.selverio.wallet.util.FileUtils;
import com.selverio.wallet.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HomeDataView so the presenter can deliver results, and the app-status listener so the
 * daemon service follows foreground and background changes.
 */
public class MainActivity extends BaseActivity implements HomeDataView, Utils.OnAppStatusChangedListener {
	@BindView(R.id.viewpager)
	ViewPager2 viewpager;
	@BindView(R.id.bottom_navigation_view)
	BottomNavigationView bottomNavigationView;
	private HomePresenter presenter;
	
	private ManagerViewPagerAdapter pagerAdapter;
	/**
	 * Zero means back has not been pressed yet; otherwise it holds the time of the last warning
	 * press, used by the two-second exit window in onBackPressed.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Static caches shared with the static accessors below; they outlive this instance until
	 * onDestroy clears them, and each callback only overwrites them with non-null data.
	 */
	private static List<Price> prices;
	private static CommonGas commonGas;
	private static EthGas ethGas;
	/**
	 * Latest BSC gas price in wei, read by gasForChain for the BSC branch.
	 */
	private static BigInteger gasPriceWei;
	/**
	 * Public so other code can read the last remote config; showNodeStatus also uses it to pick a
	 * fallback QKI node.
	 */
	public static AppConfig appConfig;
	
	/**
	 * Set only when checkAppUpdate finds a newer version, so onDestroy must null-check it.
	 */
	private AppUpdateBuilder appUpdater;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Registers this activity with the shared activity stack manager.
		ActivityStackManager.getInstance().push(this);
	}
	
	/**
	 * Reads the ipfs/version file under the app's external files directory and deletes the whole
	 * ipfs directory when its number is not 11. Any failure, such as no external storage or
	 * non-numeric file content, is caught and logged so that startup goes on.
	 */
	private void clearOldIpfsData() {
		try {
			String path = getExternalFilesDir(null).getAbsolutePath() + "/ipfs/version";
			File file = new File(path);
			if (file.isFile() && file.exists()) {
				String old = FileUtils.readFile(file);
				if (Integer.valueOf(old) != 11) {
					FileUtils.deleteRecursively(new File(getExternalFilesDir(null).getAbsolutePath() + "/ipfs"));
				}
			}
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}
	
	/**
	 * Chooses gas values by comparing network names case-insensitively: QKI gets fixed values,
	 * HECO scales the cached fast price, BSC scales the cached wei price, and every other network
	 * returns the cached ethGas, which is null until showEthGas has received data.
	 */
	public static EthGas gasForChain(AppConstants.NetworkType networkType) {
		if (AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(networkType.getName())) {
			return new EthGas(1500, 2000, 1500, 1500);
		} else if (AppConstants.NetworkType.HECO.getName().equalsIgnoreCase(networkType.getName())) {
			// HECO uses the fast price converted to gwei and multiplied by ten for all four
			// values, and falls back to fixed values until showCommonGas has delivered data.
			if (commonGas != null && commonGas.data != null) {
				return new EthGas(
						AmountFormatter2.convert(commonGas.data.fast.price, AmountFormatter2.EthUnit.GWEI).multiply(BigDecimal.TEN).intValue(),
						AmountFormatter2.convert(commonGas.data.fast.price, AmountFormatter2.EthUnit.GWEI).multiply(BigDecimal.TEN).intValue(),
						AmountFormatter2.convert(commonGas.data.fast.price, AmountFormatter2.EthUnit.GWEI).multiply(BigDecimal.TEN).intValue(),
						AmountFormatter2.convert(commonGas.data.fast.price, AmountFormatter2.EthUnit.GWEI).multiply(BigDecimal.TEN).intValue()
				);
			} else {
				return new EthGas(30, 190, 23, 23);
			}
		} else if (AppConstants.NetworkType.BSC.getName().equalsIgnoreCase(networkType.getName())) {
			// The BSC fallback applies until showBscGasPrice has delivered a price.
			if (gasPriceWei == null) {
				return new EthGas(120, 150, 100, 80);
			} else {
				// Example: 5,000,000,000 wei is 5 gwei, giving 50, 60, 50, 50, because the second
				// value uses a factor of 12 and the others use 10.
				BigDecimal gasFast = AmountFormatter2.weiToUnit(new BigDecimal(gasPriceWei), AmountFormatter2.EthUnit.GWEI);
				return new EthGas(
						gasFast.multiply(BigDecimal.TEN).intValue(),
						gasFast.multiply(new BigDecimal(12)).intValue(),
						gasFast.multiply(BigDecimal.TEN).intValue(),
						gasFast.multiply(BigDecimal.TEN).intValue()
				);
			}
		} else {
			return ethGas;
		}
	}
	
	private void showBannerPopup(List<Banner> data) {
		// A null or empty banner list shows no popup at all.
		if (data == null || data.isEmpty()) {
			return;
		}
		new XPopup.Builder(this)
				.enableDrag(false)
				.asCustom(new BannerPopupView(this, data))
				.show();
	}
	
	/**
	 * Maps each menu id to page 0 to 3 without a smooth scroll. It returns true for every item, so
	 * the bar always marks the tapped item as selected.
	 */
	private boolean onBottomNavItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.page_home) {
			viewpager.setCurrentItem(0, false);
		} else if (item.getItemId() == R.id.page_web) {
			viewpager.setCurrentItem(1, false);
		} else if (item.getItemId() == R.id.page_web2) {
			viewpager.setCurrentItem(2, false);
		} else if (item.getItemId() == R.id.page_me) {
			viewpager.setCurrentItem(3, false);
		}
		return true;
	}
	
	/**
	 * Layout callback passed to EasyFloat in showFloat; it fills the new float view.
	 */
	private void onFloatViewCreated(View view) {
		setupFloat(view);
	}
	
	private void onFloatTapped(View view) {
		showFloatDetailPopup(view);
	}
	
	/**
	 * Prefers the prices the presenter delivered and falls back to the database when none have
	 * arrived yet or onDestroy has cleared them.
	 */
	public static List<Price> getPrices() {
		if (prices != null) {
			return prices;
		}
		return DbOperations.loadAllPrices();
	}
	
	public static void start(Activity activity) {
		Intent starter = new Intent(activity, MainActivity.class);
		activity.startActivity(starter);
	}
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// A launch extra "ws_data" that starts with "wcintent:" is passed whole to
		// WalletConnectActivity as "wcCode"; any other value is ignored.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String data = bundle.getString("ws_data");
			if (!TextUtils.isEmpty(data) && data.startsWith("wcintent:")) {
				Intent intent = new Intent(this, WalletConnectActivity.class);
				intent.putExtra("wcCode", data);
				startActivity(intent);
			}
		}
		
		// These requests run independently and each reports back through its own show or error
		// callback, so their results may arrive in any order.
		presenter.loadPrices();
		presenter.loadEthGasPrice();
		presenter.loadHecoGasPrice();
		presenter.loadBscGasPrice();
		presenter.handleTransactions();
		presenter.loadBanner();
		String deviceId = DeviceInfo.getDeviceId(this);
		String deviceName = DeviceInfo.getDeviceModel();
		// Uses the current JPush registration ID and falls back to the value stored in MMKV under
		// "register_Id" when JPush has none yet.
		String registerId = TextUtils.isEmpty(JPushInterface.getRegistrationID(App.appContext)) ? MMKV.defaultMMKV().decodeString("register_Id") : JPushInterface.getRegistrationID(App.appContext);
		presenter.loadConfig(deviceId, deviceName, "android", registerId);
		presenter.checkNodeStatus();
		// Restores the floating window from stored data, then starts the daemon service.
		refreshFloat();
		startDaemon();
	}
	
	/**
	 * For each of QKI, HECO and BSC, a non-empty explorer URL from the config replaces the current
	 * one. The RPC URL comes from the node the user chose, stored in MMKV, or else from the first
	 * node in the config. The matching Web3 holder is reset only when the URL was changed, so the
	 * next call uses the new endpoint.
	 */
	private void applyNetworkConfig(AppConfig config) {
		if (config.getNetwork() != null) {
			AppConfig.Network.NODE qki = config.getNetwork().getQKI();
			AppConfig.Network.NODE heco = config.getNetwork().getHECO();
			AppConfig.Network.NODE bsc = config.getNetwork().getBSC();
			
			if (qki != null) {
				if (!TextUtils.isEmpty(qki.getBrowser())) {
					AppConstants.NodeUrls.quarkScoutUrl = qki.getBrowser();
				}
				// A saved user choice always wins over the config's node list.
				String selectedNode = MMKV.defaultMMKV().decodeString("current_rpc_node");
				if (TextUtils.isEmpty(selectedNode)) {
					// The config's node is used only when the list has a non-empty first entry;
					// otherwise the current URL and holder stay as they are.
					if (qki.getNode() != null && !qki.getNode().isEmpty() && !TextUtils.isEmpty(qki.getNode().get(0))) {
						AppConstants.NodeUrls.qkiRpcUrl = qki.getNode().get(0);
						RpcWeb3Holder.resetRpcWeb3();
					}
				} else {
					AppConstants.NodeUrls.qkiRpcUrl = selectedNode;
					RpcWeb3Holder.resetRpcWeb3();
				}
			}
			
			if (heco != null) {
				if (!TextUtils.isEmpty(heco.getBrowser())) {
					AppConstants.NodeUrls.hecoApiUrl = heco.getBrowser();
				}
				String hecoSelectedNode = MMKV.defaultMMKV().decodeString("current_heco_rpc_node");
				if (TextUtils.isEmpty(hecoSelectedNode)) {
					if (heco.getNode() != null && !heco.getNode().isEmpty() && !TextUtils.isEmpty(heco.getNode().get(0))) {
						AppConstants.NodeUrls.hecoNodeUrl = heco.getNode().get(0);
						HecoWeb3Holder.resetHecoWeb3();
					}
				} else {
					AppConstants.NodeUrls.hecoNodeUrl = hecoSelectedNode;
					HecoWeb3Holder.resetHecoWeb3();
				}
			}
			
			if (bsc != null) {
				if (!TextUtils.isEmpty(bsc.getBrowser())) {
					AppConstants.NodeUrls.bscApiUrl = bsc.getBrowser();
				}
				String bscSelectedNode = MMKV.defaultMMKV().decodeString("current_bsc_rpc_node");
				if (TextUtils.isEmpty(bscSelectedNode)) {
					if (bsc.getNode() != null && !bsc.getNode().isEmpty() && !TextUtils.isEmpty(bsc.getNode().get(0))) {
						AppConstants.NodeUrls.bscNodeUrl = bsc.getNode().get(0);
						BscWeb3Holder.resetBscWeb3();
					}
				} else {
					AppConstants.NodeUrls.bscNodeUrl = bscSelectedNode;
					BscWeb3Holder.resetBscWeb3();
				}
			}
		}
	}
	
	private void startDaemon() {
		// Old IPFS data is checked before the service starts, so the daemon never opens a
		// repository the version check rejects.
		clearOldIpfsData();
		// From Android 8.0 (API 26) the service is started with startForegroundService, which the
		// platform requires for services started this way.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForegroundService(new Intent(this, DaemonService.class));
		} else {
			startService(new Intent(this, DaemonService.class));
		}
	}
	
	private void stopDaemon() {
		stopService(new Intent(this, DaemonService.class));
	}
	
	/**
	 * Called through the app-status listener registered in initData; it restarts the daemon each
	 * time the app returns to the foreground.
	 */
	@Override
	public void onForeground(Activity activity) {
		startDaemon();
	}
	
	@Override
	public void onBackground(Activity activity) {
		stopDaemon();
	}
	
	/**
	 * Unregisters the status listener and clears the cached prices, gas data and config, so the
	 * next instance loads them again; a running update download is cancelled and released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppUtils.unregisterAppStatusChangedListener(this);
		prices = null;
		ethGas = null;
		commonGas = null;
		appConfig = null;
		if (appUpdater != null) {
			appUpdater.cancel();
			appUpdater.release();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void initData() {
		super.initData();
		// The presenter must exist before onPostCreate sends its requests through it.
		presenter = new HomePresenterImpl(this);
		AppUtils.registerAppStatusChangedListener(this);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		pagerAdapter = new ManagerViewPagerAdapter(this);
		// Swiping is turned off so only the bottom bar changes pages. An offscreen limit of 3
		// keeps all four pages alive when switching.
		viewpager.setAdapter(pagerAdapter);
		viewpager.setUserInputEnabled(false);
		viewpager.setOffscreenPageLimit(3);
		
		bottomNavigationView.setOnNavigationItemSelectedListener(item -> onBottomNavItemSelected(item));
	}
	
	@Override
	public void onBackPressed() {
		long now = System.currentTimeMillis();
		if (lastBackPressTime == 0 || now - lastBackPressTime > 2000) {
			showToast(getString(R.string.tip_press_back_exit));
			lastBackPressTime = now;
		} else if (now - lastBackPressTime < 2000) {
			super.onBackPressed();
		}
	}
	
	@Override
	public void showNodeStatus(boolean nodeUp) {
		if (!nodeUp) {
			// Switch to a random QKI node from the remote config
			if (appConfig != null
					&& appConfig.getNetwork() != null
					&& appConfig.getNetwork().getQKI() != null
					&& appConfig.getNetwork().getQKI().getNode() != null
					&& !appConfig.getNetwork().getQKI().getNode().isEmpty()) {
				List<String> nodes = appConfig.getNetwork().getQKI().getNode();
				// The pick is uniformly random, so it can choose the same URL that just failed.
				AppConstants.NodeUrls.qkiRpcUrl = nodes.get(new Random().nextInt(nodes.size()));
				RpcWeb3Holder.resetRpcWeb3();
			}
		}
	}
	
	@Override
	public void showPrices(List<Price> data) {
		if (data != null && !data.isEmpty()) {
			prices = data;
		}
	}
	
	@Override
	public void showEthGasError(String msg) {
		LogUtils.error(msg);
	}
	
	@Override
	public void showCommonGas(CommonGas data) {
		if (data != null && data.data != null) {
			commonGas = data;
		}
	}
	
	@Override
	public void showEthGas(EthGas data) {
		if (data != null) {
			ethGas = data;
		}
	}
	
	@Override
	public void showBscGasPrice(BigInteger data) {
		if (data != null) {
			gasPriceWei = data;
		}
	}
	
	@Override
	public void showBanners(List<Banner> data) {
		showBannerPopup(data);
	}
	
	@Override
	public void showAppConfig(AppConfig data) {
		if (data != null) {
			appConfig = data;
			applyNetworkConfig(data);
			checkAppUpdate(data);
		}
	}
	
	/**
	 * Expects the config's version and Android sections to be present. It returns when the remote
	 * version code is not above the installed one. Otherwise it starts a silent download whose
	 * dialog is always shown and can be dismissed unless the config marks the update as forced.
	 */
	private void checkAppUpdate(AppConfig config) {
		AppConfig.Version.Android versionConfig = config.getVersion().getAndroid();
		if (versionConfig.getVersionCode() <= DeviceInfo.getVersionCode(this)) {
			return;
		}
		UpdateConfig updateConfig = new UpdateConfig().setAlwaysShow(true).setSilentDownload(true).setDismissable(true).setShowProgress(false)
				.setForce(versionConfig.isIsForce());
		appUpdater = AppUpdateBuilder.with(this);
		appUpdater.setApkName("qkpay.apk").setDownloadUrl(versionConfig.getDownloadUrl()).setNotificationIcon(R.mipmap.ic_launcher)
				.setShowNotification(true).setUpdateConfig(updateConfig).setVersionCode(versionConfig.getVersionCode())
				.setVersionName(versionConfig.getVersionName())
				.setUpdateContent(versionConfig.getUpdateContent()).download();
	}
	
	@Override
	public void showBannerError(String msg) {
		LogUtils.error(msg);
	}
	
	@Override
	public void showConfigError(String msg) {
		LogUtils.error(msg);
	}
	
	@Override
	public void showBscGasError(String msg) {
		LogUtils.error(msg);
	}
	
	@Override
	public void showHecoGasError(String msg) {
		LogUtils.error(msg);
	}
	
	@Override
	public void showPricesError(String msg) {
		LogUtils.error(msg);
	}
	
	@Override
	public void showNodeStatusError(String msg) {
		LogUtils.error(msg);
	}
	
	/**
	 * Callbacks for the floating window. The side it rests on sets the fold arrow's direction, and
	 * its last position is saved for showFloat.
	 */
	private OnFloatCallbacks floatListener = new OnFloatCallbacks() {
		@Override
		public void dragEnd(View view) {
			// Waits 100 ms so the float can settle at a screen edge before its position is read.
			viewpager.postDelayed(() -> {
				ConstraintLayout layout = view.findViewById(R.id.clLost);
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				int pos = location[0];
				// An x coordinate above zero counts as the right side. Example: a rest point of
				// (980, 400) shows the right-fold background and saves "980,400".
				layout.setBackgroundResource(pos > 0 ? R.drawable.ic_fold_right : R.drawable.ic_fold_left);
				String locationXY = location[0] + "," + location[1];
				MMKV.defaultMMKV().encode("key_float_location", locationXY);
			}, 100);
		}
		
		@Override
		public void hide(View view) {
		
		}
		
		@Override
		public void touchEvent(View view, MotionEvent event) {
		
		}
		
		@Override
		public void drag(View view, MotionEvent event) {
			// While dragging, the fold arrow is swapped for a neutral background.
			ConstraintLayout layout = view.findViewById(R.id.clLost);
			layout.setBackgroundResource(R.drawable.ic_fold_gone);
		}
		
		@Override
		public void show(View view) {
			// Refills the view each time EasyFloat shows it.
			setupFloat(view);
		}
		
		@Override
		public void dismiss() {
		
		}
		
		@Override
		public void createdResult(boolean isSelf, @Nullable String className, @Nullable View view) {
		
		}
	};
	
	/**
	 * Fills the float from the JSON list stored under "key_float". An empty or missing list leaves
	 * the layout untouched, and after 100 ms the fold background is set from the side the view
	 * rests on.
	 */
	private void setupFloat(View view) {
		ConstraintLayout layout = view.findViewById(R.id.clLost);
		String dapps = MMKV.defaultMMKV().decodeString("key_float");
		List<UrlBean> temp = new Gson().fromJson(dapps, new TypeToken<List<UrlBean>>() {
		}.getType());
		FloatLayout floatLayout = view.findViewById(R.id.floatLayout);
		if (temp != null && !temp.isEmpty()) {
			floatLayout.setData(temp);
		}
		view.postDelayed(() -> {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int pos = location[0];
			layout.setBackgroundResource(pos > 0 ? R.drawable.ic_fold_right : R.drawable.ic_fold_left);
		}, 100);
		// A tap closes the float and opens the detail popup.
		view.setOnClickListener(v -> onFloatTapped(v));
	}
	
	//重新注册浮动窗
	public void refreshFloat() {
		// A missing key makes Gson return null, so both a missing and an empty list dismiss the
		// float; otherwise it is rebuilt through showFloat.
		String dapps = MMKV.defaultMMKV().decodeString("key_float");
		List<UrlBean> temp = new Gson().fromJson(dapps, new TypeToken<List<UrlBean>>() {
		}.getType());
		if (temp == null || temp.isEmpty()) {
			EasyFloat.dismissAppFloat();
		} else {
			showFloat();
		}
	}
	
	public void showFloat() {
		// The saved position has the form "x,y" and defaults to "0,100"; it is split and parsed
		// back into screen coordinates.
		String location = MMKV.defaultMMKV().decodeString("key_float_location", "0,100");
		String[] locationXy = location.split(",");
		EasyFloat.with(App.appContext)
				.setLayout(R.layout.view_float_layout, view -> onFloatViewCreated(view))
				.setShowPattern(ShowPattern.FOREGROUND)
				.setSidePattern(SidePattern.RESULT_HORIZONTAL)
				.setDragEnable(true)
				.hasEditText(false)
				.setLocation(Integer.valueOf(locationXy[0]), Integer.valueOf(locationXy[1]))
				.setMatchParent(false, false)
				.setAnimator(new DefaultAnimator())
				.setAppFloatAnimator(new AppFloatDefaultAnimator())
				.setFilter(DAppActivity.class, DAppWebActivity.class)
				.registerCallbacks(floatListener)
				.show();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(FloatChangeEvent event) {
		refreshFloat();
	}
	
	public void showFloatDetailPopup(View view) {
		// The float is dismissed first so the popup takes its place on screen.
		EasyFloat.dismissAppFloat();
		
		String dapps = MMKV.defaultMMKV().decodeString("key_float");
		// The same stored JSON is read here as DApp objects, while setupFloat reads it as UrlBean
		// objects.
		List<DApp> apps = new Gson().fromJson(dapps, new TypeToken<List<DApp>>() {
		}.getType());
		
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int pos = location[0];
		// The popup slides in from the side the float was on and is destroyed on dismiss, so each
		// tap builds a fresh one.
		new XPopup.Builder(this).enableDrag(false).popupAnimation(pos > 0 ? PopupAnimation.TranslateAlphaFromRight : PopupAnimation.TranslateAlphaFromLeft)
				.isDestroyOnDismiss(true)
				.asCustom(new FloatDetailPopupView(this, apps, pos, new FloatDetailPopupView.FloatItemListener() {
					@Override
					public void onItemSelected(int pos) {
						DApp dApp = apps.get(pos);
						// An is_dec of 0 opens DAppActivity, and any other value opens
						// DAppWebActivity.
						if (dApp.is_dec == 0) {
							DAppActivity.start(MainActivity.this, dApp);
						} else {
							DAppWebActivity.start(MainActivity.this, dApp);
						}
					}
					
					@Override
					public void onItemRemoved(int pos) {
						DApp remove = apps.get(pos);
						// Removes the first entry whose href matches case-insensitively, saves the
						// shorter list and posts FloatChangeEvent so the float is rebuilt or
						// dismissed. The break right after the removal ends the for-each loop
						// before its iterator can throw ConcurrentModificationException.
						for (DApp app : apps) {
							if (app.href.equalsIgnoreCase(remove.href)) {
								apps.remove(app);
								MMKV.defaultMMKV().encode("key_float", new Gson().toJson(apps));
								EventBus.getDefault().post(new FloatChangeEvent());
								break;
							}
						}
					}
				})).show();
	}
}
