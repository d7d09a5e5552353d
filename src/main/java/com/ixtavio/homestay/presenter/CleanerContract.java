/*
 * Pairs the cleaner presenter with three separate view interfaces, one for each request: listing
 * the cleaner index, creating a cleaner, and updating an order status. Each view has a success
 * method that takes the parsed result and a failure method that takes a code and message. The
 * presenter reports only to views that were attached through the IPresenter methods.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.cleaner.CleanerIndexBean;
import com.ixtavio.homestay.presenter.base.IPresenter;
import com.ixtavio.homestay.view.base.IView;

public interface CleanerContract {

    interface IGetCleanerIndexView extends IView {
        void getCleanerIndexViewSuccess(CleanerIndexBean cleanerIndexBean);

        void getCleanerIndexViewFailed(int code, String msg);
    }

    interface ICreateCleanerView extends IView {
        void createCleanerViewSuccess(BaseResult baseResult);

        void createCleanerViewFailed(int code, String msg);
    }

    interface IUpdateOrderStatusView extends IView {
        void updateOrderStatusViewSuccess(BaseResult baseResult);

        void updateOrderStatusViewFailed(int code, String msg);
    }

    interface ICleanerPresenter extends IPresenter<IView> {

        void getCleanerIndex(int storeId, int page, int pageSize);

        void createCleaner(String phone, int storeId, String userName);

        void updateOrderStatus(int orderId);
    }
}
