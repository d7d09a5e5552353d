/*
 * Declares three form-encoded POST calls for statistics, the room list and bill details, each
 * decoded into its own bean type.
 */
package com.ixtavio.homestay.network.api;

import com.ixtavio.homestay.model.datastatistics.DataStatisticsBean;
import com.ixtavio.homestay.model.datastatistics.FlowDetailBean;
import com.ixtavio.homestay.model.datastatistics.OwnerRoomListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each call returns a cold Observable, so nothing is sent until it is subscribed and each new
 * subscription repeats the request.
 */
public interface DataStatisticsAPI {

    // 数据统计 -----------------------------------------------------------------------------------/

    // 获取统计数据
    @FormUrlEncoded
    @POST("statistics")
    Observable<DataStatisticsBean> getDataStatistics(@FieldMap Map<String, Object> map);

    // 获取房主房间列表
    @FormUrlEncoded
    @POST("room/owner/list")
    Observable<OwnerRoomListBean> getOwnerRoomList(@FieldMap Map<String, Object> map);

    // 房主流水明细列表
    @FormUrlEncoded
    @POST("bill/list")
    Observable<FlowDetailBean> getFlowDetail(@FieldMap Map<String, Object> map);

}
