/*
 * Room-type requests are sent by five public methods, each of which passes its arguments to a
 * static RoomRequest call together with an anonymous CallBack. That callback forwards success or
 * failure to the matching view field, but only if one is attached. attachView fills those fields
 * by testing the given screen against each RoomContract view interface separately, so one screen
 * implementing several interfaces is stored in several fields, and detachView clears them the same
 * way. A result that arrives while its field is null is dropped, although the superclass callback
 * still runs. The prepare, thread and end overrides only call super.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.room.RoomBean;
import com.ixtavio.homestay.model.room.RoomTypeDetailBean;
import com.ixtavio.homestay.model.room.RoomTypeListBean;
import com.ixtavio.homestay.network.request.RoomRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.presenter.base.BasePresenter;
import com.ixtavio.homestay.view.base.IView;

import java.util.List;
import java.util.Set;

public class RoomPresenter extends BasePresenter implements RoomContract.IRoomPresenter {
    /**
     * Each field holds the screen attached for one kind of result. It stays null until attachView
     * sees a screen implementing that interface, and every callback checks it for null before
     * delivering.
     */
    private RoomContract.IGetRoomTypeListView getRoomTypeListView;
    private RoomContract.ICreateRoomTypeView createRoomTypeView;
    private RoomContract.IGetRoomTypeDetailView getRoomTypeDetailView;
    private RoomContract.IUpdateRoomTypeView updateRoomTypeView;
    private RoomContract.IDeleteRoomTypeView deleteRoomTypeView;

    @Override
    public void getRoomTypeList(int storeId, int page, int pageSize) {
        // The request's result reaches the screen only through this callback; getRoomTypeList
        // itself returns nothing.
        RoomRequest.getRoomTypeList(storeId, page, pageSize, new CallBack<RoomTypeListBean>() {
            // The prepare, thread and end overrides in each callback only call super, so they keep
            // the base CallBack behaviour and add nothing of their own.
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(RoomTypeListBean vo) {
                super.thread(vo);
            }

            @Override
            public void success(RoomTypeListBean vo) {
                // super.success runs before the null check, so the base handling is never skipped
                // even when no list view is attached.
                super.success(vo);
                // The field is read when the response arrives, not when the request starts, so a
                // screen detached in between gets nothing, and a screen attached in between gets a
                // result it did not ask for.
                if (getRoomTypeListView != null) {
                    getRoomTypeListView.getRoomTypeListSuccess(vo);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                // The error code and message are passed to the view unchanged, in the same order
                // CallBack supplies them.
                if (getRoomTypeListView != null) {
                    getRoomTypeListView.getRoomTypeListFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void createRoomType(String name, int price, int weekendPrice, int holidayPrice, List<String> roomNames, int storeId) {
        // The room names list is handed to the request unchanged, with no filtering for empty or
        // null entries.
        RoomRequest.createRoomType(name, price, weekendPrice, holidayPrice, roomNames, storeId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult vo) {
                super.thread(vo);
            }

            @Override
            public void success(BaseResult vo) {
                super.success(vo);
                if (createRoomTypeView != null) {
                    createRoomTypeView.createRoomTypeSuccess(vo);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (createRoomTypeView != null) {
                    createRoomTypeView.createRoomTypeFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void getRoomTypeDetail(int id) {
        RoomRequest.getRoomTypeDetail(id, new CallBack<RoomTypeDetailBean>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(RoomTypeDetailBean vo) {
                super.thread(vo);
            }

            @Override
            public void success(RoomTypeDetailBean vo) {
                super.success(vo);
                if (getRoomTypeDetailView != null) {
                    getRoomTypeDetailView.getRoomTypeDetailSuccess(vo);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getRoomTypeDetailView != null) {
                    getRoomTypeDetailView.getRoomTypeDetailFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void updateRoomType(int roomTypeId, String name, int price, int weekendPrice, int holidayPrice, List<RoomBean> rooms, Set<Integer> deleteRoomIds) {
        // The rooms list and the deleteRoomIds set are passed straight through; since
        // deleteRoomIds is a Set, it cannot hold the same id twice.
        RoomRequest.updateRoomType(roomTypeId, name, price, weekendPrice, holidayPrice, rooms, deleteRoomIds, new CallBack<BaseResult>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult vo) {
                super.thread(vo);
            }

            @Override
            public void success(BaseResult vo) {
                super.success(vo);
                if (updateRoomTypeView != null) {
                    updateRoomTypeView.updateRoomTypeSuccess(vo);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (updateRoomTypeView != null) {
                    updateRoomTypeView.updateRoomTypeFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void deleteRoomType(int roomTypeId, int storeId) {
        RoomRequest.deleteRoomType(roomTypeId, storeId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult vo) {
                super.thread(vo);
            }

            @Override
            public void success(BaseResult vo) {
                super.success(vo);
                // Uses the same rule as the other requests: the result goes to whichever
                // deleteRoomTypeView is attached at the moment the response arrives.
                if (deleteRoomTypeView != null) {
                    deleteRoomTypeView.deleteRoomTypeSuccess(vo);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (deleteRoomTypeView != null) {
                    deleteRoomTypeView.deleteRoomTypeFailed(errorCode, errorMsg);
                }
            }

            // Only the two-argument failure above calls deleteRoomTypeView directly; this
            // three-argument overload, overridden in this callback alone, only calls super.
            @Override
            public void failure(BaseResult vo, int errorCode, String errorMsg) {
                super.failure(vo, errorCode, errorMsg);
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void attachView(IView view) {
        // Each test is a separate if rather than an else-if, so a screen implementing several
        // interfaces fills every matching field, and attaching a second screen of the same
        // interface replaces the first.
        if (view instanceof RoomContract.IGetRoomTypeListView) {
            getRoomTypeListView = (RoomContract.IGetRoomTypeListView) view;
        }
        if (view instanceof RoomContract.ICreateRoomTypeView) {
            createRoomTypeView = (RoomContract.ICreateRoomTypeView) view;
        }
        if (view instanceof RoomContract.IGetRoomTypeDetailView) {
            getRoomTypeDetailView = (RoomContract.IGetRoomTypeDetailView) view;
        }
        if (view instanceof RoomContract.IUpdateRoomTypeView) {
            updateRoomTypeView = (RoomContract.IUpdateRoomTypeView) view;
        }
        if (view instanceof RoomContract.IDeleteRoomTypeView) {
            deleteRoomTypeView = (RoomContract.IDeleteRoomTypeView) view;
        }
    }

    @Override
    public void detachView(IView view) {
        // A field is cleared whenever the given screen implements its interface, without checking
        // that the field holds that same screen, so detaching one screen also cuts off another
        // attached screen of the same type.
        if (view instanceof RoomContract.IGetRoomTypeListView) {
            getRoomTypeListView = null;
        }
        if (view instanceof RoomContract.ICreateRoomTypeView) {
            createRoomTypeView = null;
        }
        if (view instanceof RoomContract.IGetRoomTypeDetailView) {
            getRoomTypeDetailView = null;
        }
        if (view instanceof RoomContract.IUpdateRoomTypeView) {
            updateRoomTypeView = null;
        }
        if (view instanceof RoomContract.IDeleteRoomTypeView) {
            deleteRoomTypeView = null;
        }
    }
}
