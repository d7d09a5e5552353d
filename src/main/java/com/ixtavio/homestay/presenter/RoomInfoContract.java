/*
 * Declares the room-status contract, with one presenter interface whose methods each start a
 * request and one small view interface per presenter method, matched by name. A screen implements
 * a view interface to receive that request's result. Every view interface pairs a success callback
 * with a failure callback that takes an int code and a String message. The success callback
 * carries a typed bean, or a bare BaseResult where no payload type is declared. Data goes from a
 * screen into a presenter call and comes back through whichever of these interfaces the screen
 * implements, so a screen implementing several of them receives several kinds of result.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.ChangeRoomListBean;
import com.ixtavio.homestay.model.roominfo.ChannelListBean;
import com.ixtavio.homestay.model.roominfo.ChooseRoomBean;
import com.ixtavio.homestay.model.roominfo.CleanIdBean;
import com.ixtavio.homestay.model.roominfo.ColorListBean;
import com.ixtavio.homestay.model.roominfo.ConsumeBean;
import com.ixtavio.homestay.model.roominfo.MultiOrderBean;
import com.ixtavio.homestay.model.roominfo.OrderDetailBean;
import com.ixtavio.homestay.model.roominfo.OrderLogListBean;
import com.ixtavio.homestay.model.roominfo.ReceiveAccountTypeListBean;
import com.ixtavio.homestay.model.roominfo.RoomFeeBean;
import com.ixtavio.homestay.model.roominfo.RoomInfoManagerBean;
import com.ixtavio.homestay.model.roominfo.RoomInfoSortBean;
import com.ixtavio.homestay.model.roominfo.RoomPriceBean;
import com.ixtavio.homestay.model.roominfo.RoomStatusBean;
import com.ixtavio.homestay.model.roominfo.RoomTodayOrderNameExistBean;
import com.ixtavio.homestay.model.roominfo.RoomTodayScreenBean;
import com.ixtavio.homestay.model.roominfo.RoomTodayStateBean;
import com.ixtavio.homestay.model.roominfo.StayDayBean;
import com.ixtavio.homestay.model.roominfo.TransformRoomBean;
import com.ixtavio.homestay.presenter.base.IPresenter;
import com.ixtavio.homestay.view.base.IView;

import java.util.List;
import java.util.Set;

/**
 * 房态
 */
public interface RoomInfoContract {
    /**
     * The presenter attaches every screen as a plain IView, so an implementation has to work out
     * which of the view interfaces below a screen implements before it can deliver results. Time
     * arguments are not uniform across methods: getRoomInfoManager takes String, and inputOrder,
     * transformRoom and getRoomFee take long. Convert a time to the type each signature declares
     * rather than reusing one value everywhere.
     */
    interface IRoomInfoPresenter extends IPresenter<IView> {
        /**
         * 获取今日房态房型列表
         */
        void getRoomInfoManager(int storeId, String beginDate, String endDate, int sort);

        /**
         * 获取今日房态-入住的数据
         */
        void getTodayRoomStatus(int storeId, Set<Integer> floorIdSet, Set<Integer> roomTypeIdSet, Set<Integer> statusSet, String isClose);

        /**
         * 获取房态列表排序
         */
        void getRoomInfoSort(int storeId);

        /**
         * 今日房态筛选获取房型和房间
         */
        void getTodayScreen(int storeId);

        /**
         * 获取房态列表入住和退房
         */
        void checkInAndOut(int orderId, int status);

        /**
         * 获取房态列表今日房态的预订
         */
        void getChooseRoomList(int storeId, int page, int pageSize);

        /**
         * 获取渠道列表
         */
        void getChannelList(int storeId);

        /**
         * 房态预订的填单
         */
        void inputOrder(String guestName,
                        String guestPhone,
                        int storeId,
                        int channelId,
                        int roomId,
                        long checkInTime,
                        long checkOutTime,
                        String remark,
                        List<ConsumeBean> consumeList,
                        List<RoomPriceBean> priceList,
                        int isHour,
                        String thirdOrderSn);


        /**
         * 检查名字今日是否已取《》房
         */
        void roomTodayOrderNameExist(int storeId, String guestName);

        /**
         * 房态新增渠道
         */
        void addChannel(String channelName, String channelColor, int storeId);

        /**
         * Takes the same channelName, channelColor and storeId as addChannel, plus channelId to
         * pick the existing channel. Success and failure are reported through IUpdateChannelView,
         * not IAddChannelView.
         */
        void updateChannel(String channelName, String channelColor, int storeId, int channelId);

        /**
         * 房态删除渠道
         *
         * @param storeId   门店
         * @param channelId 渠道id
         */
        void deleteChannel(int storeId, int channelId);

        /***
         * 获取房态列表  房态
         */
        void getRoomStatus();

        /**
         * 更新房态状态
         */
        void updateOrderStatus(int orderId,int status);

        /**
         * 获取多间房的列表
         */
        void getMultiOrder(int roomId,String date);

        /**
         * 删除订单
         */
        void deleteOrder(int orderId);

        /**
         * 更新清洁状态
         */
         void updateCleanStatus(int status,int storeId,String roomId);

        /**
         * 增加消费记录
         */
        void addConsumption(int orderId,List<ConsumeBean> consume);

        /**
         * 获取颜色列表
         */
        void getColorList();

        /**
         * 获取订单详情
         */
        void getOrderDetail(int id);

        /***
         * 修改订单
         */
        void updateOrder(String guestName,
                         String guestPhone,
                         int orderId,
                         int channelId,
                         int roomId,
                         long checkInTime,
                         long checkOutTime,
                         String remark,
                         List<ConsumeBean> consumeList,
                         List<RoomPriceBean> priceList,
                         List<Integer> unsetIds,
                         int isHour,
                         String thirdOrderSn);
        /**
         * 获取接收账户
         */
        void getReceiveAccountTypeList();
        /***
         * 预约单取消维修
         */
        void cancelRepair(int repairId);
        /***
         * 房态列表续住获取天数
         */
        void getStayDays();

        /***
         * 购买续住
         */
        void continueToLive(int storeId, int orderId, int day);

        /**
         * 修改房态状态
         */
        void repair(int roomId, String repairTime, String remark);

        /**
         * 房态列表升级
         */
        void getChangeRoomList(int storeId, String checkInTime, String checkOutTime);

        /**
         * 房态列表收款
         */
        void receiveAccount(int type, int orderId, int item, int money, int way, int storeId, String phone, String payPwd);

        /**
         * 房态转房
         */
        void transformRoom(int orderId, int storeId, int newRoomId, long newCheckInTime, long newCheckOutTime, int isForce);

        /**
         * 房态订单日志
         */
        void getOrderLogList(int orderId, int type, int page, int pageSize);

        /**
         *房态今日费用
         */
        void getRoomFee(int storeId, int roomTypeId, long checkInTime, long checkOutTime);

        /**
         * 单间房订单号检测
         */
        void checkOrderExist(int roomId,long startTime,long endTime,int orderId);
    }

    /**
     * Its callbacks are named continueToLiveSuccess and continueToLiveFailed, without the View
     * infix most interfaces here use, so an implementing screen must match these exact names.
     */
    interface IContinueToLiveView extends IView {

        void continueToLiveSuccess(BaseResult vo);

        /**
         * The code and message pair has the same shape as CallBack.failure(int, String), so a
         * presenter can forward both unchanged, as RoomPresenter does for its own views.
         */
        void continueToLiveFailed(int code, String message);
    }

    /**
     * Answers the argument-free getStayDays request; nothing in this contract ties its StayDayBean
     * to continueToLive, which takes the day count as a separate int, so any value taken from the
     * bean has to be passed on by the caller.
     */
    interface IGetStayDaysView extends IView {

        void getStayDaysViewSuccess(StayDayBean vo);

        void getStayDaysViewFailed(int code, String message);
    }

    /**
     * Success carries only a BaseResult with no typed payload, so any figures shown after a
     * payment through receiveAccount have to come from a further request such as getOrderDetail.
     */
    interface IReceiveAccountView extends IView {

        void receiveAccountViewSuccess(BaseResult vo);

        void receiveAccountViewFailed(int code, String message);
    }

    /**
     * Unlike most change requests here, a room transfer answers with a typed TransformRoomBean
     * rather than a bare BaseResult; transformRoom's isForce int is the only request-side switch,
     * and any outcome detail reaches the screen through this bean or the failure code.
     */
    interface ITransformRoomView extends IView {

        void transformRoomViewSuccess(TransformRoomBean vo);

        void transformRoomViewFailed(int code, String message);
    }

    /**
     * getChangeRoomList takes check-in and check-out as String, while transformRoom takes its new
     * times as long, so a screen that picks a room from this list and then transfers must convert
     * between the two forms.
     */
    interface IGetChangeRoomListView extends IView {

        void getChangeRoomListViewSuccess(ChangeRoomListBean vo);

        void getChangeRoomListViewFailed(int code, String message);
    }

    /**
     * The check reports through a typed RoomTodayOrderNameExistBean on success; the failure
     * callback carries only the request's code and message.
     */
    interface IRoomTodayOrderNameExistView extends IView {

        void roomTodayOrderNameExistViewSuccess(RoomTodayOrderNameExistBean vo);

        void roomTodayOrderNameExistViewFailed(int code, String message);
    }

    /**
     * getRoomStatus takes no arguments, unlike most reads in this contract, so the RoomStatusBean
     * delivered here is not narrowed by any store id passed from the screen.
     */
    interface IGetRoomStatusView extends IView {

        void getRoomStatusViewSuccess(RoomStatusBean vo);

        void getRoomStatusViewFailed(int code, String message);
    }

    /**
     * Answers the filter request for room types and rooms. getTodayRoomStatus takes its floor,
     * room type and status selections as Sets of Integer ids, so a duplicate id in a selection
     * collapses to one.
     */
    interface IGetTodayScreenView extends IView {

        void getTodayScreenViewSuccess(RoomTodayScreenBean vo);

        void getTodayScreenViewFailed(int code, String message);
    }

    /**
     * Delivers the RoomTodayStateBean for the filtered today view; the request's isClose flag is a
     * String rather than a boolean, so it is passed in text form.
     */
    interface IGetTodayRoomStatusView extends IView {

        void getTodayRoomStatusViewSuccess(RoomTodayStateBean vo);

        void getTodayRoomStatusViewFailed(int code, String message);
    }

    /**
     * addChannel, updateChannel and deleteChannel each report only a BaseResult, so none of their
     * success callbacks carries channel data, and an updated channel list has to be fetched again
     * through getChannelList.
     */
    interface IGetChannelListView extends IView {

        void getChannelListViewSuccess(ChannelListBean vo);

        void getChannelListViewFailed(int code, String message);
    }

    /**
     * getChooseRoomList is paged by page and pageSize, and each call delivers one ChooseRoomBean,
     * so a screen that shows more than one page must combine them itself.
     */
    interface IGetChooseRoomListView extends IView {

        void getChooseRoomListViewSuccess(ChooseRoomBean vo);

        void getChooseRoomListViewFailed(int code, String message);
    }

    /**
     * getRoomInfoManager takes beginDate and endDate as Strings and sort as an int; the sort data
     * itself comes from getRoomInfoSort in a separate RoomInfoSortBean.
     */
    interface IGetRoomInfoManagerView extends IView {

        void getRoomInfoManagerViewSuccess(RoomInfoManagerBean vo);

        void getRoomInfoManagerViewFailed(int code, String message);
    }

    interface IGetRoomInfoSortView extends IView {

        void getRoomInfoSortViewSuccess(RoomInfoSortBean vo);

        void getRoomInfoSortViewFailed(int code, String message);
    }

    /**
     * Like IContinueToLiveView, it omits the View infix in checkInAndOutSuccess and
     * checkInAndOutFailed. checkInAndOut and updateOrderStatus both take an orderId and an int
     * status, but they report through separate interfaces, so a screen must implement the one that
     * matches the call it makes.
     */
    interface ICheckInAndOutView extends IView {

        void checkInAndOutSuccess(BaseResult vo);

        void checkInAndOutFailed(int code, String message);
    }

    /**
     * A new order reports only a BaseResult, with no typed order id; roomTodayOrderNameExist and
     * checkOrderExist are separate requests with their own interfaces, and nothing here runs them
     * as part of inputOrder.
     */
    interface IInputOrderView extends IView {

        void inputOrderViewSuccess(BaseResult vo);

        void inputOrderViewFailed(int code, String message);
    }

    interface IAddChannelView extends IView {
        void addChannelViewSuccess(BaseResult vo);

        void addChannelViewFailed(int code, String message);
    }

    interface IUpdateChannelView extends IView {
        void updateChannelViewSuccess(BaseResult vo);

        void updateChannelViewFailed(int code, String message);
    }

    interface IDeleteChannelView extends IView {
        void deleteChannelViewSuccess(BaseResult vo);

        void deleteChannelViewFailed(int code, String message);
    }

    interface IUpdateOrderStatusView extends IView {
        void updateOrderStatusViewSuccess(BaseResult vo);

        void updateOrderStatusViewFailed(int code, String message);
    }

    /**
     * getMultiOrder is scoped by a single int roomId and a date String, and answers with one
     * MultiOrderBean per call.
     */
    interface IGetMultiOrderView extends IView {
        void getMultiOrderViewSuccess(MultiOrderBean vo);

        void getMultiOrderViewFailed(int code, String message);
    }

    interface IDeleteOrderView extends IView {
        void deleteOrderViewSuccess(BaseResult vo);

        void deleteOrderViewFailed(int code, String message);
    }

    /**
     * Like ITransformRoomView, this change request answers with a typed bean, CleanIdBean.
     * updateCleanStatus is also the one request here that takes roomId as a String, while every
     * other request that has a roomId takes it as an int.
     */
    interface IUpdateCleanStatusView extends IView {
        void updateCleanStatusViewSuccess(CleanIdBean vo);

        void updateCleanStatusViewFailed(int code, String message);
    }

    /**
     * addConsumption takes a List of ConsumeBean, the same element type that inputOrder and
     * updateOrder use for their consumeList, and reports only a BaseResult.
     */
    interface IAddConsumptionView extends IView {
        void addConsumptionViewSuccess(BaseResult vo);

        void addConsumptionViewFailed(int code, String message);
    }

    /**
     * getColorList takes no arguments; addChannel and updateChannel take channelColor as a String,
     * so any colour chosen from this list is passed to them in text form.
     */
    interface IGetColorListView extends IView {
        void getColorListViewSuccess(ColorListBean vo);

        void getColorListViewFailed(int code, String message);
    }

    /**
     * The OrderDetailBean is the one typed view of a single order in this contract; updateOrder,
     * which also takes an unsetIds list, reports back only a BaseResult.
     */
    interface IGetOrderDetailView extends IView {
        void getOrderDetailViewSuccess(OrderDetailBean vo);

        void getOrderDetailViewFailed(int code, String message);
    }

    interface IUpdateOrderView extends IView {
        void updateOrderViewSuccess(BaseResult vo);

        void updateOrderViewFailed(int code, String message);
    }

    /**
     * getReceiveAccountTypeList takes no arguments. receiveAccount takes type, item, way and money
     * as ints, so an amount is passed without a fractional part.
     */
    interface IGetReceiveAccountTypeListView extends IView {
        void getReceiveAccountTypeListViewSuccess(ReceiveAccountTypeListBean vo);

        void getReceiveAccountTypeListViewFailed(int code, String message);
    }

    /**
     * cancelRepair is keyed by a repairId, while repair takes a roomId, a repairTime String and a
     * remark; each reports through its own interface with a BaseResult.
     */
    interface ICancelRepairView extends IView {
        void cancelRepairViewSuccess(BaseResult vo);

        void cancelRepairViewFailed(int code, String message);
    }


    interface IRepairView extends IView {
        void repairViewSuccess(BaseResult vo);

        void repairViewFailed(int code, String message);
    }

    /**
     * getRoomFee takes a roomTypeId rather than a roomId, with check-in and check-out as long, so
     * the RoomFeeBean is requested per room type for that span.
     */
    interface IGetRoomFeeView extends IView {
        void getRoomFeeViewSuccess(RoomFeeBean vo);

        void getRoomFeeViewFailed(int code, String message);
    }
    /**
     * getOrderLogList is paged like getChooseRoomList and adds an int type, so each
     * OrderLogListBean covers one page for the given order and type.
     */
    interface IGetOrderLogListView extends IView {
        void getOrderLogListViewSuccess(OrderLogListBean vo);

        void getOrderLogListViewFailed(int code, String message);
    }

    /**
     * checkOrderExist takes an orderId alongside the room and time span, and its result is a bare
     * BaseResult, so a screen learns the outcome from which callback fires and from what that
     * BaseResult holds.
     */
    interface ICheckOrderExistView extends IView {
        void checkOrderExistViewSuccess(BaseResult vo);

        void checkOrderExistViewFailed(int code, String message);
    }
}
