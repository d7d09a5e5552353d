/*
 * Declares the workbench's model-view-presenter contract as a set of nested interfaces with no
 * state and no call order of their own. Each nested view interface extends IView and declares one
 * success callback and one failure callback. The success callback takes a typed result bean or a
 * plain BaseResult. The failure callback always takes an int code and a String message. One
 * presenter interface holds the request methods, which take store, owner, group or member ids plus
 * paging, date and form values. Outcomes are declared to arrive through the view whose name
 * matches the request.
 */
package com.ixtavio.homestay.presenter;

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
import com.ixtavio.homestay.presenter.base.IPresenter;
import com.ixtavio.homestay.view.base.IView;

import java.util.Set;

/**
 * Only a namespace: nested interfaces are implicitly public and static, so callers name them as
 * WorkBenchContract.IAddOwnerView and so on, and a class can implement any of them without
 * implementing the outer interface.
 */
public interface WorkBenchContract {

    /**
     * Success carries a BaseResult rather than a typed bean, as in every other add, create, edit,
     * update, delete, change and recharge view here; read views get their own bean type.
     */
    interface IAddOwnerView extends IView {
        void addOwnerViewSuccess(BaseResult result);

        void addOwnerViewFailed(int code, String msg);
    }

    /**
     * The owner list arrives as one OwnerListBean; the presenter's getOwnerList takes a storeId
     * and a type but no page or pageSize.
     */
    interface IGetOwnerListView extends IView {
        void getOwnerListViewSuccess(OwnerListBean result);

        void getOwnerListViewFailed(int code, String msg);
    }

    /**
     * The failure callback is getOwnerDetailFailed, without the View infix most callbacks here
     * carry, so an implementation must override that exact name; the request is keyed by ownerId
     * and storeId.
     */
    interface IGetOwnerDetailView extends IView {
        void getOwnerDetailViewSuccess(OwnerDetailBean result);

        void getOwnerDetailFailed(int code, String msg);
    }

    /**
     * The failure callback is spelled getOrderMangerListViewFailed, and implementations must use
     * that spelling. The presenter call passes startDate, endDate and channelId as Strings, unlike
     * addPay and the act methods, which take times as long.
     */
    interface IGetOrderManagerListView extends IView {
        void getOrderManagerListViewSuccess(OrderManagerBean result);

        void getOrderMangerListViewFailed(int code, String msg);
    }

    /**
     * createStore sends province, city and area ids with a name, and this view gets back only a
     * BaseResult.
     */
    interface ICreateStoreView extends IView {
        void createStoreViewSuccess(BaseResult result);

        void createStoreViewFailed(int code, String msg);
    }

    /**
     * addRelated sends a nested OwnerRelatedDataBean.RelatedDataBean together with ownerId and
     * storeId; the result is a plain BaseResult.
     */
    interface IAddRelatedView extends IView {
        void addRelatedViewSuccess(BaseResult result);

        void addRelatedViewFailed(int code, String msg);
    }

    /**
     * getRoomList passes ownerId, storeId, page and pageSize, and the whole answer comes back as
     * one RoomTypeListBean.
     */
    interface IGetRoomListView extends IView {
        void getRoomListViewSuccess(RoomTypeListBean result);

        void getRoomListViewFailed(int code, String msg);
    }

    /**
     * getPayItemList takes no arguments, so this list is requested without a store id.
     */
    interface IGetPayItemListView extends IView {
        void getPayItemListViewSuccess(PayItemListBean result);

        void getPayItemListViewFailed(int code, String msg);
    }

    /**
     * addPay passes price as an int and payTime as a long, so any fractional amount or time
     * conversion has to happen before the call.
     */
    interface IAddPayView extends IView {
        void addPayViewSuccess(BaseResult result);

        void addPayViewFailed(int code, String msg);
    }

    /**
     * getPayList is paged by page and pageSize within one storeId.
     */
    interface IGetPayListView extends IView {
        void getPayListViewSuccess(PayListBean result);

        void getPayListViewFailed(int code, String msg);
    }

    /**
     * getStoreList is paged by page and pageSize only and takes no storeId.
     */
    interface IGetStoreListView extends IView {
        void getStoreListViewSuccess(StoreListBean result);

        void getStoreListViewFailed(int code, String msg);
    }

    /**
     * changeStore takes only the target storeId; the view learns the outcome from a BaseResult.
     */
    interface IChangeStoreView extends IView {
        void changeStoreViewSuccess(BaseResult result);

        void changeStoreViewFailed(int code, String msg);
    }

    /**
     * The callbacks are named deleteViewSuccess and deleteViewFailed, without Pay, so a class
     * implementing this view exposes them under those generic names; deletePay needs only payId.
     */
    interface IDeletePayView extends IView {
        void deleteViewSuccess(BaseResult result);

        void deleteViewFailed(int code, String msg);
    }

    /**
     * getAllAddress takes no arguments and returns one AllAddressBean.
     */
    interface IGetAllAddressView extends IView {
        void getAllAddressViewSuccess(AllAddressBean result);

        void getAllAddressViewFailed(int code, String msg);
    }

    /**
     * deleteCleaner needs both cleanerId and storeId.
     */
    interface IDeleteCleanerView extends IView {
        void deleteCleanerViewSuccess(BaseResult result);

        void deleteCleanerViewFailed(int code, String msg);
    }

    /**
     * getDataFile passes startDate and endDate as Strings together with storeId.
     */
    interface IGetDataFileView extends IView {
        void getDataFileViewSuccess(DataFileBean result);

        void getDataFileViewFailed(int code, String msg);
    }

    interface IGetTodayMatterView extends IView {
        /**
         * Neither today-matter callback has "View" in its name; implementers must match these
         * names exactly. type is the type the list was asked for.
         */
        void getTodayMatterSuccess(TodayMatterBean result, int type);

        void getTodayMatterFailed(int code, String msg);
    }

    /**
     * Unlike the other state-changing views, success here carries a CheckInOutBean instead of a
     * BaseResult.
     */
    interface ICheckInAndOutView extends IView {
        // status is the one sent: 1 check-in, 2 check-out.
        void checkInAndOutSuccess(CheckInOutBean result, int status);

        void checkInAndOutFailed(int code, String msg);
    }

    /**
     * createGroup sends a group name and storeId.
     */
    interface ICreateGroupView extends IView {
        void createGroupViewSuccess(BaseResult result);

        void createGroupViewFailed(int code, String msg);
    }

    /**
     * deleteGroup takes storeId first, then groupId.
     */
    interface IDeleteGroupView extends IView {
        void deleteGroupViewSuccess(BaseResult result);

        void deleteGroupViewFailed(int code, String msg);
    }

    /**
     * The user ids sent by createUser arrive as a Set, so the presenter never receives the same id
     * twice for one call.
     */
    interface ICreateUserView extends IView {
        void createUserViewSuccess(BaseResult result);

        void createUserViewFailed(int code, String msg);
    }

    /**
     * deleteUser removes one userId from one groupId within a storeId.
     */
    interface IDeleteUserView extends IView {
        void deleteUserViewSuccess(BaseResult result);

        void deleteUserViewFailed(int code, String msg);
    }

    interface IEditGroupView extends IView {
        void editGroupViewSuccess(BaseResult result);

        void editGroupViewFailed(int code, String msg);
    }

    /**
     * getGroupList is keyed by storeId only, with no paging.
     */
    interface IGetGroupListView extends IView {
        void getGroupListViewSuccess(GroupListBean result);

        void getGroupListViewFailed(int code, String msg);
    }

    /**
     * getGroupDetail takes storeId and groupId.
     */
    interface IGetGroupDetailView extends IView {
        void getGroupDetailViewSuccess(GroupDetailBean result);

        void getGroupDetailViewFailed(int code, String msg);
    }

    /**
     * getUserList and getUserManageList take the same storeId and groupId pair but report to
     * different views and beans.
     */
    interface IGetUserListView extends IView {
        void getUserListViewSuccess(UserListBean result);

        void getUserListViewFailed(int code, String msg);
    }

    interface IGetUserManageListView extends IView {
        void getUserManageListViewSuccess(UserManageListBean result);

        void getUserManageListViewFailed(int code, String msg);
    }

    /**
     * Member management is paged by page and pageSize within a storeId.
     */
    interface IGetMemberManageListView extends IView {
        void getMemberManageListViewSuccess(MemberManageBean result);

        void getMemberManageListViewFailed(int code, String msg);
    }

    /**
     * The recharge list uses the same storeId, page and pageSize request shape as the member list.
     */
    interface IGetMemberRechargeListView extends IView {
        void getMemberRechargeListViewSuccess(MemberRechargeListBean result);

        void getMemberRechargeListViewFailed(int code, String msg);
    }

    /**
     * recharge sends phone with an int code, an int rechargeAmount, rechargeSettingId, payType and
     * remark; only a BaseResult comes back.
     */
    interface IRechargeView extends IView {
        void rechargeViewSuccess(BaseResult result);

        void rechargeViewFailed(int code, String msg);
    }

    /**
     * getRechargeActList takes storeId alone, while getMemberRechargeSettingList is paged.
     */
    interface IGetRechargeActListView extends IView {
        void getRechargeActListViewSuccess(MemberRechargeActListBean result);

        void getRechargeActListViewFailed(int code, String msg);
    }

    interface IGetMemberSettingListView extends IView {
        void getMemberSettingListViewSuccess(MemberSettingListBean result);

        void getMemberSettingListViewFailed(int code, String msg);
    }

    interface IGetMemberRechargeSettingListView extends IView {
        void getMemberRechargeSettingListViewSuccess(MemberRechargeSettingListBean result);

        void getMemberRechargeSettingListViewFailed(int code, String msg);
    }

    /**
     * deleteAct identifies the activity by storeId and rechargeSettingId.
     */
    interface IDeleteActView extends IView {
        void deleteActViewSuccess(BaseResult result);

        void deleteActViewFailed(int code, String msg);
    }

    /**
     * addAct sends name, int rechargeAmount and giveAmount, and long startTime and endTime.
     */
    interface IAddActView extends IView {
        void addActViewSuccess(BaseResult result);

        void addActViewFailed(int code, String msg);
    }

    /**
     * updateAct sends the same fields as addAct plus the rechargeSettingId of the activity to
     * change.
     */
    interface IUpdateActView extends IView {
        void updateActViewSuccess(BaseResult result);

        void updateActViewFailed(int code, String msg);
    }

    /**
     * getMemberCode takes a phone and a String source and no storeId.
     */
    interface IGetMemberCodeView extends IView {
        void getMemberCodeViewSuccess(MemberCodeBean result);

        void getMemberCodeViewFailed(int code, String msg);
    }

    /**
     * editMemberSetting sends levelId, upgrade and discount, all as int.
     */
    interface IEditMemberSettingView extends IView {
        void editMemberSettingViewSuccess(BaseResult result);

        void editMemberSettingViewFailed(int code, String msg);
    }

    /**
     * checkMember looks a member up by storeId and phone and answers with a CheckMemberBean.
     */
    interface ICheckMemberView extends IView {
        void checkMemberViewSuccess(CheckMemberBean result);

        void checkMemberViewFailed(int code, String msg);
    }

    /**
     * addMember passes the level as a String, while editMemberSetting takes levelId as an int.
     */
    interface IAddMemberView extends IView {
        void addMemberViewSuccess(BaseResult result);

        void addMemberViewFailed(int code, String msg);
    }

    /**
     * getMemberRange takes storeId only.
     */
    interface IGetMemberRangeView extends IView {
        void getMemberRangeViewSuccess(MemberRangeBean result);

        void getMemberRangeViewFailed(int code, String msg);
    }

    /**
     * editMemberName and editMemberPhone both identify the member by storeId and memberId.
     */
    interface IEditMemberNameView extends IView {
        void editMemberNameViewSuccess(BaseResult result);

        void editMemberNameViewFailed(int code, String msg);
    }

    /**
     * The member's orders are paged by page and pageSize.
     */
    interface IGetMemberOrderListView extends IView {
        void getMemberOrderListViewSuccess(MemberOrderBean result);

        void getMemberOrderListViewFailed(int code, String msg);
    }

    interface IEditMemberPhoneView extends IView {
        void editMemberPhoneViewSuccess(BaseResult result);

        void editMemberPhoneViewFailed(int code, String msg);
    }

    /**
     * editMemberRange sets one rangeId for one memberId.
     */
    interface IEditMemberRangeView extends IView {
        void editMemberRangeViewSuccess(BaseResult result);

        void editMemberRangeViewFailed(int code, String msg);
    }

    /**
     * getWorkBenchIndex takes storeId and a type and returns one WorkBenchIndexBean.
     */
    interface IGetWorkBenchIndexView extends IView {
        void getWorkBenchIndexViewSuccess(WorkBenchIndexBean result);

        void getWorkBenchIndexViewFailed(int code, String msg);
    }

    /**
     * The presenter is typed on the base IView, so its declared type accepts any view and does not
     * tie it to one of the interfaces above. createUser takes staffSet as a Set of Integer, so
     * duplicate user ids collapse before the call, while editGroup takes checkRuleIds as a single
     * String.
     */
    interface IWorkBenchPresenter extends IPresenter<IView> {
        //办理入住
        void checkInAndOut(int orderId,int status);

        //编辑客户信息
        void addOwner(String phone, int storeId, String userName);

        //获取客户列表
        void getOwnerList(int storeId, int type);
        //获取客户详情
        void getOwnerDetail(int ownerId, int storeId);
        //获取订单信息
        void getOrderManagerList(String keyword, int page, int pageSize, int storeId, String channelId, String startDate, String endDate);

        //创建门店
        void createStore(int provinceId, int cityId, int areaId, String name);

        //添加门店关联资料
        void addRelated(OwnerRelatedDataBean.RelatedDataBean relatedDataBean, int ownerId, int storeId);

        //获取门店类型列表
        void getRoomList(int ownerId, int storeId, int page, int pageSize);

        //获取支出项目列表
        void getPayItemList();

        //新增支出
        void addPay(int price, String remark, int storeId, int itemId, long payTime);

        //获取支出列表
        void getPayList(int page, int pageSize, int storeId);

        //根据门店账号获取门店列表
        void getStoreList(int page, int pageSize);

        //切换门店
        void changeStore(int storeId);

        //删除支出
        void deletePay(int payId);

        //获取城市列表
        void getAllAddress();

        //删除保洁工
        void deleteCleaner(int cleanerId, int storeId);

        //首页获取资料文件
        void getDataFile(String startDate, String endDate, int storeId);

        //今日事项首页
        void getTodayMatter(int storeId, int type, int page, int pageSize);

        //创建分组
        void createGroup(String name, int storeId);

        //删除分组
        void deleteGroup(int storeId, int groupId);

        //创建用户
        void createUser(int storeId, int groupId, Set<Integer> staffSet);

        //删除用户
        void deleteUser(int storeId, int groupId, int userId);

        //编辑分组
        void editGroup(int storeId, int groupId, String checkRuleIds);

        //获取分组列表
        void getGroupList(int storeId);

        //查看分组详情
        void getGroupDetail(int storeId, int groupId);
        //获取用户列表
        void getUserList(int storeId, int groupId);

        //获取保洁工列表
        void getUserManageList(int storeId, int groupId);

        //获取会员管理列表
        void getMemberManageList(int storeId, int page, int pageSize);

        //获取会员充值列表
        void getMemberRechargeList(int storeId, int page, int pageSize);

        //会员充值
        void recharge(int storeId, String phone, int code, int rechargeAmount, int rechargeSettingId, int payType, String remark);



        //获取充值活动列表
        void getRechargeActList(int storeId);


        //获取会员设置列表
        void getMemberSettingList(int storeId);
        //首页获取会员充值类型设置列表
        void getMemberRechargeSettingList(int storeId, int page, int pageSize);

        //删除充值活动
        void deleteAct(int storeId, int rechargeSettingId);
        //新增充值活动
        void addAct(int storeId, String name, int rechargeAmount, int giveAmount, long startTime, long endTime);

        //编辑充值活动
        void updateAct(int storeId, String name, int rechargeAmount, int giveAmount, long startTime, long endTime, int rechargeSettingId);

        //获取会员编码
        void getMemberCode(String phone, String source);
        //编辑会员设置
        void editMemberSetting(int storeId, int levelId, int upgrade, int discount);
        //查看会员信息
        void checkMember(int storeId, String phone);
        //新增会员
        void addMember(int storeId, String phone, String name, String level);

        //查看会员分组
        void getMemberRange(int storeId);

        //编辑会员姓名
        void editMemberName(int storeId, int memberId, String name);
        //查看会员订单列表
        void getMemberOrderList(int storeId, int memberId, int page, int pageSize);

        //编辑会员手机号
        void editMemberPhone(int storeId, int memberId, String phone);
        //编辑会员分组
        void editMemberRange(int storeId, int memberId, int rangeId);
        //获取工作台首页数据
        void getWorkBenchIndex(int storeId, int type);

    }
}
