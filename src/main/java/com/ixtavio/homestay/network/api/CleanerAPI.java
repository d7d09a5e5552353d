/*
 * Declares Retrofit calls for cleaner accounts and order status. Each method posts its map as form
 * fields to a path relative to the Retrofit base URL and returns an RxJava Observable of the
 * decoded body.
 */
package com.ixtavio.homestay.network.api;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.cleaner.CleanerIndexBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * updateOrderStatus posts to the same order/status/update path as RoomInfoAPI.updateOrderStatus,
 * so both reach one endpoint.
 */
public interface CleanerAPI {

    // 清洁模块 -----------------------------------------------------------------------------------/

    //创建清洁账号
    @FormUrlEncoded
    @POST("cleaner/create")
    Observable<BaseResult> createCleaner(@FieldMap Map<String, Object> map);

    //获取清洁员列表
    @FormUrlEncoded
    @POST("cleaner/index")
    Observable<CleanerIndexBean> getCleanerIndex(@FieldMap Map<String, Object> map);

    //改变订单清洁状态
    @FormUrlEncoded
    @POST("order/status/update")
    Observable<BaseResult> updateOrderStatus(@FieldMap Map<String, Object> map);

}
