/*
 * Wraps the workbench endpoints of WorkBenchAPI as static calls. Each method gets the API from the
 * ApiService singleton, fills a new map whose snake_case keys carry its arguments, and passes the
 * call object and the caller's CallBack to the inherited build method. No state is kept between
 * calls and every call makes its own map, so the methods can run in any order and results come
 * back only through the callback. Store-scoped methods take the store id as an argument, and two
 * of them also put the saved token into the map themselves.
 */
package com.ixtavio.homestay.network.request;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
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
import com.ixtavio.homestay.model.workbench.OwnerRelatedDataBean;
import com.ixtavio.homestay.model.workbench.PayItemListBean;
import com.ixtavio.homestay.model.workbench.PayListBean;
import com.ixtavio.homestay.model.workbench.RoomTypeListBean;
import com.ixtavio.homestay.model.workbench.StoreListBean;
import com.ixtavio.homestay.model.workbench.TodayMatterBean;
import com.ixtavio.homestay.model.workbench.UserListBean;
import com.ixtavio.homestay.model.workbench.UserManageListBean;
import com.ixtavio.homestay.model.workbench.WorkBenchIndexBean;
import com.ixtavio.homestay.network.api.WorkBenchAPI;
import com.ixtavio.homestay.network.api.base.ApiService;
import com.ixtavio.homestay.network.request.base.BaseRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Has only static helpers and declares no fields, so a request depends only on the parameter map
 * each method builds and on what build does with it.
 */
public class WorkBenchRequest extends BaseRequest {

    /**
     * 工作台首页
     */
    public static void getWorkBenchIndex(int storeId, int type, CallBack<WorkBenchIndexBean> back) {
        // The API is looked up on every call rather than kept in a field; storeId and type are
        // always sent, with no check on their values.
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        Map<String, Object> param = new HashMap<>();
        param.put("store_id", storeId);
        param.put("type", type);
        // The map is complete before the call object is made; build gets that call and the
        // callback, and the WorkBenchIndexBean result comes back through back.
        build(api.getWorkBenchIndex(param), back);
    }

    /**
     * 订单管理列表
     */
    public static void getOrderManagerList(String keyword,int page, int pageSize, int storeId,
                                           String channelId, String startDate, String endDate,CallBack<OrderManagerBean> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        Map<String, Object> param = new HashMap<>();
        // keyword is skipped only when null, so passing "" still adds an empty keyword entry,
        // while null leaves the key out.
        if (keyword != null) {
            param.put("keyword", keyword);
        }
        // The paging and store fields are always present; for example page 1, pageSize 20 and
        // store 5 give page=1, page_size=20 and store_id=5.
        param.put("page", page);
        param.put("page_size", pageSize);
        param.put("store_id", storeId);
        // Unlike keyword, the channel and both dates go through TextUtils.isEmpty, which drops
        // them when they are null or of length zero; for example, channelId "" with a non-empty
        // startDate sends only start_date of these three keys.
        if (!TextUtils.isEmpty(channelId)) {
            param.put("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(startDate)) {
            param.put("start_date", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            param.put("end_date", endDate);
        }
        build(api.getOrderManagerList(param), back);
    }

    /**
     * 支出项目列表
     */
    public static void getPayItemList(CallBack<PayItemListBean> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        Map<String, Object> param = new HashMap<>();
        // The API method takes a parameter map, so an empty one is passed even though there are no
        // arguments.
        build(api.getPayItemList(param), back);
    }

    /**
     * 添加支出
     */
    public static void addPay(int price, String remark, int storeId, int itemId, long payTime, CallBack<BaseResult> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        Map<String, Object> param = new HashMap<>();
        // price and payTime are passed as given, with no unit conversion or range check here, so
        // the caller decides their units.
        param.put("price", price);
        // remark is stored even when null, since HashMap accepts null values; how a null entry is
        // encoded is left to the API layer.
        param.put("remark", remark);
        param.put("store_id", storeId);
        param.put("item_id", itemId);
        param.put("pay_time", payTime);
        build(api.addPay(param), back);
    }

    /**
     * 支出列表
     */
    public static void getPayList(int page, int pageSize, int storeId, CallBack<PayListBean> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("page_size", pageSize);
        param.put("store_id", storeId);
        build(api.getPayList(param), back);
    }

    /**
     * 创建门店
     */
    public static void createStore(int provinceId, int cityId, int areaId, String storeName, CallBack<BaseResult> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        Map<String, Object> param = new HashMap<>();
        // The three region ids and the name are sent as separate keys, with no condition on any of
        // them.
        param.put("province_id", provinceId);
        param.put("city_id", cityId);
        param.put("area_id", areaId);
        param.put("store_name", storeName);
        build(api.createStore(param), back);
    }

    /**
     * 门店列表
     */
    public static void getStoreList(int page, int pageSize, CallBack<StoreListBean> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("page_size", pageSize);
        build(api.getStoreList(param), back);
    }

    /**
     * 获取所有地址信息
     */
    public static void getAllAddress(CallBack<AllAddressBean> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        Map<String, Object> param = new HashMap<>();
        // No arguments, so an empty map is sent, as in getPayItemList.
        build(api.getAllAddress(param), back);
    }

    /**
     * 切换门店
     */
    public static void changeStore(int storeId, CallBack<BaseResult> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String, Object> param = new HashMap<>();
        // Only store_id is sent, and nothing here records the new store locally, so callers that
        // pass storeId to later methods must track it themselves.
        param.put("store_id", storeId);
        build(api.changeStore(param), back);
    }

    /**
     * 房东/清洁员列表
     */
    public static void getOwnerList(int storeId, int type, CallBack<OwnerListBean> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String, Object> param = new HashMap<>();
        param.put("store_id", storeId);
        // type is passed through unchecked; getWorkBenchIndex and getTodayMatter send their type
        // under the same key.
        param.put("type", type);
        build(api.getOwnerList(param), back);
    }

    /**
     * 添加用户
     */
    public static void addOwner(String phone, int storeId, String userName, CallBack<BaseResult> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String, Object> param = new HashMap<>();
        // phone and user_name are sent as given, even when null or empty, so any format check must
        // happen before this call.
        param.put("phone", phone);
        param.put("store_id", storeId);
        param.put("user_name", userName);
        build(api.addOwner(param), back);
    }

    /**
     * 房东/清洁员详情
     */
    public static void getOwnerDetail(int userId, int storeId, CallBack<OwnerDetailBean> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String, Object> param = new HashMap<>();
        // Both ids are always sent together in the same map.
        param.put("user_id", userId);
        param.put("store_id", storeId);
        build(api.getOwnerDetail(param), back);
    }

    /**
     * 房间列表
     */
    public static void getRoomList(int userId,int storeId,int page,int pageSize,CallBack<RoomTypeListBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String, Object> param = new HashMap<>();
        // Filters by both user and store, with paging, and the result arrives as a
        // RoomTypeListBean.
        param.put("user_id", userId);
        param.put("store_id", storeId);
        param.put("page", page);
        param.put("page_size", pageSize);
        build(api.getRoomList(param),back);
    }

    /**
     * 添加关联资料
     */
    public static void addRelated(OwnerRelatedDataBean.RelatedDataBean bean,int userId,int storeId,CallBack<BaseResult> back){
        WorkBenchAPI api =  ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("user_id",userId);
        param.put("store_id",storeId);
        // The bean is turned into a JSON string with GsonUtils first, so related_data is sent as
        // one string value, not as nested map entries.
        param.put("related_data", GsonUtils.toJson(bean));
        // This method puts the token into the map itself, reading the key token from
        // SharedPreferencesUtil with an empty string as the default.
        param.put("token",SharedPreferencesUtil.getString("token",""));
        build(api.addRelated(param),back);
    }

    /**
     * 删除支出
     */
    public static void deletePay(int payId, CallBack<BaseResult> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String, Object> param = new HashMap<>();
        // The pay id goes under the key order_id; renaming that key would change what the endpoint
        // receives.
        param.put("order_id", payId);
        build(api.deletePay(param), back);
    }

    /**
     * 删除用户
     */
    public static void deleteCleaner(int userId, int storeId, CallBack<BaseResult> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String, Object> param = new HashMap<>();
        // The user id is sent together with the store id in the same map.
        param.put("user_id", userId);
        param.put("store_id", storeId);
        build(api.deleteCleaner(param), back);
    }

    /**
     * 导出数据
     */
    public static void getDataFile(String startDate, String endDate, int storeId, CallBack<DataFileBean> back) {
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String, Object> param = new HashMap<>();
        // Dates are skipped only when null, unlike getOrderManagerList, which also drops empty
        // strings; an empty startDate here is still sent as start_date.
        if (startDate != null) {
            param.put("start_date", startDate);
        }
        if (endDate != null) {
            param.put("end_date", endDate);
        }
        param.put("store_id", storeId);
        // The method name differs from the API call it wraps: it calls exportData and delivers a
        // DataFileBean.
        build(api.exportData(param), back);
    }

    /**
     * 今日要事
     */
    public static void getTodayMatter(int storeId,int type,int page,int pageSize,CallBack<TodayMatterBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // All four values are always sent; for example type 1, page 2 and pageSize 10 give type=1,
        // page=2 and page_size=10.
        param.put("store_id",storeId);
        param.put("type",type);
        param.put("page",page);
        param.put("page_size",pageSize);
        build(api.getTodayMatter(param),back);
    }

    /**
     * 办理入住/退房
     */
    public static void checkInAndOut(int orderId,int status,CallBack<CheckInOutBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // One endpoint serves both actions, and only status tells them apart; the value is sent
        // without checking that the endpoint accepts it.
        param.put("order_id",orderId);
        param.put("status",status);
        build(api.checkInAndOut(param),back);
    }

    /**
     * 新建分组
     */
    public static void createGroup(String name,int storeId,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // name and store_id are always sent, with no check for an empty or duplicate name.
        param.put("name",name);
        param.put("store_id",storeId);
        build(api.createGroup(param),back);
    }

    /**
     * 删除分组
     */
    public static void deleteGroup(int storeId,int groupId,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // Both the store and the group id are needed to name the group.
        param.put("store_id",storeId);
        param.put("group_id",groupId);
        build(api.deleteGroup(param),back);
    }

    /**
     * 删除分组用户
     */
    public static void deleteUser(int storeId,int groupId,int userId,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // All three ids are sent, naming one user in one group of one store.
        param.put("store_id",storeId);
        param.put("group_id",groupId);
        param.put("user_id",userId);
        build(api.deleteUser(param),back);
    }

    /**
     * 新建分组用户
     */
    public static void createUser(int storeId, int groupId, Set<Integer> set,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // Like addRelated, this method puts the stored token into the map itself, with an empty
        // string as the default.
        param.put("token",SharedPreferencesUtil.getString("token",""));
        param.put("store_id",storeId);
        param.put("group_id", groupId);
        // The Set object itself is stored, not a joined string, so how user_ids is encoded depends
        // on the API layer; a Set holds each id once, and an empty set is still sent.
        param.put("user_ids", set);
        build(api.createUser(param),back);
    }

    /**
     * 编辑分组
     */
    public static void editGroup(int storeId,int groupId,String checkRuleIds,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        param.put("group_id",groupId);
        // checkRuleIds already arrives as one String, unlike createUser, which gets its ids as a
        // Set.
        param.put("check_rule_ids",checkRuleIds);
        build(api.editGroup(param),back);
    }

    /**
     * 分组列表
     */
    public static void getGroupList(int storeId, CallBack<GroupListBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // Only the store limits the list; no paging keys are sent.
        param.put("store_id",storeId);
        build(api.getGroupList(param),back);
    }

    /**
     * 分组详情
     */
    public static void getGroupDetail(int storeId,int groupId,CallBack<GroupDetailBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        // The group is named by its id together with the store id.
        param.put("group_id",groupId);
        build(api.getGroupDetail(param),back);
    }

    /**
     * 用户列表（新建分组用户）
     */
    public static void getUserList(int storeId,int groupId,CallBack<UserListBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        // Sends the same two keys as getUserManageList but calls a different endpoint and returns
        // a UserListBean.
        param.put("group_id",groupId);
        build(api.getUserList(param),back);
    }

    /**
     * 管理已添加用户（新建分组用户）
     */
    public static void getUserManageList(int storeId,int groupId,CallBack<UserManageListBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        // Same store and group keys as getUserList, but the result arrives as a
        // UserManageListBean.
        param.put("group_id",groupId);
        build(api.getUserManageList(param),back);
    }

    /**
     * 会员管理列表
     */
    public static void getMemberManageList(int storeId,int page,int pageSize,CallBack<MemberManageBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        // Store id plus the usual page and page_size keys, always sent.
        param.put("page",page);
        param.put("page_size",pageSize);
        build(api.getMemberManageList(param),back);
    }

    /**
     * 会员充值列表
     */
    public static void getMemberRechargeList(int storeId,int page,int pageSize,CallBack<MemberRechargeListBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // Same three keys as getMemberManageList, sent to the recharge list endpoint.
        param.put("store_id",storeId);
        param.put("page",page);
        param.put("page_size",pageSize);
        build(api.getMemberRechargeList(param),back);
    }

    /**
     * 充值
     */
    public static void recharge(int storeId,String phone,int code,int rechargeAmount,int rechargeSettingId,int payType,String remark,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // All seven values are sent with no condition, remark included even when null; code is
        // sent as a number, not as a string.
        param.put("store_id",storeId);
        param.put("phone",phone);
        param.put("code",code);
        param.put("recharge_amount",rechargeAmount);
        // rechargeSettingId and payType are forwarded as given, without any range check here.
        param.put("recharge_setting_id",rechargeSettingId);
        param.put("pay_type",payType);
        param.put("remark",remark);
        build(api.recharge(param),back);
    }

    /**
     * 可参与的充值活动列表
     */
    public static void getRechargeActList(int storeId,CallBack<MemberRechargeActListBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // Only the store id is sent, and no paging keys.
        param.put("store_id",storeId);
        build(api.getRechargeActList(param),back);
    }

    /**
     * 会员设置列表
     */
    public static void getMemberSettingList(int storeId,CallBack<MemberSettingListBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // Only the store id is sent, with no paging.
        param.put("store_id",storeId);
        build(api.getMemberSettingList(param),back);
    }

    /**
     * 充值活动列表
     */
    public static void getMemberRechargeSettingList(int storeId,int page,int pageSize,CallBack<MemberRechargeSettingListBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // Unlike getRechargeActList, this list is paged, with page and page_size.
        param.put("store_id",storeId);
        param.put("page",page);
        param.put("page_size",pageSize);
        build(api.getMemberRechargeSettingList(param),back);
    }

    /**
     * 删除充值活动
     */
    public static void deleteAct(int storeId,int rechargeSettingId,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        // The activity is named by recharge_setting_id, the same key updateAct uses for its id
        // argument.
        param.put("recharge_setting_id",rechargeSettingId);
        build(api.deleteAct(param),back);
    }

    /**
     * 添加充值活动
     */
    public static void addAct(int storeId,String name,int rechargeAmount,int giveAmount,long startTime,long endTime,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        param.put("name",name);
        param.put("recharge_amount",rechargeAmount);
        param.put("give_amount",giveAmount);
        // startTime and endTime are longs passed through unchanged; nothing here checks that the
        // start comes before the end.
        param.put("start_time",startTime);
        param.put("end_time",endTime);
        build(api.addAct(param),back);
    }

    /**
     * 修改充值活动
     */
    public static void updateAct(int storeId,String name,int rechargeAmount,int giveAmount,long startTime,long endTime,int id,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        param.put("name",name);
        param.put("recharge_amount",rechargeAmount);
        param.put("give_amount",giveAmount);
        param.put("start_time",startTime);
        param.put("end_time",endTime);
        // The same six fields as addAct are sent, plus recharge_setting_id taken from id.
        param.put("recharge_setting_id",id);
        build(api.updateAct(param),back);
    }

    /**
     * 发送验证码
     */
    public static void getMemberCode(String phone, String source, CallBack<MemberCodeBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("phone",phone);
        // source is sent as given next to the phone; the reply arrives as a MemberCodeBean through
        // the callback.
        param.put("source",source);
        build(api.getMemberCode(param),back);
    }

    /**
     * 设置会员
     */
    public static void editMemberSetting(int storeId,int id,int upgrade,int discount,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        // The id argument is sent under level_id; upgrade and discount are ints forwarded without
        // range checks.
        param.put("level_id",id);
        param.put("upgrade",upgrade);
        param.put("discount",discount);
        build(api.editMemberSetting(param),back);
    }

    /**
     * 检查会员
     */
    public static void checkMember(int storeId,String phone,CallBack<CheckMemberBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        // Store id and phone are sent as given, and the result arrives as a CheckMemberBean.
        param.put("phone",phone);
        build(api.checkMember(param),back);
    }

    /**
     * 新增会员
     */
    public static void addMember(int storeId,String phone,String userName,String level,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        param.put("phone",phone);
        // userName is sent as member_name, the same key editMemberName uses.
        param.put("member_name",userName);
        // level is added only when it is neither null nor empty, so in that case the key is absent
        // rather than blank; the other fields are always sent.
        if (!TextUtils.isEmpty(level)) {
            param.put("level",level);
        }
        build(api.addMember(param),back);
    }

    /**
     * 会员等级范围
     */
    public static void getMemberRange(int storeId,CallBack<MemberRangeBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        // Only the store id is sent.
        param.put("store_id",storeId);
        build(api.getMemberRange(param),back);
    }

    /**
     * 编辑会员名称
     */
    public static void editMemberName(int storeId,int memberId,String name,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        param.put("member_id",memberId);
        // The member is named by memberId within the store, and only member_name carries the new
        // value.
        param.put("member_name",name);
        build(api.editMemberName(param),back);
    }

    /**
     * 会员订单列表
     */
    public static void getMemberOrderList(int storeId,int memberId,int page,int pageSize,CallBack<MemberOrderBean> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        param.put("member_id",memberId);
        // Sends the store and member ids together with page and page_size.
        param.put("page",page);
        param.put("page_size",pageSize);
        build(api.getMemberOrderList(param),back);
    }

    /**
     * 编辑会员电话
     */
    public static void editMemberPhone(int storeId,int memberId,String phone,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        param.put("member_id",memberId);
        // Only phone carries the new value; the member is named by memberId within the store.
        param.put("phone",phone);
        build(api.editMemberPhone(param),back);
    }

    /**
     * 编辑会员等级
     */
    public static void editMemberRange(int storeId,int memberId,int id,CallBack<BaseResult> back){
        WorkBenchAPI api = ApiService.getInstance().getWorkBenchAPI();
        HashMap<String,Object> param = new HashMap<>();
        param.put("store_id",storeId);
        param.put("member_id",memberId);
        // The id argument goes under level, the same key addMember uses, but here as an int where
        // addMember sends a String.
        param.put("level",id);
        build(api.editMemberRange(param),back);
    }

}
