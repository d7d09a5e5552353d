/*
 * Declares the workbench endpoints of the server as a Retrofit interface. Each method sends a POST
 * to a path relative to the base URL that ApiService sets, and returns an RxJava Observable whose
 * body Gson parses into the named bean. Most methods send the caller's map as form fields.
 * ApiInterceptor then appends the saved token to those forms. ApiService.getWorkBenchAPI builds
 * and caches the one proxy that callers use.
 */
package com.ixtavio.homestay.network.api;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.roominfo.OwnerDetailBean;
import com.ixtavio.homestay.model.workbench.AllAddressBean;
import com.ixtavio.homestay.model.workbench.CheckInOutBean;
import com.ixtavio.homestay.model.workbench.CheckMemberBean;
import com.ixtavio.homestay.model.workbench.DataFileBean;
import com.ixtavio.homestay.model.workbench.GroupDetailBean;
import com.ixtavio.homestay.model.workbench.GroupListBean;
import com.ixtavio.homestay.model.workbench.MemberCodeBean;
import com.ixtavio.homestay.model.workbench.MemberManageBean;
import com.ixtavio.homestay.model.workbench.MemberOrderBean;
import com.ixtavio.homestay.model.workbench.MemberRangeBean;
import com.ixtavio.homestay.model.workbench.MemberRechargeActListBean;
import com.ixtavio.homestay.model.workbench.MemberRechargeListBean;
import com.ixtavio.homestay.model.workbench.MemberRechargeSettingListBean;
import com.ixtavio.homestay.model.workbench.MemberSettingListBean;
import com.ixtavio.homestay.model.workbench.OrderManagerBean;
import com.ixtavio.homestay.model.workbench.OwnerListBean;
import com.ixtavio.homestay.model.workbench.PayItemListBean;
import com.ixtavio.homestay.model.workbench.PayListBean;
import com.ixtavio.homestay.model.workbench.RoomTypeListBean;
import com.ixtavio.homestay.model.workbench.StoreListBean;
import com.ixtavio.homestay.model.workbench.TodayMatterBean;
import com.ixtavio.homestay.model.workbench.UserListBean;
import com.ixtavio.homestay.model.workbench.UserManageListBean;
import com.ixtavio.homestay.model.workbench.WorkBenchIndexBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WorkBenchAPI {
    /**
     * workbench --------------------------------------------------------------
     */
    //首页
    @FormUrlEncoded
    @POST("index")
    Observable<WorkBenchIndexBean> getWorkBenchIndex(@FieldMap Map<String,Object> map);
    //入住离店信息
    @FormUrlEncoded
    @POST("order/check_in_out")
    Observable<CheckInOutBean> checkInAndOut(@FieldMap Map<String,Object> map);
    //获取订单列表
    @FormUrlEncoded
    @POST("order/list")
    Observable<OrderManagerBean> getOrderManagerList(@FieldMap Map<String,Object> map);
    //导出excel
    @FormUrlEncoded
    @POST("order/export")
    Observable<DataFileBean> exportData(@FieldMap Map<String,Object> map);
    //获取员工列表
    @FormUrlEncoded
    @POST("user/list")
    Observable<OwnerListBean> getOwnerList(@FieldMap Map<String,Object> map);
    //获取员工详情
    @FormUrlEncoded
    @POST("user/related/detail")
    Observable<OwnerDetailBean> getOwnerDetail(@FieldMap Map<String,Object> map);
    //创建员工
    @FormUrlEncoded
    @POST("user/create")
    Observable<BaseResult> addOwner(@FieldMap Map<String,Object> map);
    //删除员工
    @FormUrlEncoded
    @POST("user/delete")
    Observable<BaseResult> deleteCleaner(@FieldMap Map<String,Object> map);
    //支持客户列表
    @FormUrlEncoded
    @POST("member/list")
    Observable<MemberManageBean> getMemberManageList(@FieldMap Map<String,Object> map);
    //支持客户订单列表
    @FormUrlEncoded
    @POST("member/order")
    Observable<MemberOrderBean> getMemberOrderList(@FieldMap Map<String,Object> map);
    //获取会员充值配置信息
    @FormUrlEncoded
    @POST("member/create/level")
    Observable<MemberRangeBean> getMemberRange(@FieldMap Map<String,Object> map);
    //编辑会员充值配置信息
    @FormUrlEncoded
    @POST("member/edit/member_level")
    Observable<BaseResult> editMemberRange(@FieldMap Map<String,Object> map);
    //支持客户编辑会员名
    @FormUrlEncoded
    @POST("member/edit/member_name")
    Observable<BaseResult> editMemberName(@FieldMap Map<String,Object> map);
    //支持客户编辑会员手机号
    @FormUrlEncoded
    @POST("member/edit/member_phone")
    Observable<BaseResult> editMemberPhone(@FieldMap Map<String,Object> map);
    //支持客户0元开卡
    @FormUrlEncoded
    @POST("member/create")
    Observable<BaseResult> addMember(@FieldMap Map<String,Object> map);
    //支持客户充值记录列表
    @FormUrlEncoded
    @POST("member/recharge/list")
    Observable<MemberRechargeListBean> getMemberRechargeList(@FieldMap Map<String,Object> map);
    //支持客户充值
    @FormUrlEncoded
    @POST("member/recharge")
    Observable<BaseResult> recharge(@FieldMap Map<String,Object> map);
    //发送验证码
    @FormUrlEncoded
    @POST("member/recharge/sms/send")
    Observable<MemberCodeBean> getMemberCode(@FieldMap Map<String,Object> map);
    //支持档案房型列表
    @FormUrlEncoded
    @POST("room_type/list")
    Observable<RoomTypeListBean> getRoomList(@FieldMap Map<String,Object> map);
    //所有地址
    @FormUrlEncoded
    @POST("address/all")
    Observable<AllAddressBean> getAllAddress(@FieldMap Map<String,Object> map);
    //创建店铺
    @FormUrlEncoded
    @POST("store/create")
    Observable<BaseResult> createStore(@FieldMap Map<String,Object> map);
    //店铺选择
    @FormUrlEncoded
    @POST("store/list")
    Observable<StoreListBean> getStoreList(@FieldMap Map<String,Object> map);
    //更换店铺
    @FormUrlEncoded
    @POST("store/update")
    Observable<BaseResult> changeStore(@FieldMap Map<String,Object> map);
    //财务设置：支持项目列表
    @FormUrlEncoded
    @POST("pay/item/list")
    Observable<PayItemListBean> getPayItemList(@FieldMap Map<String,Object> map);
    //财务设置：支持项目列表
    @FormUrlEncoded
    @POST("pay/list")
    Observable<PayListBean> getPayList(@FieldMap Map<String,Object> map);
    //财务设置：添加支持项目
    @FormUrlEncoded
    @POST("pay/create")
    Observable<BaseResult> addPay(@FieldMap Map<String,Object> map);
    //创建财务档案
    @POST("user/new/related/save")
    Observable<BaseResult> addRelated(@Body Map<String,Object> map);
    //财务设置：删除支持项目
    @FormUrlEncoded
    @POST("pay/delete")
    Observable<BaseResult> deletePay(@FieldMap Map<String,Object> map);
    //获取员工和权限组
    @FormUrlEncoded
    @POST("auth/group/user")
    Observable<UserListBean> getUserList(@FieldMap Map<String,Object> map);
    //权限组列表
    @FormUrlEncoded
    @POST("auth/group/list")
    Observable<GroupListBean> getGroupList(@FieldMap Map<String,Object> map);
    //权限组详情
    @FormUrlEncoded
    @POST("auth/group/detail")
    Observable<GroupDetailBean> getGroupDetail(@FieldMap Map<String,Object> map);
    //编辑权限组
    @FormUrlEncoded
    @POST("auth/group/edit")
    Observable<BaseResult> editGroup(@FieldMap Map<String,Object> map);
    //添加权限组
    @FormUrlEncoded
    @POST("auth/group/create")
    Observable<BaseResult> createGroup(@FieldMap Map<String,Object> map);
    //删除权限组
    @FormUrlEncoded
    @POST("auth/group/delete")
    Observable<BaseResult> deleteGroup(@FieldMap Map<String,Object> map);
    //系统用户列表
    @FormUrlEncoded
    @POST("auth/user")
    Observable<UserManageListBean> getUserManageList(@FieldMap Map<String,Object> map);
    //系统用户创建
    @POST("auth/user/create")
    Observable<BaseResult> createUser(@Body Map<String,Object> map);
    //系统用户删除
    @FormUrlEncoded
    @POST("auth/user/delete")
    Observable<BaseResult> deleteUser(@FieldMap Map<String,Object> map);
    //支持客户0元开卡列表
    @FormUrlEncoded
    @POST("member/setting/list")
    Observable<MemberSettingListBean> getMemberSettingList(@FieldMap Map<String,Object> map);
    //支持客户-充值活动列表
    @FormUrlEncoded
    @POST("member/recharge/setting/list")
    Observable<MemberRechargeSettingListBean> getMemberRechargeSettingList(@FieldMap Map<String,Object> map);
    //支持客户-充值活动-删除
    @FormUrlEncoded
    @POST("member/recharge/setting/delete")
    Observable<BaseResult> deleteAct(@FieldMap Map<String,Object> map);
    //支持客户-充值活动-编辑
    @FormUrlEncoded
    @POST("member/recharge/setting/edit")
    Observable<BaseResult> updateAct(@FieldMap Map<String,Object> map);
    //编辑充值设置
    @FormUrlEncoded
    @POST("member/recharge/setting/edit")
    Observable<BaseResult> editMemberSetting(@FieldMap Map<String,Object> map);
    //支持客户-充值活动-新增
    @FormUrlEncoded
    @POST("member/recharge/setting/create")
    Observable<BaseResult> addAct(@FieldMap Map<String,Object> map);
    //今日事宜
    @FormUrlEncoded
    @POST("order/today/matter")
    Observable<TodayMatterBean> getTodayMatter(@FieldMap Map<String,Object> map);
    //获取充值活动项目
    @FormUrlEncoded
    @POST("member/recharge/setting/choose")
    Observable<MemberRechargeActListBean> getRechargeActList(@FieldMap Map<String,Object> map);
    //验证手机号码
    @FormUrlEncoded
    @POST("member/check")
    Observable<CheckMemberBean> checkMember(@FieldMap Map<String,Object> map);

}
