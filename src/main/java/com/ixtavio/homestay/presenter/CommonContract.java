/*
 * Declares the version-check contract: a view that receives a DownloadBean or a failure code and
 * message, and a presenter that exposes getVersion for it.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.common.DownloadBean;
import com.ixtavio.homestay.presenter.base.IPresenter;
import com.ixtavio.homestay.view.base.IView;

public interface CommonContract {

    interface IGetVersionView extends IView {
        void getVersionViewSuccess(DownloadBean downloadBean);

        void getVersionViewFailed(int code, String msg);
    }

    interface ICommonPresenter extends IPresenter<IView> {

        /**
         * versionCode is passed through unchanged to CommonRequest.
         */
        void getVersion(int versionCode);
    }
}
