/*
 * Hosts the bottom tab bar of the main screen and runs startup checks. init reads the role from
 * the launch intent or preferences, builds five tabs for roles 1 and 4 or two tabs otherwise, and
 * then wires touch handling to those tab views. It also starts three presenter requests: version,
 * user info and, except for role 2, region data. Their callbacks cache results in preferences or
 * open an update dialog. That dialog downloads the APK, reports progress in a notification, checks
 * the MD5 and installs it.
 */
package com.ixtavio.homestay.view.home;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtavio.homestay.AppManager;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMainFragmentDataBean;
import com.ixtavio.homestay.model.BusBean.RoleIdBean;
import com.ixtavio.homestay.model.BusBean.TabBean;
import com.ixtavio.homestay.model.common.DownloadBean;
import com.ixtavio.homestay.model.mine.UserInfoBean;
import com.ixtavio.homestay.model.workbench.AllAddressBean;
import com.ixtavio.homestay.network.api.CommonAPI;
import com.ixtavio.homestay.presenter.CommonContract;
import com.ixtavio.homestay.presenter.CommonPresenter;
import com.ixtavio.homestay.presenter.UserContract;
import com.ixtavio.homestay.presenter.UserPresenter;
import com.ixtavio.homestay.presenter.WorkBenchContract;
import com.ixtavio.homestay.presenter.WorkBenchPresenter;
import com.ixtavio.homestay.utils.DialogUtil;
import com.ixtavio.homestay.utils.FileDownLoadObserver;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.RxBusNewVersion;
import com.ixtavio.homestay.utils.RxSubscriptions;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.utils.StatusBarUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.view.base.FragmentTabHost;
import com.ixtavio.homestay.view.home.fragment.MessageFragment;
import com.ixtavio.homestay.view.home.fragment.MineFragment;
import com.ixtavio.homestay.view.home.fragment.RoomFragment;
import com.ixtavio.homestay.view.home.fragment.RoomInfoFragment;
import com.ixtavio.homestay.view.home.fragment.StatisticsFragment;
import com.ixtavio.homestay.view.home.fragment.WorkBenchFragment;
import com.ixtavio.homestay.widget.CustomCircleProgressBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements WorkBenchContract.IGetAllAddressView, UserContract.IGetUserInfoView, CommonContract.IGetVersionView {

    /**
     * Bound by ButterKnife, then assigned again in initIndicator before any tab is added; its
     * mTabs size tells the rest of the class whether the five-tab layout is in use.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;

    /**
     * Starts at 0, so the first back press always counts as more than 2000 ms since the last one
     * and shows the toast.
     */
    private long exitTime;//退出时间

    /**
     * Index of the selected tab; written by the tab-change listener and by TabBean events, and
     * re-applied in onResume.
     */
    private int currentTabIndex;

    /**
     * Decides whether role_id comes from the launch intent or from preferences.
     */
    private boolean isFromLogin = false;
    //bus
    private Subscription subscribe1;
    /**
     * Both RxBus subscriptions live until onDestroy: subscribe1 is registered against this
     * activity and subscribe2 through RxSubscriptions, so each is released through its own path.
     */
    private Subscription subscribe2;

    /**
     * Subscription on the second event bus; it is disposed in onDestroy.
     */
    private Disposable subscribe;//新版事件总线的订阅

    /**
     * 1 or 4 selects the five-tab layout, and 2 skips the region data request; any other value
     * gets the two-tab layout.
     */
    private int role_id;

    /**
     * Holds the indicator view of each tab, in the same order as the tabs.
     */
    private List<View> indicatorViewList;

    private WorkBenchPresenter presenter;
    private UserPresenter userPresenter;
    private CommonPresenter commonPresenter;

    /**
     * Set by initUpdateDialog and read later by startDownLoad and hadDownLoad, so a download can
     * only start after the dialog has been built.
     */
    private DownloadBean versionBean;

    /**
     * Views of the update dialog, kept as fields so the download callbacks can switch between the
     * progress ring and the update button.
     */
    private Dialog upLoadDialog;
    private CustomCircleProgressBar idCpBar;
    private TextView idTvUpdate;
    private TextView tvVersion;
    private NestedScrollView idScDesc;

    /**
     * Last progress percentage that was pushed to the notification; throttles notification updates
     * in onProgress.
     */
    private int allProgress;//通知栏显示进度

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The intent role wins only after a login; otherwise the role saved in preferences is
        // used, with 0 when none is saved.
        isFromLogin = getIntent().getBooleanExtra("from_login", false);
        if (isFromLogin)
            role_id = getIntent().getIntExtra("role_id", 0);
        else
            role_id = SharedPreferencesUtil.getInteger("role_id", 0);
        // Order matters: role_id must be set before initFragments picks the tab set, and
        // initClickListener must run after initFragments because it attaches listeners to the tab
        // views created there.
        initSubscription();
        initFragments();
        initClickListener();
        initVersionData();
        initUserData();
        // Role 2 never requests or refreshes the cached region list.
        if (role_id != 2)
            initRegionData();
    }

    @Override
    protected void onInitPresenters() {
        presenter = new WorkBenchPresenter();
        presenter.attachView(this);
        userPresenter = new UserPresenter();
        userPresenter.attachView(this);
        commonPresenter = new CommonPresenter();
        commonPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selects the stored index so that a TabBean event received while the activity was in
        // the background takes effect on return.
        changeTab(currentTabIndex);
    }

    /**
     * 底部按钮的触摸事件
     */
    private void initClickListener() {
        // One detector per tab position. Only the third one acts: a double tap on tab 2 while it
        // is already selected posts a refresh event. The others just return the default gesture
        // results.
        GestureDetector gestureDetector0 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }
        });
        GestureDetector gestureDetector1 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }
        });
        GestureDetector gestureDetector2 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The refresh fires only if tab 2 is already the current tab, so the first tap
                // selects the tab and a double tap on the selected tab reloads its data.
                if (currentTabIndex == 2) {
                    RxBus.getInstance().post(new RefreshMainFragmentDataBean("roomInfo"));
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }
        });
        GestureDetector gestureDetector3 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }
        });
        GestureDetector gestureDetector4 = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }
        });

        //这两个肯定有的
        tabHost.getTabWidget().getChildAt(0).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector0.onTouchEvent(event);
            }
        });
        // Tabs 0 and 1 exist in both layouts, so they are wired unconditionally.
        tabHost.getTabWidget().getChildAt(1).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector1.onTouchEvent(event);
            }
        });
        // More than two tabs means the five-tab layout, so children 2 to 4 exist; the two-tab
        // layout has only children 0 and 1.
        if (tabHost.mTabs.size() > 2) {
            tabHost.getTabWidget().getChildAt(2).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector2.onTouchEvent(event);
                }
            });
            tabHost.getTabWidget().getChildAt(3).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector3.onTouchEvent(event);
                }
            });
            tabHost.getTabWidget().getChildAt(4).setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector4.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Registers the bus listeners. TabBean events only update currentTabIndex, and the selection
     * itself changes on the next onResume. RoleIdBean events replace role_id.
     */
    private void initSubscription() {
        //切换tab
        subscribe1 = RxBus.getInstance().toObservable(TabBean.class).subscribe(new Action1<TabBean>() {
            public void call(TabBean event) {
                // Logs the index before it is overwritten by the event.
                LogUtils.e("currentTabIndex:" + currentTabIndex);
                currentTabIndex = event.getIndex();
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {

                LogUtils.i("MainActivity.java : " + throwable);
            }
        });
        //切换账号
        subscribe2 = RxBus.getInstance().toObservableSticky(RoleIdBean.class).subscribe(new Action1<RoleIdBean>() {
            // Only updates the field; the tab set built in init is not rebuilt here.
            public void call(RoleIdBean event) {
                role_id = event.getRole_id();
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {

                LogUtils.i("MainActivity.java : " + throwable);
            }
        });
        subscribe = RxBusNewVersion.getInstance().toObservable(RoleIdBean.class)
                .subscribe(roleIdBean -> {
                });
        // These registrations are matched by the unsubscribe and remove calls in onDestroy.
        RxBus.getInstance().addSubscription(this, subscribe1);
        RxSubscriptions.add(subscribe2);
    }

    /**
     * 获取登录用户的信息
     */
    private void initUserData() {
        userPresenter.getUserInfo();
    }

    /**
     * 获取行政区域数据
     */
    private void initRegionData() {
        // A value of -1 or 0 means no refresh time has been stored yet.
        long lastRefreshTime = SharedPreferencesUtil.getLong("refresh_region_data_time", -1);
        //第一次打开首页 记录当前时间
        if (lastRefreshTime <= 0) {
            // On first run the stored time becomes now, so the elapsed time is zero and
            // refreshRegion is false; the empty cache still triggers a fetch below.
            lastRefreshTime = System.currentTimeMillis();
            SharedPreferencesUtil.putLong("refresh_region_data_time", System.currentTimeMillis());
        }
        // Elapsed whole minutes must exceed 1440 (one day). For example, 1441 minutes since the
        // last refresh gives true, and 1440 minutes gives false.
        boolean refreshRegion = (int) ((System.currentTimeMillis() - lastRefreshTime) / 1000 / 60) > 1440;
        //如果距离上次刷新超过一天，则刷新地址列表
        if (refreshRegion) {
            SharedPreferencesUtil.putLong("refresh_region_data_time", System.currentTimeMillis());
        }
        String region_data = SharedPreferencesUtil.getString("region_data", "");
        // Fetches when nothing is cached or the cache is more than a day old;
        // getAllAddressViewSuccess writes the result back under region_data.
        if (TextUtils.isEmpty(region_data) || refreshRegion) {
            SharedPreferencesUtil.remove("region_data");
            presenter.getAllAddress();
        }
    }

    /**
     * 获取版本信息
     */
    private void initVersionData() {
        commonPresenter.getVersion(AppUtils.getAppVersionCode());
    }

    /**
     * 弹出更新dialog
     *
     * @param versionBean
     */
    private void initUpdateDialog(DownloadBean versionBean) {
        // Stores the bean for startDownLoad, which is reached only through the button wired below.
        this.versionBean = versionBean;
        View upLoadView = LayoutInflater.from(this).inflate(R.layout.layout_update_dialog, null, false);
        upLoadDialog = DialogUtil.initCommonDialog(this, upLoadView);
        idTvUpdate = upLoadView.findViewById(R.id.id_tv_update);
        View idClose = upLoadView.findViewById(R.id.id_close);
        LinearLayout idLlDesc = upLoadView.findViewById(R.id.id_ll_desc);
        idScDesc = upLoadView.findViewById(R.id.id_sc_desp);
        idCpBar = upLoadView.findViewById(R.id.id_cp_bar);
        tvVersion = upLoadView.findViewById(R.id.tv_version);
        // The dialog shows the version name from the server, and each entry in desc is added as a
        // separate line of text.
        tvVersion.setText(versionBean.getData().getVersion_name());
        //更新操作
        idTvUpdate.setOnClickListener(v -> {
            // Storage permissions are requested on every tap; the download starts only if they are
            // granted, and a refusal just shows a toast.
            new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            startDownLoad();
                        } else {
                            ToastUtils.showShort("访问SD卡权限申请被拒绝,无法更新应用");
                        }
                    });
        });
        idClose.setOnClickListener(v -> {
            upLoadDialog.dismiss();
        });
        // Each description entry becomes a 13sp TextView with a 6-pixel top margin, appended in
        // list order.
        for (int i = 0; i < versionBean.getData().getDesc().size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(versionBean.getData().getDesc().get(i));
            textView.setTextColor(getResources().getColor(R.color.c_333333));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 6;
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(13);
            idLlDesc.addView(textView);
        }
        // When is_upgrade is 1 the close button is hidden; with cancelable set to false below, the
        // user can only update.
        if (versionBean.getData().getIs_upgrade() == 1) {
            idClose.setVisibility(View.GONE);
        }
        // Back and outside touches cannot dismiss the dialog; only the close button can, when it
        // is shown.
        upLoadDialog.setCancelable(false);
        upLoadDialog.show();
    }

    /**
     * 开始下载
     */
    private void startDownLoad() {
        // Replaces the update button and description with the progress ring; every exit path below
        // that finishes or fails switches them back.
        idCpBar.setVisibility(View.VISIBLE);
        idTvUpdate.setVisibility(View.GONE);
        idScDesc.setVisibility(View.GONE);
        // Requires external storage to be mounted, although the APK is written under the app's
        // internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String savePath;
            String apkName;
            try {
                // All APKs go to the files directory under homestay, named homestay followed by
                // the version code and .apk, the same path hadDownLoad checks.
                savePath = getFilesDir().getCanonicalPath() + "/homestay";
            } catch (IOException e) {
                ToastUtils.showShort("请检查SD卡是否可用");
                e.printStackTrace();
                return;
            }
            // A file that already exists and whose MD5 matches the server value is installed
            // directly, with no new download.
            if (hadDownLoad(versionBean)) {
                idCpBar.setVisibility(View.GONE);
                idTvUpdate.setVisibility(View.VISIBLE);
                idScDesc.setVisibility(View.VISIBLE);
                idCpBar.setProgress(0);
                apkName = "/homestay" + versionBean.getData().getVersion_code() + ".apk";
                AppUtils.installApp(new File(savePath + apkName));
                return;
            }
            File file = new File(savePath);
            // Continues only if the target directory exists or can be created; otherwise nothing
            // happens and the progress ring stays visible.
            if (file.exists() || file.mkdirs()) {

                final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager == null) {
                    return;
                }

                // The notification uses a custom layout, and onProgress updates its text and
                // progress bar through contentview.
                final RemoteViews contentview = new RemoteViews(getPackageName(), R.layout.download_notification_show);
                Notification.Builder mBuilder = new Notification.Builder(this)
                        .setSmallIcon(R.drawable.ic_logo)
                        .setTicker("正在下载")
                        .setWhen(System.currentTimeMillis());
                mBuilder.setContent(contentview);

                mBuilder.setAutoCancel(false);
                // Notification id 0 is shared by this call, the progress updates and the cancel
                // calls in the callbacks.
                notificationManager.notify(0, mBuilder.build());
                // Resets the throttle so the first update for this download is measured from 0.
                allProgress = 0;
                // The callbacks below run on the main thread (see downloadFile), so they can touch
                // views directly.
                downloadFile(versionBean.getData().getUrl(), savePath, "homestay" + versionBean.getData().getVersion_code() + ".apk", new FileDownLoadObserver<File>() {
                    @Override
                    public void onDownLoadSuccess(File t) {
                        //下载成功，移除通知
                        notificationManager.cancel(0);
                        idCpBar.setVisibility(View.GONE);
                        idTvUpdate.setVisibility(View.VISIBLE);
                        idScDesc.setVisibility(View.VISIBLE);
                        idCpBar.setProgress(0);
                        // The digests are compared in lower case on both sides, so differences in
                        // hex letter case do not matter; a mismatch shows a toast and the file is
                        // not installed.
                        String fileMD5ToString = FileUtils.getFileMD5ToString(t).toLowerCase();
                        if (versionBean.getData().getMd5().toLowerCase().equals(fileMD5ToString)) {
                            AppUtils.installApp(t);
                        } else {
                            ToastUtils.showShort("下载文件出错,请重试");
                        }
                    }

                    @Override
                    public void onDownLoadFail(Throwable throwable) {
                        ToastUtils.showShort("下载失败,请稍后重试");
                        idCpBar.setVisibility(View.GONE);
                        idTvUpdate.setVisibility(View.VISIBLE);
                        idScDesc.setVisibility(View.VISIBLE);
                        idCpBar.setProgress(0);
                        notificationManager.cancel(0);
                    }

                    @Override
                    public void onProgress(int p, long total) {
                        // Repeated reports of the same percentage are ignored, which avoids
                        // redundant view and notification updates.
                        if (idCpBar.getProgress() == p) {
                            return;
                        }
                        LogUtils.e("--------下载进度" + p);
                        idCpBar.setProgress(p);
                        contentview.setTextViewText(R.id.tv_download_state, "正在下载" + p + "%");
                        contentview.setProgressBar(R.id.pb_download, 100, p, false);
                        // At 100 the notification is not refreshed, because onDownLoadSuccess
                        // cancels it.
                        if (p < 100) {
                            //进度增加超过6才刷新通知栏
                            if (allProgress + 6 < p) {
                                // The notification is posted again only when progress passes the
                                // last posted value by more than 6. For example, from 0 it updates
                                // at 7, then at 14, and so on, which limits how often the
                                // notification is rebuilt.
                                LogUtils.e("------设置进度" + MainActivity.this.allProgress);
                                allProgress = p;
                                notificationManager.notify(0, mBuilder.build());
                            }
                        }
                    }
                });
            }
        } else {
            ToastUtils.showShort("请检查SD卡是否可用");
        }
    }

    /**
     * 下载文件
     *
     * @param url
     * @param destDir
     * @param fileName
     * @param fileDownLoadObserver
     */
    public void downloadFile(String url, final String destDir, final String fileName, FileDownLoadObserver<File> fileDownLoadObserver) {
        // A new client and Retrofit instance are built for each download; the Gson converter and
        // the RxJava2 adapter let CommonAPI return an observable ResponseBody.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("https://api.lodging-app.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The request runs on the io scheduler. Because the last observeOn before map is
        // computation, saveFile writes the body on a computation thread. The resulting File, or
        // any error, reaches the observer on the main thread.
        retrofit.create(CommonAPI.class).download(url).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).
                observeOn(Schedulers.computation()).
                map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return fileDownLoadObserver.saveFile(responseBody, destDir, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(fileDownLoadObserver);
    }

    /**
     * 判断是否有apk已经下载成功了但是没有安装
     *
     * @param downloadBean 最新的版本信息
     * @return 是否已经下载好了新版本但是没有安装
     */
    public boolean hadDownLoad(DownloadBean downloadBean) {
        try {
            // Builds the same path that startDownLoad uses, so the two methods stay in sync on
            // file naming.
            String apkName = "/homestay" + downloadBean.getData().getVersion_code() + ".apk";
            String savePath = getFilesDir().getCanonicalPath() + "/homestay";
            // createOrExistsFile creates the file if it is missing, so the digest check below
            // always runs on a file at that path.
            if (FileUtils.createOrExistsFile(savePath + apkName)) {
                String fileMD5ToString = FileUtils.getFileMD5ToString(savePath + apkName).toLowerCase();
                LogUtils.e("下载文件md5" + fileMD5ToString);
                // Unlike the check after a download, only the local digest is lower-cased here, so
                // a server MD5 with upper-case letters never matches.
                return fileMD5ToString.equals(downloadBean.getData().getMd5());
            }
            return false;
        } catch (Exception e) {
            // Any failure, such as a path or digest error, is treated as not downloaded, so the
            // caller falls back to a fresh download.
            return false;
        }
    }

    private void changeTab(int index) {
        // An index past the last tab, such as 2 in the two-tab layout, is left to the tab host to
        // handle.
        tabHost.setCurrentTab(index);
    }

    /**
     * @Description 通过条件初始化fragment
     */
    private void initFragments() {
        List<IndicatorData> list = new ArrayList<>();
        // Roles 1 and 4 get workbench, room, room info, message and mine; every other role gets
        // only statistics and mine.
        if (role_id == 1 || role_id == 4) {
            IndicatorData indicatorData1 = new IndicatorData(getResources().getString(R.string.workbench), R.drawable.tab_icon_1, WorkBenchFragment.class);
            IndicatorData indicatorData2 = new IndicatorData(getResources().getString(R.string.room), R.drawable.tab_icon_admin_2, RoomFragment.class);
            IndicatorData indicatorData3 = new IndicatorData(getResources().getString(R.string.room_info), R.drawable.tab_icon_admin_3, RoomInfoFragment.class);
            IndicatorData indicatorData4 = new IndicatorData(getResources().getString(R.string.message), R.drawable.tab_icon_4, MessageFragment.class);
            IndicatorData indicatorData5 = new IndicatorData(getResources().getString(R.string.mine), R.drawable.tab_icon_5, MineFragment.class);
            list.add(indicatorData1);
            list.add(indicatorData2);
            list.add(indicatorData3);
            list.add(indicatorData4);
            list.add(indicatorData5);
            initIndicator(list);
        } else {
            IndicatorData indicatorData1 = new IndicatorData(getResources().getString(R.string.statistics), R.drawable.tab_icon_owner_3, StatisticsFragment.class);
            IndicatorData indicatorData2 = new IndicatorData(getResources().getString(R.string.mine), R.drawable.tab_icon_5, MineFragment.class);
            list.add(indicatorData1);
            list.add(indicatorData2);
            initIndicator(list);
        }
    }

    /**
     * @Description 初始化indicator
     */

    private void initIndicator(List<IndicatorData> list) {
        // The tab host must be set up with the fragment manager and content container before any
        // tab is added.
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        indicatorViewList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            IndicatorData indicatorData = list.get(i);
            View indicatorView = getIndicatorView(i, indicatorData.text, indicatorData.imgId);
            indicatorViewList.add(indicatorView);
            // Tab tags are TAB_ plus the position; onTabChanged parses these exact tags back into
            // indices, so the two must change together.
            tabHost.addTab(tabHost.newTabSpec("TAB_" + i).setIndicator(indicatorView), indicatorData.fragment, null);
        }

        // Removes the dividers between tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);
        //切换tab
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            public void onTabChanged(String tabId) {

                // Only TAB_0 to TAB_4 are mapped; any other tag leaves currentTabIndex unchanged,
                // so a sixth tab would need another branch here.
                if (tabId.equals("TAB_0")) {
                    currentTabIndex = 0;

                } else if (tabId.equals("TAB_1")) {
                    currentTabIndex = 1;

                } else if (tabId.equals("TAB_2")) {
                    currentTabIndex = 2;

                } else if (tabId.equals("TAB_3")) {
                    currentTabIndex = 3;

                } else if (tabId.equals("TAB_4")) {
                    currentTabIndex = 4;

                }
                // The bar colours depend on the selected tab, so they are re-applied on every tab
                // change.
                changeModeMethod();
            }
        });
    }

    /**
     * 根据当前的模式切换底部菜单栏背景颜色
     */
    private void changeModeMethod() {
        //只有两个tab(没有房态tab)时 则没必要去做任何处理
        if (tabHost.mTabs.size() <= 2)
            return;
        // Missing preference defaults to true, the dark style that resets the room-info tab icon.
        boolean mode = SharedPreferencesUtil.getBoolean("current_room_info_mode", true);
        //亮色模型
        if (!mode) {
            // In the light style, selecting tab 2 gives a white bar, a white status bar on API 23
            // and later, and a black icon and dark text for that tab. Other tabs get the dark bar
            // and grey text.
            if (currentTabIndex == 2) {
                tabHost.setBackgroundColor(getResources().getColor(R.color.c_ffffff));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtil.setStatusBarMode(this, false, R.color.c_ffffff);
                }
                ((ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(R.id.indicator_img)).setImageResource(R.drawable.tab_icon_admin_black_3);
                ((TextView) tabHost.getTabWidget().getChildAt(2).findViewById(R.id.indicator_text)).setTextColor(getResources().getColor(R.color.c_44454e));
            } else {
                tabHost.setBackgroundColor(getResources().getColor(R.color.c_1c1c1d));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtil.setStatusBarMode(this, false, R.color.c_000000);
                }
                ((TextView) tabHost.getTabWidget().getChildAt(2).findViewById(R.id.indicator_text)).setTextColor(getResources().getColor(R.color.c_a0a0a2));
            }

        }
        //暗色模式则恢复房态button的默认图标
        else {
            ((ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(R.id.indicator_img)).setImageResource(R.drawable.tab_icon_admin_3);
            // The dark style always uses the dark bar background, whatever tab is selected.
            tabHost.setBackgroundColor(getResources().getColor(R.color.c_1c1c1d));
        }
    }

    /**
     * 动态设置Indicator
     *
     * @param index  标识的index
     * @param text   Indicator的文本
     * @param imgRes Indicator的图片资源
     * @return view
     */
    private View getIndicatorView(int index, String text, int imgRes) {
        // The index parameter is not read; the view depends only on text and imgRes.
        View indicator = getLayoutInflater().inflate(R.layout.layout_indicator, null);
        TextView textView = indicator.findViewById(R.id.indicator_text);
        ImageView imageView = indicator.findViewById(R.id.indicator_img);
        imageView.setVisibility(View.VISIBLE);
        // A null or empty label hides the text view, so the indicator shows only its icon.
        if (text == null || text.equals("")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
        // An image resource of 0 hides the icon.
        if (imgRes == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(imgRes);
        }
        return indicator;
    }

    //地址列表的获取回调
    @Override
    public void getAllAddressViewSuccess(AllAddressBean bean) {
        // Caches the whole response as JSON; initRegionData tests this key to decide whether to
        // fetch again.
        SharedPreferencesUtil.putString("region_data", GsonUtils.toJson(bean));
    }

    @Override
    public void getAllAddressViewFailed(int code, String msg) {
    }

    //当前用户信息数据获取回调
    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        // Nothing is stored if the response or its data is null, so the previous store id and name
        // stay in preferences.
        if (bean != null && bean.getData() != null) {
            //当前酒店的信息
            SharedPreferencesUtil.putInteger("current_store_id", bean.getData().getStore_id());
            SharedPreferencesUtil.putString("current_store_name", bean.getData().getStore_name());
        }
    }

    @Override
    public void getUserInfoFailed(int code, String msg) {
    }

    //版本信息
    @Override
    public void getVersionViewSuccess(DownloadBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            // The dialog opens only when the server version code is greater than the installed
            // one; an equal or lower code does nothing.
            if (bean.getData().getVersion_code() > AppUtils.getAppVersionCode()) {
                initUpdateDialog(bean);
            }
        }
    }

    @Override
    public void getVersionViewFailed(int code, String msg) {
        hideLoading();
    }

    //监听back按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here, so the default back handling never closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit the app. For example, presses at 0 ms and 1500 ms
            // exit, while a second press at 2500 ms only shows the toast again and restarts the
            // window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {   //大于2000ms
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscription is released through the bus or registry it was added to in
        // initSubscription.
        RxBus.getInstance().unSubscribe(this);
        RxSubscriptions.remove(subscribe2);
        RxBusNewVersion.getInstance().disposeSubscribe(subscribe);
    }

    /**
     * Describes one tab: its label, its icon resource and the fragment class the tab host creates
     * when the tab is selected.
     */
    class IndicatorData {
        //indicator内容
        //图片资源、文本内容、工作区fragment
        public String text;
        public int imgId;
        public Class<? extends Fragment> fragment;


        public IndicatorData(String text, int imgId, Class<? extends Fragment> fragment) {
            this.text = text;
            this.imgId = imgId;
            this.fragment = fragment;
        }
    }
}
