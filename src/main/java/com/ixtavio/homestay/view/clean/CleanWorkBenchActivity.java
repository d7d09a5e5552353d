/*
 * Shows a cleaner's workbench: the current store's name, the cleaner's name and avatar, and a
 * paged, pull-to-refresh list of rooms, each marked clean by sliding its toggle. Three presenters
 * feed it: the cleaner presenter loads index pages, the room-info presenter reports clean-status
 * updates, and the common presenter returns version info that may open an update dialog. Paging
 * state lives in page, which refresh, load-more and a bus event reset or advance before calling
 * initData, and a failed load-more rolls it back. The update dialog asks for storage permission,
 * then installs an APK already on disk whose MD5 matches, or downloads it with progress shown in
 * the dialog and a notification.
 */
package com.ixtavio.homestay.view.clean;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.onlyloveyd.slidetoggleview.SlideToggleView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.BusBean.RefreshCleanerIndexBean;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.cleaner.CleanerIndexBean;
import com.ixtavio.homestay.model.common.DownloadBean;
import com.ixtavio.homestay.model.roominfo.CleanIdBean;
import com.ixtavio.homestay.network.api.CommonAPI;
import com.ixtavio.homestay.presenter.CleanerContract;
import com.ixtavio.homestay.presenter.CleanerPresenter;
import com.ixtavio.homestay.presenter.CommonContract;
import com.ixtavio.homestay.presenter.CommonPresenter;
import com.ixtavio.homestay.presenter.RoomInfoContract;
import com.ixtavio.homestay.presenter.RoomInfoPresenter;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.utils.DialogUtil;
import com.ixtavio.homestay.utils.FileDownLoadObserver;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;
import com.ixtavio.homestay.view.base.BaseActivity;
import com.ixtavio.homestay.widget.CustomCircleProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

/**
 * 清洁工工作台
 */

public class CleanWorkBenchActivity extends BaseActivity implements CleanerContract.IGetCleanerIndexView, CleanerContract.IUpdateOrderStatusView, RoomInfoContract.IUpdateCleanStatusView, CommonContract.IGetVersionView {


    /**
     * Each presenter is created and attached to this view in onInitPresenters, and its results
     * come back through the matching Success or Failed callback below.
     */
    CleanerPresenter presenter;
    RoomInfoPresenter roomInfoPresenter;
    CommonPresenter commonPresenter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_cleaner_name)
    TextView tvCleanerName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private CommonAdapter<CleanerIndexBean.DataBean.ListBean> adapter;
    private CleanerIndexBean bean;
    /**
     * 1-based page index sent to getCleanerIndex; when it is 1 the success callback replaces the
     * list instead of appending to it.
     */
    private int page = 1;
    private int page_size = 20;
    /**
     * Backing list shared with the adapter: getCleanerIndexViewSuccess clears or appends to it,
     * and updateCleanStatusViewSuccess removes rows from it.
     */
    private List<CleanerIndexBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Adapter position of the row whose toggle last reached its target block.
     */
    private int removeIndex;
    private Dialog upLoadDialog;//版本更新弹框
    private CustomCircleProgressBar idCpBar;
    private TextView idTvUpdate;
    private TextView tvVersion;
    private DownloadBean versionBean;
    private NestedScrollView idScDesc;
    /**
     * Last progress percentage at which the download notification was re-posted; reset to 0 before
     * each download.
     */
    private int allProgress;
    /**
     * Gate that allows one clean-status request at a time: a toggle clears it when it sends, and
     * either clean-status callback sets it again.
     */
    private boolean isFirst = true;

    @Override
    protected void onInitPresenters() {
        presenter = new CleanerPresenter();
        presenter.attachView(this);

        roomInfoPresenter = new RoomInfoPresenter();
        roomInfoPresenter.attachView(this);

        commonPresenter = new CommonPresenter();
        commonPresenter.attachView(this);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_clean_work_beanch;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ivLeft.setVisibility(View.GONE);
        tvTitle.setText("工作台");
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_clean_setting));
        initVersionData();
        initData();
        initAdapter();
        initSubscription();
    }

    @OnClick({R.id.iv_right})
    public void onViewClicked() {
        ActivityUtil.go2Activity(this, CleanSettingActivity.class);
    }

    private void initData() {
        // The store id comes from shared preferences and defaults to 0 when none was saved; page
        // and page_size (20) select the slice.
        presenter.getCleanerIndex(SharedPreferencesUtil.getInteger("current_store_id", 0), page, page_size);
    }

    private void initAdapter() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 so the success callback clears the list before adding
                // the results.
                page = 1;
                initData();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; getCleanerIndexViewFailed decrements it
                // again on failure, e.g. from 3 back to 2.
                page++;
                initData();
            }
        });

        adapter = new CommonAdapter<CleanerIndexBean.DataBean.ListBean>(this, R.layout.item_clean_work_bench, list) {
            @Override
            protected void convert(final ViewHolder holder, final CleanerIndexBean.DataBean.ListBean listBean, final int position) {
                holder.setText(R.id.tv_time, listBean.getCreate_time());
                holder.setText(R.id.tv_room_type_name, listBean.getR_type_name());
                holder.setText(R.id.tv_room_name, listBean.getR_name());
                // The holder is marked non-recyclable, so the toggle state and listener of one row
                // are not reused for another item.
                holder.setIsRecyclable(false);
                SlideToggleView slideToggleView = holder.getView(R.id.st_complete);
                slideToggleView.setSlideToggleListener(new SlideToggleView.SlideToggleListener() {
                    @Override
                    public void onSlideOpen(SlideToggleView view) {

                    }

                    @Override
                    public void onBlockPositionChanged(SlideToggleView view, int fromBlock, int toBlock, int currentBlock) {
                        // Acts only when the toggle has reached its target block and no
                        // clean-status request is pending; clearing isFirst makes further block
                        // changes, on this row or any other, do nothing until a clean-status
                        // callback sets it back.
                        if (currentBlock == toBlock && isFirst) {
                            showLoading();
                            removeIndex = position;
                            // Status 2 is sent with the store id and this row's room id as a
                            // string; the cleanId in the reply decides which rows are removed.
                            roomInfoPresenter.updateCleanStatus(2, SharedPreferencesUtil.getInteger("current_store_id", 0), String.valueOf(listBean.getR_id()));
                            isFirst = false;
                        }
                    }
                });
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        // Runs on every successful page load, so the header always shows the values from the
        // latest response.
        tvStoreName.setText(bean.getData().getStore_name());
        tvCleanerName.setText(bean.getData().getUser_name());
        Glide.with(this).load(bean.getData().getAvatar()).into(civHead);
    }

    /**
     * 订阅刷新事件
     */
    private void initSubscription() {
        // Any RefreshCleanerIndexBean posted on the bus reloads from page 1; the subscription is
        // keyed to this activity and dropped in onDestroy.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().toObservable(RefreshCleanerIndexBean.class).subscribe(refreshCleanFragmentBean -> {
            page = 1;
            initData();
        }));
    }

    /**
     * 检查版本
     */
    private void initVersionData() {
        // Sends the installed version code; getVersionViewSuccess opens the dialog only when the
        // server's code is larger.
        commonPresenter.getVersion(AppUtils.getAppVersionCode());
    }

    /**
     * 版本更新
     */
    private void initUpdateDialog(DownloadBean bean) {
        // Kept because startDownLoad and hadDownLoad read the version code, URL and MD5 from it.
        this.versionBean = bean;
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_update_dialog, null, false);
        upLoadDialog = DialogUtil.initCommonDialog(this, view);
        idTvUpdate = view.findViewById(R.id.id_tv_update);
        final View idClose = view.findViewById(R.id.id_close);
        final LinearLayout idLlDesc = view.findViewById(R.id.id_ll_desc);
        idScDesc = view.findViewById(R.id.id_sc_desp);
        idCpBar = view.findViewById(R.id.id_cp_bar);
        tvVersion = view.findViewById(R.id.tv_version);
        tvVersion.setText(bean.getData().getVersion_name());
        idTvUpdate.setOnClickListener(view1 -> {
            //更新APP
            RxPermissions rxPermission = new RxPermissions(this);
            // RxPermissions emits true only when both storage permissions are granted; otherwise a
            // toast is shown and nothing is downloaded.
            rxPermission
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            startDownLoad();
                        } else {
                            ToastUtils.showShort("访问SD卡权限申请被拒绝,无法更新应用");
                        }
                    });
        });
        idClose.setOnClickListener(view1 -> {
            upLoadDialog.dismiss();
        });

        // Adds one 13sp text view per description line, each with a 6 px top margin, stacked in
        // the description layout.
        for (int i = 0; i < bean.getData().getDesc().size(); i++) {
            TextView tvDesc = new TextView(this);
            tvDesc.setText(bean.getData().getDesc().get(i));
            tvDesc.setTextColor(getResources().getColor(R.color.c_333333));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 6;
            tvDesc.setLayoutParams(layoutParams);
            tvDesc.setTextSize(13);
            idLlDesc.addView(tvDesc);
        }
        //是否强更新
        if (bean.getData().getIs_upgrade() == 1) {
            idClose.setVisibility(View.GONE);
        }
        // With is_upgrade set to 1 the close button is hidden, and since the dialog is also
        // non-cancelable it then cannot be dismissed at all.
        upLoadDialog.setCancelable(false);
        upLoadDialog.show();
    }

    /**
     * 开始下载
     */
    private void startDownLoad() {
        String sdCard = Environment.getExternalStorageState();
        // Stops with a toast unless external storage is mounted.
        if (!sdCard.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showShort("请检查SD卡是否可用");
            return;
        }

        final String bathPath;
        try {
            // APKs are stored in a homestay folder at the root of external storage, named homestay
            // plus the version code plus .apk, e.g. version 12 gives homestay/homestay12.apk.
            bathPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/homestay";
        } catch (IOException e) {
            ToastUtils.showShort("请检查SD卡是否可用");
            e.printStackTrace();
            return;
        }

        //已经下载过的不再进行下载
        if (hadDownLoad(versionBean)) {
            //交给系统安装
            idCpBar.setVisibility(View.GONE);
            idTvUpdate.setVisibility(View.VISIBLE);
            idScDesc.setVisibility(View.VISIBLE);
            idCpBar.setProgress(0);
            // This is the same path hadDownLoad checked, so the file installed here is the one
            // whose MD5 matched.
            String fileName = bathPath + "/homestay" + versionBean.getData().getVersion_code() + ".apk";
            AppUtils.installApp(new File(fileName));
            return;
        }

        File dirFile = new File(bathPath);
        // If the folder is missing and cannot be created, the method returns without any message.
        if (!dirFile.exists() && !dirFile.mkdirs()) {

            return;
        }
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Without a NotificationManager the download does not start.
        if (manager == null) {
            return;
        }
        // Swaps the update button and description for the circular progress bar until a download
        // callback restores them.
        idCpBar.setVisibility(View.VISIBLE);
        idTvUpdate.setVisibility(View.GONE);
        idScDesc.setVisibility(View.GONE);
        // Custom notification layout whose text and bar onProgress updates; id 0 is reused, so
        // each notify replaces the previous post and cancel(0) removes it.
        RemoteViews contentview = new RemoteViews(getPackageName(), R.layout.download_notification_show);
        Notification.Builder mBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.ic_logo).setTicker("正在下载").setWhen(System.currentTimeMillis());
        mBuilder.setContent(contentview);
        mBuilder.setAutoCancel(false);
        manager.notify(0, mBuilder.build());
        allProgress = 0;
        downloadFile(versionBean.getData().getUrl(), bathPath, "homestay" + versionBean.getData().getVersion_code() + ".apk", new FileDownLoadObserver<File>() {
            @Override
            public void onDownLoadSuccess(File file) {
                manager.cancel(0);
                idCpBar.setVisibility(View.GONE);
                idTvUpdate.setVisibility(View.VISIBLE);
                idScDesc.setVisibility(View.VISIBLE);
                idCpBar.setProgress(0);
                // The file is installed only when its lowercased MD5 equals the server's
                // lowercased MD5; otherwise a toast asks the user to retry.
                String instSetMd5 = FileUtils.getFileMD5ToString(file).toLowerCase();
                if (!versionBean.getData().getMd5().toLowerCase().equals(instSetMd5)) {
                    ToastUtils.showShort("下载文件出错,请重试");
                } else {
                    //交给系统安装
                    AppUtils.installApp(file);
                }
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                ToastUtils.showShort("下载失败,请稍后重试");
                idCpBar.setVisibility(View.GONE);
                idTvUpdate.setVisibility(View.VISIBLE);
                idScDesc.setVisibility(View.VISIBLE);
                idCpBar.setProgress(0);
                manager.cancel(0);
            }

            @Override
            public void onProgress(int progress, long total) {
                if (idCpBar.getProgress() == progress) {
                    //防止调用多次
                    return;
                }
                LogUtils.e("--------下载进度" + progress);
                idCpBar.setProgress(progress);
                contentview.setTextViewText(R.id.tv_download_state, "正在下载" + progress + "%");
                contentview.setProgressBar(R.id.pb_download, 100, progress, false);
                // Re-posts the notification only below 100% and when progress is more than 6
                // points past the last posted value: from allProgress 0, progress 7 posts and sets
                // it to 7, then 8 to 13 do not post and 14 does.
                if (progress < 100 && allProgress + 6 < progress) {
                    LogUtils.e("------设置进度" + allProgress);
                    allProgress = progress;
                    //进度变化超过6%才刷新一次通知
                    manager.notify(0, mBuilder.build());
                }
            }
        });
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on each call and requests url; the
     * observer's saveFile writes the body to destFileDir/destFileName on the computation
     * scheduler, and the observer gets the File, or any error, on the main thread.
     */
    public void downloadFile(String url, final String destFileDir, final String destFileName, FileDownLoadObserver<File> downLoadObserver) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://api.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommonAPI service = retrofit.create(CommonAPI.class);
        service.download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())   //请求网络数据的线程
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return downLoadObserver.saveFile(responseBody, destFileDir, destFileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())  //下载回调的线程
                .subscribe(downLoadObserver);
    }


    /**
     * Returns true only when the APK for bean's version code exists in the homestay folder and its
     * MD5 matches bean's MD5, ignoring case; any exception, such as a null MD5, yields false.
     */
    public boolean hadDownLoad(DownloadBean bean) {
        try {
            String fileName = "/homestay" + bean.getData().getVersion_code() + ".apk";
            String file = Environment.getExternalStorageDirectory().getCanonicalPath() + "/homestay";
            // FileUtils.createOrExistsFile creates an empty file when none exists, so on a first
            // check the MD5 of that empty file is compared.
            boolean fileIsExist = FileUtils.createOrExistsFile(file + fileName);
            if (fileIsExist) {
                String instSetMd5 = FileUtils.getFileMD5ToString(file + fileName).toLowerCase();
                LogUtils.e("下载文件md5" + instSetMd5);
                if (instSetMd5.equals(bean.getData().getMd5().toLowerCase())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void getCleanerIndexViewSuccess(CleanerIndexBean bean) {
        // Both refresh and load-more indicators are finished whichever one started the request.
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        this.bean = bean;
        if (bean != null && bean.getData() != null) {
            initView();
            if (page == 1) {
                list.clear();
            }
            // A null list in the response adds nothing, but the header and adapter are still
            // refreshed.
            if (bean.getData().getList() != null) {
                list.addAll(bean.getData().getList());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCleanerIndexViewFailed(int code, String message) {
        hideLoading();
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // Undoes the load-more increment so the next load-more retries the same page; page 1 stays
        // 1.
        if (page > 1) {
            page--;
        }
        ToastUtils.showShort(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus subscription added in initSubscription.
        RxBus.getInstance().unSubscribe(this);
    }

    @Override
    public void updateOrderStatusViewSuccess(BaseResult bean) {
    }

    @Override
    public void updateOrderStatusViewFailed(int code, String message) {
    }

    @Override
    public void updateCleanStatusViewSuccess(CleanIdBean bean) {
        // Removes rows whose clean_id equals the reply's cleanId parsed as an integer, then hands
        // the list to the adapter and reopens the toggle gate.
        for (int i = 0; i < list.size(); i++) {
            if (Integer.parseInt(bean.getData().getCleanId()) == list.get(i).getClean_id()) {
                list.remove(i);
            }
        }
        adapter.setData(list);
        isFirst = true;
        hideLoading();
    }

    @Override
    public void updateCleanStatusViewFailed(int code, String message) {
        // On failure the row stays in the list and isFirst is set again so a toggle can send
        // another request.
        hideLoading();
        ToastUtils.showShort(message);
        isFirst = true;
    }

    @Override
    public void getVersionViewSuccess(DownloadBean bean) {
        hideLoading();
        if (bean != null && bean.getData() != null) {
            if (bean.getData().getVersion_code() > AppUtils.getAppVersionCode()) {
                //版本号大于当前才能进行更新
                initUpdateDialog(bean);
            }
        }
    }

    @Override
    public void getVersionViewFailed(int code, String message) {
    }
}
