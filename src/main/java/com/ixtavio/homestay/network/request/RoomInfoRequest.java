/*
 * Gathers the room-state, order, channel, repair and payment calls of the room-info API into
 * static methods. Each method gets RoomInfoAPI from ApiService, fills a fresh HashMap whose keys
 * are the server's field names, and passes the API call with the caller's CallBack to the
 * inherited build, so results come back only through that callback. Some calls also attach the
 * login token, which is read from SharedPreferencesUtil at call time. A few calls leave optional
 * keys out when their arguments are null or empty. The class holds no fields, so the methods share
 * no state and can be called in any order.
 */
package com.ixtavio.homestay.network.request;

import android.text.TextUtils;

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
import com.ixtavio.homestay.network.api.RoomInfoAPI;
import com.ixtavio.homestay.network.api.base.ApiService;
import com.ixtavio.homestay.network.request.base.BaseRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class RoomInfoRequest extends BaseRequest {

    /**
     * 选房录入
     */
    public static void inputOrder(String user_name, String phone, int store_id, int channel_id, int room_id,
                                  long arrive_time, long leave_time, String remark, List<ConsumeBean> consume,
                                  List<RoomPriceBean> room_price, int is_hour,String third_order_sn, CallBack<BaseResult> callBack){
        // A new map is built on every call, so parameters from one request never carry into
        // another.
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        // The token is read from preferences on each call rather than cached, so whatever is
        // stored at that moment is sent. When nothing is stored, the given fallback default is
        // sent instead.
        params.put("token", SharedPreferencesUtil.getString("token", ""));
        params.put("user_name", user_name);
        params.put("phone", phone);
        params.put("store_id", store_id);
        params.put("channel_id", channel_id);
        params.put("room_id", room_id);
        // arrive_time and leave_time are longs passed through unchanged, so their unit and time
        // zone are whatever the caller uses.
        params.put("arrive_time", arrive_time);
        params.put("leave_time", leave_time);
        params.put("remark", remark);
        // The consume and room_price lists go into the map as list objects, not flattened into
        // separate keys.
        params.put("consume", consume);
        params.put("room_price", room_price);
        // is_hour is an int flag passed as given; nothing here limits it to particular values.
        params.put("is_hour",is_hour);
        params.put("third_order_sn",third_order_sn);
        build(api.inputOrder(params), callBack);
    }


    /**
     * 获取房间列表
     */
    public static void getChooseRoomList(int store_id, int page, int page_size, CallBack<ChooseRoomBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        params.put("page",page);
        params.put("page_size",page_size);
        // As in the other paged calls, page and page_size are not checked for zero or negative
        // values.
        build(api.getChooseRoomList(params), callBack);
    }

    /**
     * 渠道列表
     */
    public static void getChannelList(int store_id, CallBack<ChannelListBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        build(api.getChannelList(params), callBack);
    }

    /**
     * 添加渠道
     */
    public static void addChannel(String channel_name, String channel_color, int store_id, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel_name",channel_name);
        // channel_color is sent as the caller's string with no format check.
        params.put("channel_color",channel_color);
        params.put("store_id",store_id);
        build(api.addChannel(params), callBack);
    }

    /**
     * 房间报修
     */
    public static void repair(int r_id, String repair_time, String remark, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        // The r_id argument is sent under the key room_id here, while getMultiOrder,
        // updateCleanStatus and transformRoom send the room under r_id.
        params.put("room_id",r_id);
        params.put("repair_time",repair_time);
        params.put("remark",remark);
        build(api.repair(params), callBack);
    }

    /**
     * 房间管理
     */
    public static void getRoomInfoManager(int store_id, String start_time, String end_time, int sort, CallBack<RoomInfoManagerBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        // start_time and end_time are sent as start_date and end_date, and source is always
        // android.
        params.put("start_date",start_time);
        params.put("end_date",end_time);
        params.put("sort",sort);
        params.put("source","android");
        build(api.getRoomInfoManager(params), callBack);
    }

    /**
     * 订单修改
     */
    public static void updateOrder(String user_name, String phone, int order_id, int channel_id, int room_id,
                                   long arrive_time, long leave_time, String remark, List<ConsumeBean> consume,
                                   List<RoomPriceBean> room_price, List<Integer> unset_ids,int is_hour,String third_order_sn,
                                   CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        // The body mirrors inputOrder, except that order_id replaces store_id and unset_ids is
        // added. The token lookup works the same way.
        params.put("token", SharedPreferencesUtil.getString("token", ""));
        params.put("user_name", user_name);
        params.put("phone", phone);
        params.put("order_id", order_id);
        params.put("channel_id", channel_id);
        params.put("room_id", room_id);
        params.put("arrive_time", arrive_time);
        params.put("leave_time", leave_time);
        params.put("remark", remark);
        params.put("consume", consume);
        params.put("room_price", room_price);
        // unset_ids is stored as the list object passed in; a null list is put as a null value
        // rather than left out.
        params.put("unset_ids", unset_ids);
        params.put("third_order_sn",third_order_sn);
        params.put("is_hour",is_hour);
        build(api.updateOrder(params), callBack);
    }

    /**
     *  后台订单详情
     */
    public static void getOrderDetail(int order_id, CallBack<OrderDetailBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        build(api.getOrderDetail(params), callBack);
    }

    /**
     * 房间管理添加消费
     */
    public static void addConsumption(int order_id, List<ConsumeBean> consume, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("consume", consume);
        // The token is put last here, but HashMap keeps no insertion order, so its position among
        // the puts has no effect.
        params.put("token", SharedPreferencesUtil.getString("token",""));
        build(api.addConsumption(params), callBack);
    }

    /**
     * 获取颜色列表
     */
    public static void getColorList(CallBack<ColorListBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        // No parameters are needed, yet an empty map is still passed because the API method takes
        // one.
        build(api.getColorList(params), callBack);
    }

    /**
     * 房间管理de时间检查
     */
    public static void checkOrderExist(int room_id, long arrive_time, long leave_time, int order_id, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", room_id);
        params.put("arrive_time", arrive_time);
        params.put("leave_time", leave_time);
        // order_id is sent alongside the room and time range. The reply is only a plain
        // BaseResult, so any outcome must be read from that result.
        params.put("order_id", order_id);
        build(api.checkOrderExist(params), callBack);
    }

    /**
     * 报修取消
     */
    public static void cancelRepair(int repair_id, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("repair_id",repair_id);
        build(api.cancelRepair(params), callBack);
    }

    /**
     * 渠道更改
     */
    public static void updateChannel(String channel_name, String channel_color, int store_id, int channel_id, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel_name", channel_name);
        params.put("channel_color", channel_color);
        params.put("store_id", store_id);
        // This repeats addChannel's fields and adds channel_id.
        params.put("channel_id",channel_id);
        build(api.updateChannel(params), callBack);
    }

    /**
     * 删除渠道
     */
    public static void deleteChannel(int store_id, int channel_id,  CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        params.put("channel_id",channel_id);
        build(api.deleteChannel(params), callBack);
    }

    /**
     * 获取各房间状态总数
     */
    public static void getRoomStatus(CallBack<RoomStatusBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        // No store_id or other parameter is sent, unlike most calls in this class.
        build(api.getRoomStatus(params), callBack);
    }

    /**
     * 房间管理列表中的退房操作
     */
    public static void updateOrderStatus(int order_id, int status, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id",order_id);
        // This sends order_id and status to the same updateOrderStatus API method that
        // CleanerRequest.updateOrderStatus calls with order_id alone.
        params.put("status",status);
        build(api.updateOrderStatus(params), callBack);
    }

    /**
     * 房价管理中获取房价接口
     */
    public static void getRoomFee(int store_id, int r_type_id, long start_date,long end_date,  CallBack<RoomFeeBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        params.put("r_type_id",r_type_id);
        // Here start_date and end_date are longs, while getRoomInfoManager sends strings under the
        // same keys.
        params.put("start_date",start_date);
        params.put("end_date",end_date);
        build(api.getRoomFee(params), callBack);
    }

    /**
     * 房间管理侧边列表展示
     */
    public static void getRoomInfoSort(int store_id, CallBack<RoomInfoSortBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        build(api.getRoomInfoSort(params), callBack);
    }

    /**
     * 拖拽时如果该房间在这个时间段内有多个订单则获取订单列表以供选择
     */
    public static void getMultiOrder(int r_id, String date, CallBack<MultiOrderBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        // The room goes under r_id, and date is a string whose format the caller decides.
        params.put("r_id",r_id);
        params.put("date",date);
        build(api.getMultiOrder(params), callBack);
    }

    /**
     * 房间管理删除订单
     */
    public static void deleteOrder(int order_id, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id",order_id);
        build(api.deleteOrder(params), callBack);
    }

    /**
     * 房态中设置保洁列表的清洁状态
     */
    public static void updateCleanStatus(int status, int store_id, String room_id, CallBack<CleanIdBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("status",status);
        params.put("store_id",store_id);
        // room_id arrives as a string and is converted with Integer.parseInt before sending. For
        // example, "205" becomes 205. A non-numeric value such as "A1" throws
        // NumberFormatException before any request is built. A null value leaves r_id out of the
        // map, so the request carries only status and store_id.
        if (room_id != null){
            params.put("r_id",Integer.parseInt(room_id));
        }
        build(api.updateCleanStatus(params), callBack);
    }

    /**
     * 获取房态中 全部 楼层 房间类型的接口
     */
    public static void getTodayScreen(int store_id, CallBack<RoomTodayScreenBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        build(api.getTodayScreen(params), callBack);
    }

    /**
     * 房态
     */
    public static void getTodayRoomState(int store_id, Set<Integer> storeys, Set<Integer> roomTypeIds, Set<Integer> statuses, String isClose, CallBack<RoomTodayStateBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", SharedPreferencesUtil.getString("token",""));
        params.put("store_id",store_id);
        // The three filter sets go into the map as Set objects, and a null set is stored as a null
        // value rather than left out.
        params.put("storey",storeys);
        params.put("r_type_ids",roomTypeIds);
        params.put("status",statuses);
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so is_close is
        // sent only when it has at least one character.
        if (!TextUtils.isEmpty(isClose)){
            params.put("is_close",isClose);
        }
        build(api.getTodayRoomState(params), callBack);
    }

    /**
     * 房态 入住时 匹配住客人名单
     */
    public static void roomTodayOrderNameExist(int store_id, String user_name, CallBack<RoomTodayOrderNameExistBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        params.put("user_name",user_name);
        build(api.roomTodayOrderNameExist(params), callBack);
    }

    /**
     * 获得续住时间列表
     */
    public static void getStayDays(CallBack<StayDayBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        // Like getColorList, this sends an empty map.
        build(api.getStayDays(params), callBack);
    }

    /**
     * 客人续住的接口
     */
    public static void continueToLive(int store_id, int order_id, int day, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        params.put("order_id",order_id);
        // day is passed as given, so zero or negative values are not filtered here.
        params.put("day",day);
        build(api.continueToLive(params), callBack);
    }

    /**
     * 获取换房时可供选择的房间列表
     */
    public static void getChangeRoomList(int store_id, String arrive_date, String leave_date, CallBack<ChangeRoomListBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id",store_id);
        // Unlike transformRoom, which sends long times under arrive_time and leave_time, this
        // query takes date strings under arrive_date and leave_date.
        params.put("arrive_date",arrive_date);
        params.put("leave_date",leave_date);
        build(api.getChangeRoomList(params), callBack);
    }

    /**
     * 换房
     */
    public static void transformRoom(int order_id, int store_id, int r_id, long arrive_time, long leave_time, int is_force, CallBack<TransformRoomBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id",order_id);
        params.put("store_id",store_id);
        params.put("r_id",r_id);
        params.put("arrive_time",arrive_time);
        params.put("leave_time",leave_time);
        // is_force is an int passed through unchanged. The reply is typed as TransformRoomBean
        // rather than BaseResult.
        params.put("is_force",is_force);
        build(api.transformRoom(params), callBack);
    }

    /**
     * 收账
     */
    public static void receiveAccount(int type, int order_id, int item, int money, int way, int store_id, String phone, String pay_pwd, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type",type);
        params.put("order_id",order_id);
        params.put("item",item);
        // money is an int, so the amount sent carries no fractional part.
        params.put("money",money);
        params.put("way",way);
        params.put("store_id",store_id);
        // phone and pay_pwd are optional: each is added only when non-null, and an empty string is
        // still sent.
        if (phone != null){
            params.put("phone",phone);
        }
        if (pay_pwd != null){
            params.put("pay_pwd",pay_pwd);
        }
        build(api.receiveAccount(params), callBack);
    }

    /**
     * 获取收账方式列表
     */
    public static void getReceiveAccountTypeList(CallBack<ReceiveAccountTypeListBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty map, as the other parameterless list calls do.
        build(api.getReceiveAccountTypeList(params), callBack);
    }

    /**
     * 获取订单日志列表
     */
    public static void getOrderLogList(int order_id, int type, int page, int page_size, CallBack<OrderLogListBean> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id",order_id);
        params.put("type",type);
        params.put("page",page);
        params.put("page_size",page_size);
        // type, page and page_size are forwarded unchecked.
        build(api.getOrderLogList(params), callBack);
    }

    /**
     * 检入检出
     */
    public static void checkInAndOut(int order_id, int status, CallBack<BaseResult> callBack){
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id",order_id);
        // Like updateOrderStatus, this sends order_id and status, but through the separate
        // checkInAndOut API method.
        params.put("status",status);
        build(api.checkInAndOut(params), callBack);
    }
}
