/*
 * Runs the four statistics requests of DataStatisticsRequest and hands each outcome to the view
 * interface tied to that request. attachView fills each view slot according to the interfaces the
 * view implements, and detachView clears it. Each callback checks its slot when the response
 * arrives. getDataStatistics and getOwnerDataStatistics both return DataStatisticsBean but report
 * to different slots, so a screen that implements only one of the two views never sees the other's
 * results.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.datastatistics.DataStatisticsBean;
import com.ixtavio.homestay.model.datastatistics.FlowDetailBean;
import com.ixtavio.homestay.model.datastatistics.OwnerRoomListBean;
import com.ixtavio.homestay.network.request.DataStatisticsRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.presenter.base.BasePresenter;
import com.ixtavio.homestay.view.base.IView;

public class DataStatisticsPresenter extends BasePresenter implements DataStatisticsContract.IDataStatisticsPresenter {

    /**
     * Receives getDataStatistics results; it stays null until a view implementing
     * IDataStatisticsView is attached.
     */
    private DataStatisticsContract.IDataStatisticsView dataStatisticsView;

    /**
     * Receives getFlowDetail results.
     */
    private DataStatisticsContract.IGetFlowDetailView getFlowDetailView;

    /**
     * Receives getOwnerDataStatistics results; it is kept apart from dataStatisticsView even
     * though both receive a DataStatisticsBean.
     */
    private DataStatisticsContract.IGetOwnerDataStatisticsView getOwnerDataStatisticsView;

    /**
     * Receives getOwnerRoomList results.
     */
    private DataStatisticsContract.IGetOwnerRoomListView getOwnerRoomListView;

    @Override
    public void getDataStatistics(String startTime, String endTime, int storeId) {
        // startTime, endTime and storeId go to DataStatisticsRequest unchanged; this method does
        // no date parsing or range check.
        DataStatisticsRequest.getDataStatistics(startTime, endTime, storeId, new CallBack<DataStatisticsBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(DataStatisticsBean dataStatisticsBean) {
                super.thread(dataStatisticsBean);
            }

            @Override
            public void success(DataStatisticsBean dataStatisticsBean) {
                // super.success does nothing, so the view call after it is the only effect.
                super.success(dataStatisticsBean);
                if (dataStatisticsView != null) {
                    dataStatisticsView.dataStatisticsViewSuccess(dataStatisticsBean);
                }
            }

            @Override
            public void failure(int code, String msg) {
                super.failure(code, msg);
                // Failure reaches the view only when one is attached; otherwise the code and
                // message are dropped without logging.
                if (dataStatisticsView != null) {
                    dataStatisticsView.dataStatisticsViewFailed(code, msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void getOwnerDataStatistics(String startTime, String endTime, int storeId, int roomId) {
        // roomId is the only argument added to those of getDataStatistics; results go to
        // getOwnerDataStatisticsView, not dataStatisticsView.
        DataStatisticsRequest.getOwnerDataStatistics(startTime, endTime, storeId, roomId, new CallBack<DataStatisticsBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(DataStatisticsBean dataStatisticsBean) {
                super.thread(dataStatisticsBean);
            }

            @Override
            public void success(DataStatisticsBean dataStatisticsBean) {
                super.success(dataStatisticsBean);
                if (getOwnerDataStatisticsView != null) {
                    getOwnerDataStatisticsView.getOwnerDataStatisticsViewSuccess(dataStatisticsBean);
                }
            }

            @Override
            public void failure(int code, String msg) {
                super.failure(code, msg);
                if (getOwnerDataStatisticsView != null) {
                    getOwnerDataStatisticsView.getOwnerDataStatisticsViewFailed(code, msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void getFlowDetail(String startTime, String endTime, int storeId, int page, int pageSize) {
        // page and pageSize pass through unchanged, so whether pages count from 0 or 1 depends on
        // the caller and DataStatisticsRequest.
        DataStatisticsRequest.getFlowDetail(startTime, endTime, storeId, page, pageSize, new CallBack<FlowDetailBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(FlowDetailBean flowDetailBean) {
                super.thread(flowDetailBean);
            }

            @Override
            public void success(FlowDetailBean flowDetailBean) {
                super.success(flowDetailBean);
                if (getFlowDetailView != null) {
                    getFlowDetailView.getFlowDetailViewSuccess(flowDetailBean);
                }
            }

            @Override
            public void failure(int code, String msg) {
                super.failure(code, msg);
                if (getFlowDetailView != null) {
                    getFlowDetailView.getFlowDetailViewFailed(code, msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void getOwnerRoomList(int storeId) {
        // Needs only storeId; the OwnerRoomListBean goes to getOwnerRoomListView.
        DataStatisticsRequest.getOwnerRoomList(storeId, new CallBack<OwnerRoomListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(OwnerRoomListBean ownerRoomListBean) {
                super.thread(ownerRoomListBean);
            }

            @Override
            public void success(OwnerRoomListBean ownerRoomListBean) {
                super.success(ownerRoomListBean);
                if (getOwnerRoomListView != null) {
                    getOwnerRoomListView.getOwnerRoomListViewSuccess(ownerRoomListBean);
                }
            }

            // The three-argument failure, which also carries the raw result, is not overridden
            // here, so it never reaches the view.
            @Override
            public void failure(int code, String msg) {
                super.failure(code, msg);
                if (getOwnerRoomListView != null) {
                    getOwnerRoomListView.getOwnerRoomListViewFailed(code, msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Independent if checks let one view fill several slots; a screen that implements both
     * IDataStatisticsView and IGetFlowDetailView receives both kinds of result.
     */
    @Override
    public void attachView(IView iView) {
        if (iView instanceof DataStatisticsContract.IDataStatisticsView) {
            dataStatisticsView = (DataStatisticsContract.IDataStatisticsView) iView;
        }
        if (iView instanceof DataStatisticsContract.IGetFlowDetailView) {
            getFlowDetailView = (DataStatisticsContract.IGetFlowDetailView) iView;
        }
        if (iView instanceof DataStatisticsContract.IGetOwnerDataStatisticsView) {
            getOwnerDataStatisticsView = (DataStatisticsContract.IGetOwnerDataStatisticsView) iView;
        }
        if (iView instanceof DataStatisticsContract.IGetOwnerRoomListView) {
            getOwnerRoomListView = (DataStatisticsContract.IGetOwnerRoomListView) iView;
        }
    }

    /**
     * Sets each slot whose interface the passed view implements to null, without checking that
     * this same object was the one attached.
     */
    @Override
    public void detachView(IView iView) {
        if (iView instanceof DataStatisticsContract.IDataStatisticsView) {
            dataStatisticsView = null;
        }
        if (iView instanceof DataStatisticsContract.IGetFlowDetailView) {
            getFlowDetailView = null;
        }
        if (iView instanceof DataStatisticsContract.IGetOwnerDataStatisticsView) {
            getOwnerDataStatisticsView = null;
        }
        if (iView instanceof DataStatisticsContract.IGetOwnerRoomListView) {
            getOwnerRoomListView = null;
        }
    }
}
