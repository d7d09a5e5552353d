package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.room.RoomBean;
import com.ixtavio.homestay.model.room.RoomTypeDetailBean;
import com.ixtavio.homestay.model.room.RoomTypeListBean;
import com.ixtavio.homestay.presenter.base.IPresenter;
import com.ixtavio.homestay.view.base.IView;

import java.util.List;
import java.util.Set;

/**
 * One view interface per room-type request, so a screen implements only the results it handles.
 */
public interface RoomContract {

    interface IGetRoomTypeListView extends IView {
        void getRoomTypeListSuccess(RoomTypeListBean roomTypeListBean);

        void getRoomTypeListFailed(int code, String msg);
    }

    interface ICreateRoomTypeView extends IView {
        void createRoomTypeSuccess(BaseResult baseResult);

        void createRoomTypeFailed(int code, String msg);
    }

    interface IGetRoomTypeDetailView extends IView {
        void getRoomTypeDetailSuccess(RoomTypeDetailBean roomTypeDetailBean);

        void getRoomTypeDetailFailed(int code, String msg);
    }

    interface IUpdateRoomTypeView extends IView {
        void updateRoomTypeSuccess(BaseResult baseResult);

        void updateRoomTypeFailed(int code, String msg);
    }

    interface IDeleteRoomTypeView extends IView {
        void deleteRoomTypeSuccess(BaseResult baseResult);

        void deleteRoomTypeFailed(int code, String msg);
    }

    /**
     * Presenter methods return nothing. Outcomes arrive through the attached view interfaces.
     */
    interface IRoomPresenter extends IPresenter<IView> {

        void getRoomTypeList(int storeId, int page, int pageSize);

        /**
         * The room names list goes along with the other fields, and storeId scopes the new room
         * type.
         */
        void createRoomType(String name, int price, int weekendPrice, int holidayPrice, List<String> roomNames, int storeId);

        void getRoomTypeDetail(int roomTypeId);

        /**
         * rooms holds rooms to send as edits. deleteRoomIds is a Set of integer ids, so repeated
         * ids collapse to one.
         */
        void updateRoomType(int roomTypeId, String name, int price, int weekendPrice, int holidayPrice, List<RoomBean> rooms, Set<Integer> deleteRoomIds);

        /**
         * Takes storeId alongside the room type id.
         */
        void deleteRoomType(int roomTypeId, int storeId);
    }
}
