/*
 * Declares a single form-encoded POST to msg whose response is decoded into MessageBean.
 */
package com.ixtavio.homestay.network.api;

import com.ixtavio.homestay.model.message.MessageBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The map's entries become the form fields as given, so any paging or filter keys must be put in
 * by the caller.
 */
public interface MessageAPI {

    // 消息中心 -----------------------------------------------------------------------------------/

    // 获取消息列表
    @FormUrlEncoded
    @POST("msg")
    Observable<MessageBean> getMessageList(@FieldMap Map<String, Object> map);

}
