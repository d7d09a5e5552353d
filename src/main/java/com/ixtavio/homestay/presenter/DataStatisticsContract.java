/*
 * Declares the statistics presenter and four view interfaces, one for each request: store
 * statistics, owner statistics, flow detail pages, and the owner's room list. Each view has a
 * success method that takes its bean and a failure method that takes a code and message.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.datastatistics.DataStatisticsBean;
import com.ixtavio.homestay.model.datastatistics.FlowDetailBean;
import com.ixtavio.homestay.model.datastatistics.OwnerRoomListBean;
import com.ixtavio.homestay.presenter.base.IPresenter;
import com.ixtavio.homestay.view.base.IView;

public interface DataStatisticsContract {

    interface IDataStatisticsView extends IView {
        void dataStatisticsViewSuccess(DataStatisticsBean dataStatisticsBean);

        void dataStatisticsViewFailed(int code, String msg);
    }

    /**
     * Receives the same DataStatisticsBean type as IDataStatisticsView but through its own
     * presenter slot, so a screen can tell the two requests apart.
     */
    interface IGetOwnerDataStatisticsView extends IView {
        void getOwnerDataStatisticsViewSuccess(DataStatisticsBean dataStatisticsBean);

        void getOwnerDataStatisticsViewFailed(int code, String msg);
    }

    interface IGetFlowDetailView extends IView {
        void getFlowDetailViewSuccess(FlowDetailBean flowDetailBean);

        void getFlowDetailViewFailed(int code, String msg);
    }

    interface IGetOwnerRoomListView extends IView {
        void getOwnerRoomListViewSuccess(OwnerRoomListBean ownerRoomListBean);

        void getOwnerRoomListViewFailed(int code, String msg);
    }

    interface IDataStatisticsPresenter extends IPresenter<IView> {

        void getDataStatistics(String startTime, String endTime, int storeId);

        /**
         * Same as getDataStatistics, with an added roomId.
         */
        void getOwnerDataStatistics(String startTime, String endTime, int storeId, int roomId);

        /**
         * Adds page and pageSize to the date range and store; the result comes back as a
         * FlowDetailBean.
         */
        void getFlowDetail(String startTime, String endTime, int storeId, int page, int pageSize);

        void getOwnerRoomList(int storeId);
    }
}
