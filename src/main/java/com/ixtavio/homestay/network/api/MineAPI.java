/*
 * Declares account calls for image and SMS codes, phone binding, password setup and feedback. All
 * six post form fields and decode only BaseResult.
 */
package com.ixtavio.homestay.network.api;

import com.ixtavio.homestay.model.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Five paths are also declared in UserAPI. Here img/code is form-encoded and returns BaseResult,
 * while UserAPI sends it as a body and decodes ImgCodeBean. smscode is named getSmsCodeToSetPwd
 * here but getSmsCodeToLogin there.
 */
public interface MineAPI {

    // 我的 ---------------------------------------------------------------------------------------/

    // 获取操作短信验证码
    @FormUrlEncoded
    @POST("binding/sms")
    Observable<BaseResult> getSmsCodeToModifyPhone(@FieldMap Map<String, Object> map);

    // 获取验证码
    @FormUrlEncoded
    @POST("img/code")
    Observable<BaseResult> getImgCode(@FieldMap Map<String, Object> map);

    // 验证图形验证码,获取短信验证码,设置密码
    @FormUrlEncoded
    @POST("smscode")
    Observable<BaseResult> getSmsCodeToSetPwd(@FieldMap Map<String, Object> map);

    // 更新用户手持电话
    @FormUrlEncoded
    @POST("binding/phone")
    Observable<BaseResult> modifyPhone(@FieldMap Map<String, Object> map);

    // 设置密码
    @FormUrlEncoded
    @POST("first/set")
    Observable<BaseResult> setPwd(@FieldMap Map<String, Object> map);

    // 意见反馈
    @FormUrlEncoded
    @POST("feedback/create")
    Observable<BaseResult> feedBack(@FieldMap Map<String, Object> map);

}
