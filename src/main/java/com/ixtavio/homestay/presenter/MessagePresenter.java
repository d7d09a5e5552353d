/*
 * Starts MessageRequest.getMessageList and delivers its MessageBean or failure to the attached
 * IGetMessageListView; attachView and detachView set and clear that single slot.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.message.MessageBean;
import com.ixtavio.homestay.network.request.MessageRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.presenter.base.BasePresenter;
import com.ixtavio.homestay.view.base.IView;

public class MessagePresenter extends BasePresenter implements MessageContract.IMessagePresenter {

    /**
     * Read when the response arrives, so detaching before then drops the result.
     */
    private MessageContract.IGetMessageListView getMessageListView;

    @Override
    public void getMessageList(int page, int pageSize, int storeId) {
        // Only success and the two-argument failure reach the view; prepare, thread and end defer
        // to CallBack's empty bodies.
        MessageRequest.getMessageList(page, pageSize, storeId, new CallBack<MessageBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(MessageBean messageBean) {
                super.thread(messageBean);
            }

            @Override
            public void success(MessageBean messageBean) {
                super.success(messageBean);
                if (getMessageListView != null) {
                    getMessageListView.getMessageListViewSuccess(messageBean);
                }
            }

            @Override
            public void failure(int code, String msg) {
                // The code and message come straight from the CallBack; on failure the view gets
                // no result object.
                super.failure(code, msg);
                if (getMessageListView != null) {
                    getMessageListView.getMessageListViewFailed(code, msg);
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
        // Views of other types are ignored and leave the current slot unchanged.
        if (iView instanceof MessageContract.IGetMessageListView) {
            getMessageListView = (MessageContract.IGetMessageListView) iView;
        }
    }

    @Override
    public void detachView(IView iView) {
        // Unlike CommonPresenter.detachView, this checks the type, so detaching an unrelated view
        // keeps the message view attached.
        if (iView instanceof MessageContract.IGetMessageListView) {
            getMessageListView = null;
        }
    }
}
