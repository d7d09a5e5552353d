/*
 * Declares the message-list contract: IGetMessageListView receives a MessageBean or a failure code
 * and message, and IMessagePresenter starts the request that feeds it.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.message.MessageBean;
import com.ixtavio.homestay.presenter.base.IPresenter;
import com.ixtavio.homestay.view.base.IView;

public interface MessageContract {

    interface IGetMessageListView extends IView {
        void getMessageListViewSuccess(MessageBean messageBean);

        void getMessageListViewFailed(int code, String msg);
    }

    interface IMessagePresenter extends IPresenter<IView> {

        /**
         * page, pageSize and storeId are passed through unchanged.
         */
        void getMessageList(int page, int pageSize, int storeId);
    }
}
