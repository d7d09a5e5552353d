/*
 * Connects cleaner screens to CleanerRequest. Each public method starts one request with an
 * anonymous CallBack that forwards success or failure to the matching view, if one is attached.
 * attachView puts the view in every slot whose interface it implements, and detachView clears
 * those slots, so callbacks that arrive after a detach are dropped. Only the two-argument failure
 * overload is forwarded; prepare, thread and end only call CallBack's empty bodies.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.cleaner.CleanerIndexBean;
import com.ixtavio.homestay.network.request.CleanerRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.presenter.base.BasePresenter;
import com.ixtavio.homestay.view.base.IView;

public class CleanerPresenter extends BasePresenter implements CleanerContract.ICleanerPresenter {

    /**
     * Set by attachView and cleared by detachView; while it is null, getCleanerIndex results are
     * discarded.
     */
    private CleanerContract.IGetCleanerIndexView getCleanerIndexView;

    /**
     * Receives createCleaner results and follows the same attach and detach rules as
     * getCleanerIndexView.
     */
    private CleanerContract.ICreateCleanerView createCleanerView;

    /**
     * Receives updateOrderStatus results; it is null while no such view is attached.
     */
    private CleanerContract.IUpdateOrderStatusView updateOrderStatusView;

    /**
     * The store and paging values are passed through unchanged. The result reaches the view on
     * the main thread.
     */
    @Override
    public void getCleanerIndex(int storeId, int page, int pageSize) {
        CleanerRequest.getCleanerIndex(storeId, page, pageSize, new CallBack<CleanerIndexBean>() {
            // This override, like the thread and end overrides, only defers to CallBack's empty
            // body.
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(CleanerIndexBean cleanerIndexBean) {
                super.thread(cleanerIndexBean);
            }

            @Override
            public void success(CleanerIndexBean cleanerIndexBean) {
                super.success(cleanerIndexBean);
                // The view is read when the response arrives, not when the request starts, so a
                // view detached in between receives nothing.
                if (getCleanerIndexView != null) {
                    getCleanerIndexView.getCleanerIndexViewSuccess(cleanerIndexBean);
                }
            }

            @Override
            public void failure(int code, String msg) {
                // Only this overload is forwarded; the three-argument failure, which also carries
                // the result, keeps CallBack's empty body.
                super.failure(code, msg);
                if (getCleanerIndexView != null) {
                    getCleanerIndexView.getCleanerIndexViewFailed(code, msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void createCleaner(String phone, int storeId, String userName) {
        // phone, storeId and userName go to CleanerRequest as given; on success the view receives
        // the whole BaseResult.
        CleanerRequest.createCleaner(phone, storeId, userName, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult baseResult) {
                super.thread(baseResult);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                if (createCleanerView != null) {
                    createCleanerView.createCleanerViewSuccess(baseResult);
                }
            }

            @Override
            public void failure(int code, String msg) {
                super.failure(code, msg);
                if (createCleanerView != null) {
                    createCleanerView.createCleanerViewFailed(code, msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void updateOrderStatus(int orderId) {
        // Only the order id is sent; on success the view gets the raw BaseResult.
        CleanerRequest.updateOrderStatus(orderId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult baseResult) {
                super.thread(baseResult);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                if (updateOrderStatusView != null) {
                    updateOrderStatusView.updateOrderStatusViewSuccess(baseResult);
                }
            }

            @Override
            public void failure(int code, String msg) {
                super.failure(code, msg);
                if (updateOrderStatusView != null) {
                    updateOrderStatusView.updateOrderStatusViewFailed(code, msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * These are separate if checks, not else-if, so a view that implements both
     * IGetCleanerIndexView and ICreateCleanerView fills both slots. Attaching another view of the
     * same type replaces the earlier one.
     */
    @Override
    public void attachView(IView iView) {
        if (iView instanceof CleanerContract.IGetCleanerIndexView) {
            getCleanerIndexView = (CleanerContract.IGetCleanerIndexView) iView;
        }
        if (iView instanceof CleanerContract.ICreateCleanerView) {
            createCleanerView = (CleanerContract.ICreateCleanerView) iView;
        }
        if (iView instanceof CleanerContract.IUpdateOrderStatusView) {
            updateOrderStatusView = (CleanerContract.IUpdateOrderStatusView) iView;
        }
    }

    @Override
    public void detachView(IView iView) {
        // Clears a slot by type alone, so passing any view of a matching interface sets that slot
        // to null even if a different object was attached there.
        if (iView instanceof CleanerContract.IGetCleanerIndexView) {
            getCleanerIndexView = null;
        }
        if (iView instanceof CleanerContract.ICreateCleanerView) {
            createCleanerView = null;
        }
        if (iView instanceof CleanerContract.IUpdateOrderStatusView) {
            updateOrderStatusView = null;
        }
    }
}
