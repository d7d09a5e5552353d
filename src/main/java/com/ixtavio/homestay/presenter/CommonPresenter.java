/*
 * Forwards the result of CommonRequest.getVersion to the attached IGetVersionView: a DownloadBean
 * on success, or the code and message on failure.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.common.DownloadBean;
import com.ixtavio.homestay.network.request.CommonRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.presenter.base.BasePresenter;
import com.ixtavio.homestay.view.base.IView;

public class CommonPresenter extends BasePresenter implements CommonContract.ICommonPresenter {

    private CommonContract.IGetVersionView getVersionView;

    @Override
    public void getVersion(int versionCode) {
        // Only success and the two-argument failure reach the view; the other overrides defer to
        // CallBack's empty bodies.
        CommonRequest.getVersion(versionCode, new CallBack<DownloadBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(DownloadBean downloadBean) {
                super.thread(downloadBean);
            }

            @Override
            public void success(DownloadBean downloadBean) {
                super.success(downloadBean);
                // Skipped when no view is attached, so a response that arrives after detachView is
                // dropped.
                if (getVersionView != null) {
                    getVersionView.getVersionViewSuccess(downloadBean);
                }
            }

            @Override
            public void failure(int code, String msg) {
                super.failure(code, msg);
                if (getVersionView != null) {
                    getVersionView.getVersionViewFailed(code, msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void attachView(IView iView) {
        // A view that does not implement IGetVersionView is ignored and leaves any earlier view in
        // place.
        if (iView instanceof CommonContract.IGetVersionView) {
            getVersionView = (CommonContract.IGetVersionView) iView;
        }
    }

    @Override
    public void detachView(IView iView) {
        // Unlike attachView, which checks the type, this clears the view whatever is passed.
        getVersionView = null;
    }
}
