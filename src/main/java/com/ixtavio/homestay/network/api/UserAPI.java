/*
 * Declares sign-in and account calls. These cover image and SMS codes, code or password login,
 * first password setup, user info, phone binding, operation logs and their export, discounts and
 * feedback. Both login methods decode LoginSuccessBean. getImgCode, addDiscount and updateDiscount
 * pass the map as @Body, so the converter serializes it whole, while every other method posts form
 * fields.
 */
package com.ixtavio.homestay.network.api;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.login.LoginSuccessBean;
import com.ixtavio.homestay.model.mine.DiscountDetailBean;
import com.ixtavio.homestay.model.mine.DiscountListBean;
import com.ixtavio.homestay.model.mine.ImgCodeBean;
import com.ixtavio.homestay.model.mine.OperatorLogBean;
import com.ixtavio.homestay.model.mine.OperatorLogExportBean;
import com.ixtavio.homestay.model.mine.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * binding/sms, binding/phone, first/set and feedback/create are also declared in MineAPI with the
 * same form encoding and BaseResult type. img/code there is form-encoded and decoded as
 * BaseResult, while here it is sent as a body and decoded as ImgCodeBean. smscode is
 * getSmsCodeToSetPwd in MineAPI but getSmsCodeToLogin here. This interface's own
 * getSmsCodeToSetPwd posts to first/sms instead.
 */
public interface UserAPI {

    // 登录 --------------------------------------------------------------------------------------/

    //获取验证码
    @POST("img/code")
    Observable<ImgCodeBean> getImgCode(@Body Map<String, Object> map);

    // 获取短信验证码
    @FormUrlEncoded
    @POST("smscode")
    Observable<BaseResult> getSmsCodeToLogin(@FieldMap Map<String, Object> map);

    // 验证码登录
    @FormUrlEncoded
    @POST("login/code")
    Observable<LoginSuccessBean> codeLogin(@FieldMap Map<String, Object> map);

    // 用户名密码登录
    @FormUrlEncoded
    @POST("login")
    Observable<LoginSuccessBean> pwdLogin(@FieldMap Map<String, Object> map);

    // 首次验证码登录修改密码 获取短信验证码
    @FormUrlEncoded
    @POST("first/sms")
    Observable<BaseResult> getSmsCodeToSetPwd(@FieldMap Map<String, Object> map);

    // 首次验证码登录修改密码 首次设置密码
    @FormUrlEncoded
    @POST("first/set")
    Observable<BaseResult> setPwd(@FieldMap Map<String, Object> map);

    // 我的 ---------------------------------------------------------------------------------------/

    // 获取用户信息
    @FormUrlEncoded
    @POST("user/info")
    Observable<UserInfoBean> getUserInfo(@FieldMap Map<String, Object> map);

    // 获取操作短信验证码
    @FormUrlEncoded
    @POST("binding/sms")
    Observable<BaseResult> getSmsCodeToModifyPhone(@FieldMap Map<String, Object> map);

    // 更新用户手持电话
    @FormUrlEncoded
    @POST("binding/phone")
    Observable<BaseResult> modifyPhone(@FieldMap Map<String, Object> map);

    // 展示操作日志
    @FormUrlEncoded
    @POST("store/log")
    Observable<OperatorLogBean> getOperatorLog(@FieldMap Map<String, Object> map);

    // 备出日志查询结果的excel
    @FormUrlEncoded
    @POST("store/log/export")
    Observable<OperatorLogExportBean> operatorLogExport(@FieldMap Map<String, Object> map);

    // 优惠折扣列表
    @FormUrlEncoded
    @POST("discount/list")
    Observable<DiscountListBean> getDiscountList(@FieldMap Map<String, Object> map);

    // 优惠折扣详情
    @FormUrlEncoded
    @POST("discount/detail")
    Observable<DiscountDetailBean> getDiscountDetail(@FieldMap Map<String, Object> map);

    // 新增优惠折扣
    @POST("discount/create")
    Observable<BaseResult> addDiscount(@Body Map<String, Object> map);

    // 修改折扣
    @POST("discount/update")
    Observable<BaseResult> updateDiscount(@Body Map<String, Object> map);

    // 删除折扣
    @FormUrlEncoded
    @POST("discount/delete")
    Observable<BaseResult> deleteDiscount(@FieldMap Map<String, Object> map);

    // 意见反馈
    @FormUrlEncoded
    @POST("feedback/create")
    Observable<BaseResult> feedBack(@FieldMap Map<String, Object> map);

}
