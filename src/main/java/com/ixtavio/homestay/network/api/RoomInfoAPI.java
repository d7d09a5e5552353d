/*
 * Declares Retrofit calls for the room state screens. They cover today's room states and filters,
 * order entry and channel management, and per-room actions such as cleaning status, stay days,
 * payment, check-in and out, room change, repair, consumption and order edits. Most methods post
 * their map as form fields. getTodayRoomState, inputOrder, addConsumption and updateOrder pass the
 * map as @Body instead, so the converter serializes it whole and nested values keep their
 * structure. Each returns a cold Observable, so a request goes out once per subscription.
 */
package com.ixtavio.homestay.network.api;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.ChangeRoomListBean;
import com.ixtavio.homestay.model.roominfo.ChannelListBean;
import com.ixtavio.homestay.model.roominfo.ChooseRoomBean;
import com.ixtavio.homestay.model.roominfo.CleanIdBean;
import com.ixtavio.homestay.model.roominfo.ColorListBean;
import com.ixtavio.homestay.model.roominfo.MultiOrderBean;
import com.ixtavio.homestay.model.roominfo.OrderDetailBean;
import com.ixtavio.homestay.model.roominfo.OrderLogListBean;
import com.ixtavio.homestay.model.roominfo.ReceiveAccountTypeListBean;
import com.ixtavio.homestay.model.roominfo.RoomFeeBean;
import com.ixtavio.homestay.model.roominfo.RoomInfoManagerBean;
import com.ixtavio.homestay.model.roominfo.RoomInfoSortBean;
import com.ixtavio.homestay.model.roominfo.RoomStatusBean;
import com.ixtavio.homestay.model.roominfo.RoomTodayOrderNameExistBean;
import com.ixtavio.homestay.model.roominfo.RoomTodayScreenBean;
import com.ixtavio.homestay.model.roominfo.RoomTodayStateBean;
import com.ixtavio.homestay.model.roominfo.StayDayBean;
import com.ixtavio.homestay.model.roominfo.TransformRoomBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RoomInfoAPI {

    // 房态 ---------------------------------------------------------------------------------------/

    // 获取今日房态状态
    @POST("today/state/index")
    Observable<RoomTodayStateBean> getTodayRoomState(@Body Map<String, Object> map);

    // 查看筛选条件
    @FormUrlEncoded
    @POST("today/state/choose")
    Observable<RoomTodayScreenBean> getTodayScreen(@FieldMap Map<String, Object> map);

    // 录单 ---------------------------------------------------------------------------------------/

    // 渠道列表
    @FormUrlEncoded
    @POST("channel/list")
    Observable<ChannelListBean> getChannelList(@FieldMap Map<String, Object> map);

    // 颜色列表
    @FormUrlEncoded
    @POST("channel/color/list")
    Observable<ColorListBean> getColorList(@FieldMap Map<String, Object> map);

    // 录入订单
    @POST("order/create")
    Observable<BaseResult> inputOrder(@Body Map<String, Object> map);

    // 新增渠道
    @FormUrlEncoded
    @POST("channel/create")
    Observable<BaseResult> addChannel(@FieldMap Map<String, Object> map);

    // 更新渠道
    @FormUrlEncoded
    @POST("channel/edit")
    Observable<BaseResult> updateChannel(@FieldMap Map<String, Object> map);

    // 删除渠道
    @FormUrlEncoded
    @POST("channel/delete")
    Observable<BaseResult> deleteChannel(@FieldMap Map<String, Object> map);

    // 城市房态 ---------------------------------------------------------------------------------------/

    // 房态信息管理
    @FormUrlEncoded
    @POST("room/state")
    Observable<RoomInfoManagerBean> getRoomInfoManager(@FieldMap Map<String, Object> map);

    // 房态自定义排序
    @FormUrlEncoded
    @POST("sort/list")
    Observable<RoomInfoSortBean> getRoomInfoSort(@FieldMap Map<String, Object> map);

    // 获取房间状态
    @FormUrlEncoded
    @POST("status")
    Observable<RoomStatusBean> getRoomStatus(@FieldMap Map<String, Object> map);

    //清洁图标
    @FormUrlEncoded
    @POST("cleaner/update/status")
    Observable<CleanIdBean> updateCleanStatus(@FieldMap Map<String, Object> map);

    //检查订单是否存在
    @FormUrlEncoded
    @POST("order/check")
    Observable<BaseResult> checkOrderExist(@FieldMap Map<String, Object> map);

    //获取退房/续住天数
    @FormUrlEncoded
    @POST("order/stay/day")
    Observable<StayDayBean> getStayDays(@FieldMap Map<String, Object> map);

    //获取收款类型列表
    @FormUrlEncoded
    @POST("bill/type")
    Observable<ReceiveAccountTypeListBean> getReceiveAccountTypeList(@FieldMap Map<String, Object> map);

    //收款
    @FormUrlEncoded
    @POST("bill/receipt")
    Observable<BaseResult> receiveAccount(@FieldMap Map<String, Object> map);

    //入住/退房
    @FormUrlEncoded
    @POST("order/check_in_out")
    Observable<BaseResult> checkInAndOut(@FieldMap Map<String, Object> map);

    //获取可换房和维修的花费结束时间前费用
    @FormUrlEncoded
    @POST("room_type/room_price")
    Observable<RoomFeeBean> getRoomFee(@FieldMap Map<String, Object> map);

    //换房
    @FormUrlEncoded
    @POST("order/transform/room")
    Observable<TransformRoomBean> transformRoom(@FieldMap Map<String, Object> map);

    //维修
    @FormUrlEncoded
    @POST("repair")
    Observable<BaseResult> repair(@FieldMap Map<String, Object> map);

    //获取可选列表
    @FormUrlEncoded
    @POST("room/choose/list")
    Observable<ChooseRoomBean> getChooseRoomList(@FieldMap Map<String, Object> map);

    //获取可换房号
    @FormUrlEncoded
    @POST("room/transform/list")
    Observable<ChangeRoomListBean> getChangeRoomList(@FieldMap Map<String, Object> map);

    //获取订单详情
    @FormUrlEncoded
    @POST("order/detail")
    Observable<OrderDetailBean> getOrderDetail(@FieldMap Map<String, Object> map);

    //查询订单日志录表
    @FormUrlEncoded
    @POST("log/view")
    Observable<OrderLogListBean> getOrderLogList(@FieldMap Map<String, Object> map);

    //添加消费
    @POST("order/consume")
    Observable<BaseResult> addConsumption(@Body Map<String, Object> map);

    //取消维修
    @FormUrlEncoded
    @POST("repair/cancel")
    Observable<BaseResult> cancelRepair(@FieldMap Map<String, Object> map);

    //修改订单状态
    @FormUrlEncoded
    @POST("order/status/update")
    Observable<BaseResult> updateOrderStatus(@FieldMap Map<String, Object> map);

    //删除订单
    @FormUrlEncoded
    @POST("order/delete")
    Observable<BaseResult> deleteOrder(@FieldMap Map<String, Object> map);

    //修改订单
    @POST("order/update")
    Observable<BaseResult> updateOrder(@Body Map<String, Object> map);

    //获取多组订单
    @FormUrlEncoded
    @POST("order/multi")
    Observable<MultiOrderBean> getMultiOrder(@FieldMap Map<String, Object> map);

    //检查今日订单姓名是否重复
    @FormUrlEncoded
    @POST("order/today/check/repeat")
    Observable<RoomTodayOrderNameExistBean> roomTodayOrderNameExist(@FieldMap Map<String, Object> map);

    //续住
    @FormUrlEncoded
    @POST("order/stay/check_in")
    Observable<BaseResult> continueToLive(@FieldMap Map<String, Object> map);

}
