/*
 * Passes room, order, channel, repair and payment operations from view objects to static
 * RoomInfoRequest calls, and passes each reply back to the view registered for that operation.
 * Views register through attachView, which stores the one object in every slot whose contract
 * interface it implements, and leave through detachView, which clears those slots. Each public
 * operation builds a new CallBack whose success and failure handlers read the matching slot only
 * when the reply arrives. A view attached before the reply gets the result, and a reply that finds
 * an empty slot is dropped. Arguments go out exactly as the caller passed them.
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
import com.ixtavio.homestay.network.request.RoomInfoRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.presenter.base.BasePresenter;
import com.ixtavio.homestay.view.base.IView;

import java.util.List;
import java.util.Set;

/**
 * Keeps one view reference per contract interface. The slots start null and are set or cleared
 * only in attachView and detachView. Calling an operation before its view is attached still sends
 * the request, but the outcome is discarded when it returns.
 */
public class RoomInfoPresenter extends BasePresenter
                                implements RoomInfoContract.IRoomInfoPresenter{

    /**
     * Receives inputOrder's outcome. Like every slot below, it may be null whenever a reply lands,
     * which is why each handler tests it before calling into it.
     */
    private RoomInfoContract.IInputOrderView inputOrderView;
    /**
     * Filled by any attached IGetChooseRoomListView and read only by getChooseRoomList's handlers,
     * once per page reply.
     */
    private RoomInfoContract.IGetChooseRoomListView getChooseRoomListView;
    private RoomInfoContract.IGetChannelListView getChannelListView;
    private RoomInfoContract.IAddChannelView addChannelView;
    private RoomInfoContract.IRepairView repairView;
    /**
     * Receives the RoomInfoManagerBean for a store and date range from getRoomInfoManager.
     */
    private RoomInfoContract.IGetRoomInfoManagerView getRoomInfoManagerView;
    /**
     * Kept apart from inputOrderView, so a screen that both creates and edits orders must
     * implement both interfaces to hear from both calls.
     */
    private RoomInfoContract.IUpdateOrderView updateOrderView;
    private RoomInfoContract.IGetOrderDetailView getOrderDetailView;
    private RoomInfoContract.IAddConsumptionView addConsumptionView;
    private RoomInfoContract.IGetColorListView getColorListView;
    /**
     * Receives checkOrderExist's raw BaseResult. No yes or no answer is derived from it in this
     * class.
     */
    private RoomInfoContract.ICheckOrderExistView checkOrderExistView;
    private RoomInfoContract.ICancelRepairView cancelRepairView;
    /**
     * Both updateChannel and deleteChannel report to their own slots. A view that only implements
     * IAddChannelView hears nothing from edits or deletions.
     */
    private RoomInfoContract.IUpdateChannelView updateChannelView;
    private RoomInfoContract.IDeleteChannelView deleteChannelView;
    /**
     * Read by getRoomStatus, which takes no arguments.
     */
    private RoomInfoContract.IGetRoomStatusView getRoomStatusView;
    private RoomInfoContract.IUpdateOrderStatusView updateOrderStatusView;
    private RoomInfoContract.IGetRoomFeeView getRoomFeeView;
    private RoomInfoContract.IGetRoomInfoSortView getRoomInfoSortView;
    private RoomInfoContract.IGetMultiOrderView getMultiOrderView;
    private RoomInfoContract.IDeleteOrderView deleteOrderView;
    /**
     * Receives a CleanIdBean rather than a BaseResult, which makes it one of the few write
     * operations here that gets a typed reply.
     */
    private RoomInfoContract.IUpdateCleanStatusView updateCleanStatusView;
    private RoomInfoContract.IGetTodayScreenView getTodayScreenView;
    /**
     * Filled by IGetTodayRoomStatusView and fed by the request whose name ends in State, not
     * Status.
     */
    private RoomInfoContract.IGetTodayRoomStatusView getTodayRoomStatusView;
    private RoomInfoContract.IRoomTodayOrderNameExistView roomTodayOrderNameExistView;
    private RoomInfoContract.IGetStayDaysView getStayDaysView;
    /**
     * Its interface names its callbacks continueToLiveSuccess and continueToLiveFailed, without
     * the View infix that most other slots use.
     */
    private RoomInfoContract.IContinueToLiveView continueToLiveView;
    private RoomInfoContract.IGetChangeRoomListView getChangeRoomListView;
    /**
     * Receives a TransformRoomBean, so a room change returns typed data rather than a bare
     * BaseResult.
     */
    private RoomInfoContract.ITransformRoomView transformRoomView;
    private RoomInfoContract.IReceiveAccountView receiveAccountView;
    private RoomInfoContract.IGetReceiveAccountTypeListView getReceiveAccountTypeListView;
    private RoomInfoContract.IGetOrderLogListView getOrderLogListView;
    /**
     * Like continueToLiveView, its callbacks drop the View infix: checkInAndOutSuccess and
     * checkInAndOutFailed.
     */
    private RoomInfoContract.ICheckInAndOutView checkInAndOutView;

    /**
     * Sends a new order to RoomInfoRequest.inputOrder with every argument passed through
     * unchanged. Nothing here checks for null names or lists, or a check-out
     * before the check-in. Those cases go to the server as given, and any rejection comes back
     * through inputOrderViewFailed.
     */
    public  void inputOrder(String guestName, String guestPhone, int storeId,
                            int channelId, int roomId, long checkInTime,
                            long checkOutTime, String remark,
                            List<ConsumeBean> consumeList,
                            List<RoomPriceBean> priceList,int isHour , String thirdOrderSn){
        // The twelve values go out in the same order as the parameter list. The CallBack created
        // here belongs to this one request, so two quick submissions each report separately to
        // inputOrderView.
        RoomInfoRequest.inputOrder( guestName,  guestPhone,  storeId,
                               channelId,  roomId,  checkInTime,
                               checkOutTime,  remark,
                               consumeList,
                               priceList,isHour,thirdOrderSn,new CallBack<BaseResult>(){
            // The prepare, thread and end overrides in this and most later callbacks only defer to
            // the base CallBack. Whatever the base does at those stages runs unchanged, and the
            // view is never told of them.
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult baseResult) {
                super.thread(baseResult);
            }

            @Override
            public void success(BaseResult baseResult) {
                // The base success handler runs before the view is told, so any work it does on
                // the result has finished by the time inputOrderViewSuccess sees it.
                super.success(baseResult);
                // The slot is read at reply time, not when inputOrder was called. If the view
                // detached in between, the result is dropped. If another IInputOrderView attached
                // meanwhile, that one receives it.
                if (inputOrderView != null){
                    inputOrderView.inputOrderViewSuccess(baseResult);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                // The base handler sees the code and message first. inputOrderViewFailed then gets
                // the same pair, with no mapping or filtering of codes in this class.
                super.failure( errorCode, msg);
                if (inputOrderView != null){
                    inputOrderView.inputOrderViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * storeId, page and pageSize are ints forwarded without conversion, so callers must supply
     * whatever form RoomInfoRequest expects.
     */
    public  void getChooseRoomList(int storeId, int page, int pageSize){
        // Pages are not combined here. Asking for page 1 and then page 2 yields two separate
        // ChooseRoomBean deliveries, in whatever order their replies come back.
        RoomInfoRequest.getChooseRoomList( storeId,  page,  pageSize,new CallBack<ChooseRoomBean>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(ChooseRoomBean chooseRoomBean) {
                super.thread(chooseRoomBean);
            }

            @Override
            public void success(ChooseRoomBean chooseRoomBean) {
                super.success(chooseRoomBean);
                // A null slot means no IGetChooseRoomListView is attached. The bean is then
                // discarded, with no retry and no caching.
                if (getChooseRoomListView != null){
                    getChooseRoomListView.getChooseRoomListViewSuccess(chooseRoomBean);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                // A failed page reaches the view as a code and message only. Which page failed is
                // not included, so a view paging quickly has to track that itself.
                if (getChooseRoomListView != null){
                    getChooseRoomListView.getChooseRoomListViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Fetches one store's channels. addChannel, updateChannel and deleteChannel hand back only a
     * BaseResult and no list, so a current channel list comes only through this call.
     */
    public  void getChannelList(int storeId){
        RoomInfoRequest.getChannelList(storeId,new CallBack<ChannelListBean>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(ChannelListBean channelListBean) {
                super.thread(channelListBean);
            }

            @Override
            public void success(ChannelListBean channelListBean) {
                super.success(channelListBean);
                // The ChannelListBean is passed on as received. It is not sorted or filtered here.
                if (getChannelListView != null){
                    getChannelListView.getChannelListViewSuccess(channelListBean);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (getChannelListView != null){
                    getChannelListView.getChannelListViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Channel fields are passed as given; nothing here checks for empty or duplicate names or
     * colours.
     */
    public  void addChannel(String channelName, String channelColor, int storeId){
        // The argument order is name, colour, store. channelName and channelColor are both
        // Strings, so swapping them would compile and send the values reversed.
        RoomInfoRequest.addChannel(channelName,channelColor,storeId,new CallBack<BaseResult>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult baseResult) {
                super.thread(baseResult);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                // addChannelViewSuccess gets the BaseResult as received. Nothing is extracted from
                // it here.
                if (addChannelView != null){
                    addChannelView.addChannelViewSuccess(baseResult);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                // Errors for a new channel go to addChannelViewFailed. They are not routed to
                // getChannelListView, so a list on screen stays as it was.
                if (addChannelView != null){
                    addChannelView.addChannelViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Marks a room for repair. repairTime is a String, unlike the long times used by inputOrder
     * and checkOrderExist, so its format is whatever the caller supplies.
     */
    public  void repair(int roomId, String repairTime, String remark){
        RoomInfoRequest.repair(roomId,repairTime,remark,new CallBack<BaseResult>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult baseResult) {
                super.thread(baseResult);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                // The repair's success reaches only repairView. Screens showing room state learn
                // of the change only by fetching again through getRoomStatus or
                // getTodayRoomStatus.
                if (repairView != null){
                    repairView.repairViewSuccess(baseResult);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                // The code and message go to repairViewFailed unchanged. No repair state is kept
                // here to roll back.
                if (repairView != null){
                    repairView.repairViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * beginDate and endDate are Strings forwarded as given, and sort is not range-checked here.
     */
    public  void getRoomInfoManager(int storeId, String beginDate, String endDate, int sort){
        // The four values go out in parameter order. The two date Strings sit next to each other,
        // so swapping them compiles and sends a reversed range.
        RoomInfoRequest.getRoomInfoManager(storeId,beginDate,endDate,sort,new CallBack<RoomInfoManagerBean>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(RoomInfoManagerBean roomInfoManagerBean) {
                super.thread(roomInfoManagerBean);
            }

            @Override
            public void success(RoomInfoManagerBean roomInfoManagerBean) {
                super.success(roomInfoManagerBean);
                // The RoomInfoManagerBean arrives typed by CallBack's type argument, so no cast or
                // parse happens in this class.
                if (getRoomInfoManagerView != null){
                    getRoomInfoManagerView.getRoomInfoManagerViewSuccess(roomInfoManagerBean);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (getRoomInfoManagerView != null){
                    getRoomInfoManagerView.getRoomInfoManagerViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Like inputOrder, plus unsetIds for the price ids to drop. Nothing here checks
     * that priceList and unsetIds are disjoint, or that either is non-null.
     * Duplicates are passed on as given.
     */
    public  void updateOrder(String guestName, String guestPhone, int orderId,
                             int channelId, int roomId, long checkInTime,
                             long checkOutTime, String remark,
                             List<ConsumeBean> consumeList,
                             List<RoomPriceBean> priceList, List<Integer> unsetIds,
                             int isHour, String thirdOrderSn){
        // orderId takes the third position, where inputOrder has storeId. Both are ints, so
        // calling the wrong method with the same arguments would compile and send a store id as an
        // order id, or the other way round.
        RoomInfoRequest.updateOrder( guestName,  guestPhone,  orderId,
                 channelId,  roomId,  checkInTime,
                 checkOutTime,  remark,
                 consumeList,
                 priceList,  unsetIds,
                 isHour, thirdOrderSn,new CallBack<BaseResult>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult baseResult) {
                super.thread(baseResult);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                // Success reports to updateOrderView only. inputOrderView is not told even when
                // the same object fills both slots, because each slot has its own callback method.
                if (updateOrderView != null){
                    updateOrderView.updateOrderViewSuccess(baseResult);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                // The failure pair goes to updateOrderViewFailed. Nothing here records which of
                // priceList or unsetIds the server objected to.
                if (updateOrderView != null){
                    updateOrderView.updateOrderViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Each call goes back to RoomInfoRequest. This class keeps no cache of earlier
     * OrderDetailBeans, so two calls for the same orderId mean two requests.
     */
    public  void getOrderDetail(int orderId){
        RoomInfoRequest.getOrderDetail(orderId,new CallBack<OrderDetailBean>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(OrderDetailBean orderDetailBean) {
                super.thread(orderDetailBean);
            }

            @Override
            public void success(OrderDetailBean orderDetailBean) {
                super.success(orderDetailBean);
                // The detail bean is delivered as received. Fields are not merged with any earlier
                // detail for the same order.
                if (getOrderDetailView != null){
                    getOrderDetailView.getOrderDetailViewSuccess(orderDetailBean);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (getOrderDetailView != null){
                    getOrderDetailView.getOrderDetailViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Adds charges to an existing order, using the same ConsumeBean type that inputOrder and
     * updateOrder send. The list goes out as given, so an empty or null list is sent as is.
     */
    public  void addConsumption(int orderId, List<ConsumeBean> customConsumptionList){
        RoomInfoRequest.addConsumption(orderId,customConsumptionList,new CallBack<BaseResult>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult baseResult) {
                super.thread(baseResult);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                // A successful addition reports a bare BaseResult. The updated order has to be
                // fetched with getOrderDetail if it is needed.
                if (addConsumptionView != null){
                    addConsumptionView.addConsumptionViewSuccess(baseResult);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (addConsumptionView != null){
                    addConsumptionView.addConsumptionViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Takes no store or other argument, so every caller sends the same request.
     */
    public  void getColorList(){
        RoomInfoRequest.getColorList(new CallBack<ColorListBean>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(ColorListBean colorListBean) {
                super.thread(colorListBean);
            }

            @Override
            public void success(ColorListBean colorListBean) {
                super.success(colorListBean);
                // The ColorListBean goes to getColorListView as received.
                if (getColorListView != null){
                    getColorListView.getColorListViewSuccess(colorListBean);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (getColorListView != null){
                    getColorListView.getColorListViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Sends the room, a begin and end time, and an orderId. Whether the stay collides with another
     * order is left to the server, and this class only relays the reply.
     */
    public  void checkOrderExist(int roomId, long beginTime, long endTime, int orderId){
        RoomInfoRequest.checkOrderExist(roomId,beginTime,endTime,orderId,new CallBack<BaseResult>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult baseResult) {
                super.thread(baseResult);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                // The outcome is a raw BaseResult, and no boolean is derived here. The view has to
                // read it, or rely on the failure path, to tell whether an order exists.
                if (checkOrderExistView != null){
                    checkOrderExistView.checkOrderExistViewSuccess(baseResult);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                // A failed check arrives through checkOrderExistViewFailed with the server's code
                // and message untouched.
                if (checkOrderExistView != null){
                    checkOrderExistView.checkOrderExistViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Takes a repairId rather than the roomId that repair uses, so the caller needs the id of the
     * repair record itself. Nothing here looks it up from a room.
     */
    public  void cancelRepair(int repairId){
        RoomInfoRequest.cancelRepair(repairId,new CallBack<BaseResult>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult baseResult) {
                super.thread(baseResult);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                // Success reaches cancelRepairView only. repairView, even when it is the same
                // object, is not called.
                if (cancelRepairView != null){
                    cancelRepairView.cancelRepairViewSuccess(baseResult);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (cancelRepairView != null){
                    cancelRepairView.cancelRepairViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * channelId selects which channel the server updates. All four values are forwarded unchanged.
     */
    public  void updateChannel(String channelName, String channelColor, int storeId, int channelId){
        // channelId selects the channel to change, and storeId travels alongside it. Name, colour,
        // store and channel go out in that order.
        RoomInfoRequest.updateChannel(channelName,channelColor,storeId,channelId,new CallBack<BaseResult>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult data) {
                super.thread(data);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                if (updateChannelView != null){
                    // The BaseResult goes to updateChannelViewSuccess unchanged.
                    updateChannelView.updateChannelViewSuccess(baseResult);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (updateChannelView != null){
                    updateChannelView.updateChannelViewFailed(errorCode,msg);
                }
            }

            // updateChannelView is called only from the two-argument failure above. This overload
            // passes its data, code and message to the base and does nothing more here.
            @Override
            public void failure(BaseResult data, int errorCode, String msg) {
                super.failure(data, errorCode, msg);
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Both storeId and channelId are sent. The pair is forwarded as given.
     */
    public  void deleteChannel(int storeId, int channelId){
        // Sends storeId first and channelId second. Both are ints, so reversing them compiles and
        // names the wrong channel or store.
        RoomInfoRequest.deleteChannel(storeId,channelId, new CallBack<BaseResult>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult data) {
                super.thread(data);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                if (deleteChannelView != null){
                    // Only deleteChannelView is told. A channel list held by getChannelListView
                    // stays stale until getChannelList is called again.
                    deleteChannelView.deleteChannelViewSuccess(baseResult);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (deleteChannelView != null){
                    deleteChannelView.deleteChannelViewFailed(errorCode,msg);
                }
            }

            // As in updateChannel, this three-argument overload stops at the base.
            // deleteChannelView hears about failures only through the two-argument form.
            @Override
            public void failure(BaseResult data, int errorCode, String msg) {
                super.failure(data, errorCode, msg);
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Takes no arguments. The RoomStatusBean it returns is independent of any store id passed
     * here.
     */
    public  void getRoomStatus(){
        RoomInfoRequest.getRoomStatus(new CallBack<RoomStatusBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(RoomStatusBean data) {
                super.thread(data);
            }

            @Override
            public void success(RoomStatusBean roomStatusBean) {
                super.success(roomStatusBean);
                if (getRoomStatusView != null){
                    // The status bean is relayed untouched to getRoomStatusView.
                    getRoomStatusView.getRoomStatusViewSuccess(roomStatusBean);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getRoomStatusView != null){
                    getRoomStatusView.getRoomStatusViewFailed(errorCode,msg);
                }
            }

            // Here the overload's data is a RoomStatusBean rather than a BaseResult, because it
            // follows CallBack's type argument. It is still not forwarded to getRoomStatusView.
            @Override
            public void failure(RoomStatusBean data, int errorCode, String msg) {
                super.failure(data, errorCode, msg);
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * orderStatus is an int sent as is. Which numbers are valid is decided outside this class.
     */
    public  void updateOrderStatus(int orderId, int orderStatus){
        RoomInfoRequest.updateOrderStatus( orderId,  orderStatus, new CallBack<BaseResult>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult data) {
                super.thread(data);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                if (updateOrderStatusView != null){
                    // Success is reported to updateOrderStatusView alone. checkInAndOut, which
                    // also changes an order by status, uses a different slot.
                    updateOrderStatusView.updateOrderStatusViewSuccess(baseResult);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (updateOrderStatusView != null){
                    updateOrderStatusView.updateOrderStatusViewFailed(errorCode,msg);
                }
            }

            // The three-argument failure is handled like the channel calls: it is passed to the
            // base only, and updateOrderStatusView is not called from it.
            @Override
            public void failure(BaseResult data, int errorCode, String msg) {
                super.failure(data, errorCode, msg);
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Asks for a fee by roomTypeId, not by roomId, for a stay given as two longs, the same time
     * type inputOrder sends. The four values go out unchanged.
     */
    public  void getRoomFee(int storeId, int roomTypeId, long checkInTime, long checkOutTime){
        RoomInfoRequest.getRoomFee(storeId,roomTypeId,checkInTime,checkOutTime, new CallBack<RoomFeeBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(RoomFeeBean data) {
                super.thread(data);
            }

            @Override
            public void success(RoomFeeBean roomFeeBean) {
                super.success(roomFeeBean);
                if (getRoomFeeView != null){
                    // The RoomFeeBean goes to getRoomFeeView unchanged. No price list is built
                    // from it here, so a caller turning it into RoomPriceBeans for inputOrder does
                    // that itself.
                    getRoomFeeView.getRoomFeeViewSuccess(roomFeeBean);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getRoomFeeView != null){
                    getRoomFeeView.getRoomFeeViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Fetches sort data for one store. The sort int that getRoomInfoManager takes is not derived
     * from it here.
     */
    public  void getRoomInfoSort(int storeId){
        RoomInfoRequest.getRoomInfoSort(storeId,new CallBack<RoomInfoSortBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(RoomInfoSortBean data) {
                super.thread(data);
            }

            @Override
            public void success(RoomInfoSortBean roomInfoSortBean) {
                super.success(roomInfoSortBean);
                // The RoomInfoSortBean is delivered as received.
                if (getRoomInfoSortView != null){
                    getRoomInfoSortView.getRoomInfoSortViewSuccess(roomInfoSortBean);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getRoomInfoSortView != null){
                    getRoomInfoSortView.getRoomInfoSortViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Both roomId and date are forwarded; a null date is not replaced here.
     */
    public  void getMultiOrder(int roomId, String date){
        // roomId and date go out in that order. The reply can carry several orders for one room
        // and date, and it arrives as one MultiOrderBean.
        RoomInfoRequest.getMultiOrder(roomId,date,new CallBack<MultiOrderBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(MultiOrderBean data) {
                super.thread(data);
            }

            @Override
            public void success(MultiOrderBean multiOrderBean) {
                super.success(multiOrderBean);
                if (getMultiOrderView != null){
                    // The bean reaches getMultiOrderView whole. The orders inside are not split or
                    // sorted here.
                    getMultiOrderView.getMultiOrderViewSuccess(multiOrderBean);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getMultiOrderView != null){
                    getMultiOrderView.getMultiOrderViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * deleteOrder and updateOrderStatus both act on an orderId but report to separate slots. A
     * screen that does both must implement both interfaces to hear each outcome.
     */
    public  void deleteOrder(int orderId){
        RoomInfoRequest.deleteOrder(orderId,new CallBack<BaseResult>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult data) {
                super.thread(data);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                // Success passes only a BaseResult. The deleted order's details are not echoed
                // back through this class.
                if (deleteOrderView != null){
                    deleteOrderView.deleteOrderViewSuccess(baseResult);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (deleteOrderView != null){
                    deleteOrderView.deleteOrderViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * roomId is a String here, while every other method takes an int roomId. The reply is a
     * CleanIdBean rather than a BaseResult, and it reaches updateCleanStatusView unchanged.
     */
    public  void updateCleanStatus(int status, int storeId, String roomId){
        RoomInfoRequest.updateCleanStatus(status,storeId,roomId,new CallBack<CleanIdBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(CleanIdBean data) {
                super.thread(data);
            }

            @Override
            public void success(CleanIdBean cleanIdBean) {
                super.success(cleanIdBean);
                if (updateCleanStatusView != null){
                    updateCleanStatusView.updateCleanStatusViewSuccess(cleanIdBean);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                // A failed status change is reported with code and message only. The status that
                // was attempted is not repeated to the view.
                if (updateCleanStatusView != null){
                    updateCleanStatusView.updateCleanStatusViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Fetches the filter data for one store. getTodayRoomStatus then takes floor, room type and
     * status sets, but this class does not link the two calls.
     */
    public  void getTodayScreen(int storeId){
        RoomInfoRequest.getTodayScreen(storeId,new CallBack<RoomTodayScreenBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(RoomTodayScreenBean data) {
                super.thread(data);
            }

            @Override
            public void success(RoomTodayScreenBean roomTodayScreenBean) {
                super.success(roomTodayScreenBean);
                if (getTodayScreenView != null){
                    // The RoomTodayScreenBean is handed to getTodayScreenView as received.
                    getTodayScreenView.getTodayScreenViewSuccess(roomTodayScreenBean);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getTodayScreenView != null){
                    getTodayScreenView.getTodayScreenViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * The three sets and isClose are handed to RoomInfoRequest.getTodayRoomState as given; the
     * name differs from this method's. No null or empty check is made here, so any meaning of an
     * empty set is decided beyond this class.
     */
    public  void getTodayRoomStatus(int storeId, Set<Integer> floorIdSet, Set<Integer> roomTypeIdSet, Set<Integer> statusSet, String isClose){
        // The five values go out in parameter order. The three Set<Integer> arguments share a
        // type, so passing floor ids where room type ids belong would compile.
        RoomInfoRequest.getTodayRoomState( storeId,  floorIdSet,  roomTypeIdSet,  statusSet,  isClose,new CallBack<RoomTodayStateBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(RoomTodayStateBean data) {
                super.thread(data);
            }

            @Override
            public void success(RoomTodayStateBean roomTodayStateBean) {
                super.success(roomTodayStateBean);
                // The RoomTodayStateBean is delivered unchanged to the view registered as
                // IGetTodayRoomStatusView.
                if (getTodayRoomStatusView != null){
                    getTodayRoomStatusView.getTodayRoomStatusViewSuccess(roomTodayStateBean);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getTodayRoomStatusView != null){
                    getTodayRoomStatusView.getTodayRoomStatusViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Forwards storeId and guestName to the name check unchanged. The answer arrives as a
     * RoomTodayOrderNameExistBean.
     */
    public  void roomTodayOrderNameExist(int storeId, String guestName){
        // guestName goes out as the caller passes it. Trimming or case handling, if any, is not
        // done in this class.
        RoomInfoRequest.roomTodayOrderNameExist(storeId,guestName,new CallBack<RoomTodayOrderNameExistBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(RoomTodayOrderNameExistBean data) {
                super.thread(data);
            }

            @Override
            public void success(RoomTodayOrderNameExistBean roomTodayOrderNameExistBean) {
                super.success(roomTodayOrderNameExistBean);
                // The answer comes back as a bean, not a boolean. Any yes or no reading is left to
                // roomTodayOrderNameExistView.
                if (roomTodayOrderNameExistView != null){
                    roomTodayOrderNameExistView.roomTodayOrderNameExistViewSuccess(roomTodayOrderNameExistBean);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (roomTodayOrderNameExistView != null){
                    roomTodayOrderNameExistView.roomTodayOrderNameExistViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Takes no arguments. The StayDayBean reply reaches getStayDaysView unchanged.
     */
    public void getStayDays(){
        RoomInfoRequest.getStayDays(new CallBack<StayDayBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(StayDayBean data) {
                super.thread(data);
            }

            @Override
            public void success(StayDayBean stayDayBean) {
                super.success(stayDayBean);
                if (getStayDaysView != null){
                    // Delivered as received. The values are not turned into the day argument that
                    // continueToLive takes.
                    getStayDaysView.getStayDaysViewSuccess(stayDayBean);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getStayDaysView != null){
                    getStayDaysView.getStayDaysViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * orderId and day are passed through unchanged. A zero or negative day count is
     * not rejected here.
     */
    public void continueToLive(int storeId ,int orderId ,int day){
        // Only success and failure are overridden here, so prepare, thread and end run straight
        // from the base CallBack. The outcome matches the pass-through overrides in the other
        // methods.
        RoomInfoRequest.continueToLive(storeId,orderId,day,new CallBack<BaseResult>(){

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                if (continueToLiveView != null){
                    // Calls continueToLiveSuccess, whose name differs from the ViewSuccess pattern
                    // that most other interfaces here follow.
                    continueToLiveView.continueToLiveSuccess(baseResult);
                }
            }

            @Override
            public void failure(int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (continueToLiveView != null){
                    continueToLiveView.continueToLiveFailed(errorCode,msg);
                }
            }
        });
    }

    /**
     * The times are Strings here and are forwarded as given, with no parsing or format check in
     * this class.
     */
    public void getChangeRoomList(int storeId, String checkInTime, String checkOutTime){
        // storeId and the two time Strings go out unchanged. transformRoom takes new stay times as
        // longs, so these two calls do not share one time type.
        RoomInfoRequest.getChangeRoomList(storeId,checkInTime,checkOutTime,new CallBack<ChangeRoomListBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(ChangeRoomListBean data) {
                super.thread(data);
            }

            @Override
            public void success(ChangeRoomListBean changeRoomListBean) {
                super.success(changeRoomListBean);
                if (getChangeRoomListView != null){
                    // The ChangeRoomListBean is relayed whole to getChangeRoomListView.
                    getChangeRoomListView.getChangeRoomListViewSuccess(changeRoomListBean);
                }
            }

            @Override
            public void failure(  int errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getChangeRoomListView != null){
                    getChangeRoomListView.getChangeRoomListViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Forwards the store, the new room and the new stay times together with isForce, all
     * unchanged. The result arrives as a TransformRoomBean through transformRoomViewSuccess.
     */
    public void transformRoom(int orderId,int storeId ,int newRoomId ,long newCheckInTime,
                              long newCheckOutTime , int isForce){
        // orderId comes first and storeId second, the reverse of continueToLive's storeId then
        // orderId. Both are ints, so a swap would compile.
        RoomInfoRequest.transformRoom(orderId,storeId,newRoomId,newCheckInTime,newCheckOutTime,isForce,new CallBack<TransformRoomBean>(){

            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(TransformRoomBean data) {
                super.thread(data);
            }

            @Override
            public void success(TransformRoomBean transformRoomBean) {
                super.success(transformRoomBean);
                // The TransformRoomBean arrives typed, which sets this move apart from the
                // BaseResult replies of most other write calls.
                if (transformRoomView != null){
                    transformRoomView.transformRoomViewSuccess(transformRoomBean);
                }
            }

            @Override
            public void failure(  int errorCode, String msg) {
                super.failure(errorCode, msg);
                // Failure reaches transformRoomViewFailed with the server's code and message.
                // isForce is not retried or flipped here after a failure.
                if (transformRoomView != null){
                    transformRoomView.transformRoomViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * money is an int and is forwarded without conversion or sign check. phone and payPwd
     * may be null here; nothing in this class stops that.
     */
    public void receiveAccount(int type , int orderId , int item  ,
                                int money, int way, int storeId,
                                String phone, String payPwd){
        // The eight values go out in parameter order. type, item, money and way are all ints, so
        // reordering them compiles and sends wrong values.
        RoomInfoRequest.receiveAccount(type,orderId,item,money,
                way,storeId,phone,payPwd,new CallBack<BaseResult>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult data) {
                super.thread(data);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                if (receiveAccountView != null){
                    // Success hands receiveAccountView the BaseResult alone. The amount that was
                    // sent is not echoed back here.
                    receiveAccountView.receiveAccountViewSuccess(baseResult);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (receiveAccountView != null){
                    // The failure pair goes straight to the view. No part of the request,
                    // including payPwd, is included in what the view receives.
                    receiveAccountView.receiveAccountViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Takes no arguments. The ReceiveAccountTypeListBean it returns is delivered unchanged.
     */
    public void getReceiveAccountTypeList(){
        RoomInfoRequest.getReceiveAccountTypeList(new CallBack<ReceiveAccountTypeListBean>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(ReceiveAccountTypeListBean data) {
                super.thread(data);
            }

            @Override
            public void success(ReceiveAccountTypeListBean receiveAccountTypeListBean) {
                super.success(receiveAccountTypeListBean);
                if (getReceiveAccountTypeListView != null){
                    getReceiveAccountTypeListView.getReceiveAccountTypeListViewSuccess(receiveAccountTypeListBean);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (getReceiveAccountTypeListView != null){
                    getReceiveAccountTypeListView.getReceiveAccountTypeListViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * page and pageSize are forwarded without range checks. A zero or negative page is sent
     * as is and any error returns through getOrderLogListViewFailed.
     */
    public void getOrderLogList(int orderId , int type , int page ,  int pageSize){
        // Sends orderId, type, page and pageSize in that order. Each page is its own request and
        // its own delivery.
        RoomInfoRequest.getOrderLogList(orderId,type,page,pageSize,new CallBack<OrderLogListBean>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(OrderLogListBean data) {
                super.thread(data);
            }

            @Override
            public void success(OrderLogListBean orderLogListBean) {
                super.success(orderLogListBean);
                // The log bean for one page is passed on as received. Pages are not accumulated
                // across calls.
                if (getOrderLogListView != null){
                    getOrderLogListView.getOrderLogListViewSuccess(orderLogListBean);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (getOrderLogListView != null){
                    getOrderLogListView.getOrderLogListViewFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * status is forwarded unchanged. The outcome goes to checkInAndOutSuccess or
     * checkInAndOutFailed.
     */
    public void checkInAndOut(int orderId , int status){
        // orderId and status go out unchanged. The reply carries only a BaseResult.
        RoomInfoRequest.checkInAndOut(orderId,status,new CallBack<BaseResult>(){
            @Override
            public void prepare(String data) {
                super.prepare(data);
            }

            @Override
            public void thread(BaseResult data) {
                super.thread(data);
            }

            @Override
            public void success(BaseResult baseResult) {
                super.success(baseResult);
                if (checkInAndOutView != null){
                    // Uses checkInAndOutSuccess, without the View infix, in the same way
                    // continueToLive does.
                    checkInAndOutView.checkInAndOutSuccess(baseResult);
                }
            }

            @Override
            public void failure( int errorCode, String msg) {
                super.failure( errorCode, msg);
                if (checkInAndOutView != null){
                    checkInAndOutView.checkInAndOutFailed(errorCode,msg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Each instanceof test is a separate if, not an else-if, so one object implementing several
     * interfaces fills every matching slot in one call. For example, a view implementing
     * IGetOrderDetailView and IUpdateOrderView sets both getOrderDetailView and updateOrderView.
     */
    @Override
    public void attachView(IView iView) {
        // Attaching a second object that implements the same interface overwrites this slot, so
        // only one listener per operation is kept. A null iView fails every instanceof test and
        // changes nothing.
        if(iView instanceof RoomInfoContract.IInputOrderView){
            inputOrderView = (RoomInfoContract.IInputOrderView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetChooseRoomListView){
            getChooseRoomListView = (RoomInfoContract.IGetChooseRoomListView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetChannelListView){
            getChannelListView = (RoomInfoContract.IGetChannelListView) iView;
        }
        if(iView instanceof RoomInfoContract.IAddChannelView){
            addChannelView = (RoomInfoContract.IAddChannelView) iView;
        }
        if(iView instanceof RoomInfoContract.IRepairView){
            repairView = (RoomInfoContract.IRepairView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetRoomInfoManagerView){
            getRoomInfoManagerView = (RoomInfoContract.IGetRoomInfoManagerView) iView;
        }
        if(iView instanceof RoomInfoContract.IUpdateOrderView){
            updateOrderView = (RoomInfoContract.IUpdateOrderView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetOrderDetailView){
            getOrderDetailView = (RoomInfoContract.IGetOrderDetailView) iView;
        }
        if(iView instanceof RoomInfoContract.IAddConsumptionView){
            addConsumptionView = (RoomInfoContract.IAddConsumptionView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetColorListView){
            getColorListView = (RoomInfoContract.IGetColorListView) iView;
        }
        if(iView instanceof RoomInfoContract.ICheckOrderExistView){
            checkOrderExistView = (RoomInfoContract.ICheckOrderExistView) iView;
        }
        if(iView instanceof RoomInfoContract.ICancelRepairView){
            cancelRepairView = (RoomInfoContract.ICancelRepairView) iView;
        }
        if(iView instanceof RoomInfoContract.IUpdateChannelView){
            updateChannelView = (RoomInfoContract.IUpdateChannelView) iView;
        }
        if(iView instanceof RoomInfoContract.IDeleteChannelView){
            deleteChannelView = (RoomInfoContract.IDeleteChannelView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetRoomStatusView){
            getRoomStatusView = (RoomInfoContract.IGetRoomStatusView) iView;
        }
        if(iView instanceof RoomInfoContract.IUpdateOrderStatusView){
            updateOrderStatusView = (RoomInfoContract.IUpdateOrderStatusView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetRoomFeeView){
            getRoomFeeView = (RoomInfoContract.IGetRoomFeeView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetRoomInfoSortView){
            getRoomInfoSortView = (RoomInfoContract.IGetRoomInfoSortView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetMultiOrderView){
            getMultiOrderView = (RoomInfoContract.IGetMultiOrderView) iView;
        }
        if(iView instanceof RoomInfoContract.IDeleteOrderView){
            deleteOrderView = (RoomInfoContract.IDeleteOrderView) iView;
        }
        if(iView instanceof RoomInfoContract.IUpdateCleanStatusView){
            updateCleanStatusView = (RoomInfoContract.IUpdateCleanStatusView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetTodayScreenView){
            getTodayScreenView = (RoomInfoContract.IGetTodayScreenView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetTodayRoomStatusView){
            getTodayRoomStatusView = (RoomInfoContract.IGetTodayRoomStatusView) iView;
        }
        if(iView instanceof RoomInfoContract.IRoomTodayOrderNameExistView){
            roomTodayOrderNameExistView = (RoomInfoContract.IRoomTodayOrderNameExistView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetStayDaysView){
            getStayDaysView = (RoomInfoContract.IGetStayDaysView) iView;
        }
        if(iView instanceof RoomInfoContract.IContinueToLiveView){
            continueToLiveView = (RoomInfoContract.IContinueToLiveView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetChangeRoomListView){
            getChangeRoomListView = (RoomInfoContract.IGetChangeRoomListView) iView;
        }
        if(iView instanceof RoomInfoContract.ITransformRoomView){
            transformRoomView = (RoomInfoContract.ITransformRoomView) iView;
        }
        if(iView instanceof RoomInfoContract.IReceiveAccountView){
            receiveAccountView = (RoomInfoContract.IReceiveAccountView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetReceiveAccountTypeListView){
            getReceiveAccountTypeListView = (RoomInfoContract.IGetReceiveAccountTypeListView) iView;
        }
        if(iView instanceof RoomInfoContract.IGetOrderLogListView){
            getOrderLogListView = (RoomInfoContract.IGetOrderLogListView) iView;
        }
        // This last test behaves like the others. Adding a new contract interface needs a field, a
        // test here and a matching clear in detachView, or its replies are dropped or its view is
        // kept.
        if(iView instanceof RoomInfoContract.ICheckInAndOutView){
            checkInAndOutView = (RoomInfoContract.ICheckInAndOutView) iView;
        }


    }

    /**
     * Slots are cleared by interface, not by identity. Detaching view A clears every slot whose
     * interface A implements, even when view B was attached to one of them later. A null iView
     * leaves every slot as it is.
     */
    @Override
    public void detachView(IView iView) {

        // Once a slot is null, replies already in flight for that operation find it empty in their
        // handler and are dropped.
        if (iView instanceof RoomInfoContract.IInputOrderView){
            inputOrderView = null;
        }
        if (iView instanceof RoomInfoContract.IGetChooseRoomListView){
            getChooseRoomListView = null;
        }
        if (iView instanceof RoomInfoContract.IGetChannelListView){
            getChannelListView = null ;
        }
        if (iView instanceof RoomInfoContract.IAddChannelView){
            addChannelView = null;
        }
        if (iView instanceof RoomInfoContract.IRepairView){
            repairView = null;
        }
        if (iView instanceof RoomInfoContract.IGetRoomInfoManagerView){
            getRoomInfoManagerView = null;
        }
        if (iView instanceof RoomInfoContract.IUpdateOrderView){
            updateOrderView = null ;
        }
        if (iView instanceof RoomInfoContract.IGetOrderDetailView){
            getOrderDetailView = null;
        }
        if (iView instanceof RoomInfoContract.IAddConsumptionView){
            addConsumptionView = null;
        }
        if (iView instanceof RoomInfoContract.IGetColorListView){
            getColorListView = null;
        }
        if (iView instanceof RoomInfoContract.ICheckOrderExistView){
            checkOrderExistView = null;
        }
        if (iView instanceof RoomInfoContract.ICancelRepairView){
            cancelRepairView = null;
        }
        if (iView instanceof RoomInfoContract.IUpdateChannelView){
            updateChannelView = null;
        }
        if (iView instanceof RoomInfoContract.IDeleteChannelView){
            deleteChannelView = null;
        }
        if (iView instanceof RoomInfoContract.IGetRoomStatusView){
            getRoomStatusView = null;
        }
        if (iView instanceof RoomInfoContract.IUpdateOrderStatusView){
            updateOrderStatusView = null;
        }
        if (iView instanceof RoomInfoContract.IGetRoomFeeView){
            getRoomFeeView = null;
        }
        if (iView instanceof RoomInfoContract.IGetRoomInfoSortView){
            getRoomInfoSortView = null;
        }
        if (iView instanceof RoomInfoContract.IGetMultiOrderView){
            getMultiOrderView = null;
        }
        if (iView instanceof RoomInfoContract.IDeleteOrderView){
            deleteOrderView = null;
        }
        if (iView instanceof RoomInfoContract.IUpdateCleanStatusView){
            updateCleanStatusView = null;
        }
        if (iView instanceof RoomInfoContract.IGetTodayScreenView){
            getTodayScreenView = null;
        }
        if (iView instanceof RoomInfoContract.IGetTodayRoomStatusView){
            getTodayRoomStatusView = null;
        }
        if (iView instanceof RoomInfoContract.IRoomTodayOrderNameExistView){
            roomTodayOrderNameExistView = null;
        }
        if (iView instanceof RoomInfoContract.IGetStayDaysView){
            getStayDaysView = null;
        }
        if (iView instanceof RoomInfoContract.IContinueToLiveView){
            continueToLiveView = null;
        }
        if (iView instanceof RoomInfoContract.IGetChangeRoomListView){
            getChangeRoomListView = null;
        }
        if (iView instanceof RoomInfoContract.ITransformRoomView){
            transformRoomView = null;
        }
        if (iView instanceof RoomInfoContract.IReceiveAccountView){
            receiveAccountView = null;
        }
        if (iView instanceof RoomInfoContract.IGetReceiveAccountTypeListView){
            getReceiveAccountTypeListView = null;
        }
        if (iView instanceof RoomInfoContract.IGetOrderLogListView){
            getOrderLogListView = null;
        }
        // Clearing checkInAndOutView mirrors the last test in attachView. The two methods must
        // list the same interfaces, or a slot can outlive its view.
        if (iView instanceof RoomInfoContract.ICheckInAndOutView){
            checkInAndOutView = null;
        }
    }
}
