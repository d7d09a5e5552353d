/*
 * Declares room type calls for listing, detail, create, update and delete. List, detail and delete
 * post form fields.
 */
package com.ixtavio.homestay.network.api;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.room.RoomTypeDetailBean;
import com.ixtavio.homestay.model.room.RoomTypeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RoomAPI {

    // 房间 ---------------------------------------------------------------------------------------/

    // 房型列表
    @FormUrlEncoded
    @POST("room/index")
    Observable<RoomTypeListBean> getRoomTypeList(@FieldMap Map<String, Object> map);

    // 房型详情
    @FormUrlEncoded
    @POST("room_type/detail")
    Observable<RoomTypeDetailBean> getRoomTypeDetail(@FieldMap Map<String, Object> map);

    // 新增房间
    @POST("room_type/create")
    Observable<BaseResult> createRoomType(@Body Map<String, Object> map);

    // 编辑房间
    @POST("room_type/update")
    Observable<BaseResult> updateRoomType(@Body Map<String, Object> map);

    //删除房间
    @FormUrlEncoded
    @POST("room_type/delete")
    Observable<BaseResult> deleteRoomType(@FieldMap Map<String, Object> map);

}
