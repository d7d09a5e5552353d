/*
 * Connects the workbench screens to WorkBenchRequest. Each public request method forwards its
 * arguments unchanged, and in the same order, to the WorkBenchRequest call of the same name,
 * together with an anonymous CallBack. That callback's success and failure hooks hand the typed
 * result, or the error code and message, to the view slot kept for that operation. attachView
 * fills every slot whose WorkBenchContract view interface the given view implements, and
 * detachView nulls those slots again. Each callback reads its slot only when the hook runs and
 * skips the view if the slot is null, so a view must be attached before its request is issued or
 * the outcome is dropped. Apart from these slots the presenter keeps no state.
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
import com.ixtavio.homestay.network.request.WorkBenchRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.presenter.base.BasePresenter;
import com.ixtavio.homestay.view.base.IView;

import java.util.Set;

/**
 * Implements WorkBenchContract.IWorkBenchPresenter on top of BasePresenter. No constructor or
 * initializer sets the view slots, so all of them are null until attachView runs. The slots are
 * independent, so one presenter can serve several screens at once, or one screen that implements
 * several view interfaces. Only one view per interface is held: a later attach of another view of
 * the same interface replaces the earlier one, and only the latest receives results.
 */
public class WorkBenchPresenter extends BasePresenter implements WorkBenchContract.IWorkBenchPresenter {

    /**
     * Slot for the screen that shows the workbench index. getWorkBenchIndex hands it the
     * WorkBenchIndexBean or the error, and while the slot is null both are discarded.
     */
    private WorkBenchContract.IGetWorkBenchIndexView getWorkBenchIndexView;

    /**
     * Slot for the add-owner screen, set and cleared only by attachView and detachView. addOwner
     * reports to it with a BaseResult or with the error code and message.
     */
    private WorkBenchContract.IAddOwnerView addOwnerView;

    /**
     * Slot for the order list filled by getOrderManagerList. Its failure method is
     * getOrderMangerListViewFailed, spelled that way in the contract.
     */
    private WorkBenchContract.IGetOrderManagerListView getOrderManagerListView;

    /**
     * Slot that createStore reports to, with a BaseResult on success or the error code and message
     * on failure.
     */
    private WorkBenchContract.ICreateStoreView createStoreView;

    /**
     * Slot for the PayItemListBean answered by getPayItemList, a request that sends no arguments.
     */
    private WorkBenchContract.IGetPayItemListView getPayItemListView;

    /**
     * Slot that addPay reports to. It only ever receives a BaseResult or an error, never the pay
     * values that were sent.
     */
    private WorkBenchContract.IAddPayView addPayView;

    /**
     * Slot for getPayList. Every page arrives as a separate PayListBean, so joining pages is left
     * to the view.
     */
    private WorkBenchContract.IGetPayListView getPayListView;

    /**
     * Slot for getStoreList, which is also paged and also delivers one StoreListBean per call.
     */
    private WorkBenchContract.IGetStoreListView getStoreListView;

    /**
     * Slot that changeStore reports to. The presenter keeps no current store id, so the view has
     * to track the store it switched to.
     */
    private WorkBenchContract.IChangeStoreView changeStoreView;

    /**
     * Slot for the OwnerListBean that getOwnerList answers for the storeId and type it sent.
     */
    private WorkBenchContract.IGetOwnerListView getOwnerListView;

    /**
     * Slot for getOwnerDetail. Its failure method is named getOwnerDetailFailed, without the View
     * part that most other failure methods here carry.
     */
    private WorkBenchContract.IGetOwnerDetailView getOwnerDetailView;

    /**
     * Slot for getRoomList. The result it receives is a RoomTypeListBean.
     */
    private WorkBenchContract.IGetRoomListView getRoomListView;

    /**
     * Slot that addRelated reports to after a RelatedDataBean is sent for an owner and a store.
     */
    private WorkBenchContract.IAddRelatedView addRelatedView;

    /**
     * Slot for deletePay. Its callbacks are named deleteViewSuccess and deleteViewFailed rather
     * than after the pay.
     */
    private WorkBenchContract.IDeletePayView deletePayView;

    /**
     * Slot for the AllAddressBean that getAllAddress answers; that request sends no arguments.
     */
    private WorkBenchContract.IGetAllAddressView getAllAddressView;

    /**
     * Slot for deleteCleaner, which sends the cleaner id before the store id.
     */
    private WorkBenchContract.IDeleteCleanerView deleteCleanerView;

    /**
     * Slot for getDataFile, which sends a start date, an end date and a store id and answers with
     * a DataFileBean.
     */
    private WorkBenchContract.IGetDataFileView getDataFileView;

    /**
     * Slot for getTodayMatter. Besides the TodayMatterBean, its success method receives the type
     * that was requested.
     */
    private WorkBenchContract.IGetTodayMatterView getTodayMatterView;

    /**
     * Slot for checkInAndOut. Besides the CheckInOutBean, its success method receives the status
     * that was sent.
     */
    private WorkBenchContract.ICheckInAndOutView checkInAndOutView;

    /**
     * Slot that createGroup reports to. No group data is kept in the presenter, so nothing here
     * updates a shown group list after a create.
     */
    private WorkBenchContract.ICreateGroupView createGroupView;

    /**
     * Slot that deleteGroup reports to with a BaseResult or an error.
     */
    private WorkBenchContract.IDeleteGroupView deleteGroupView;

    /**
     * Slot that deleteUser reports to; the request names the store, the group and the user.
     */
    private WorkBenchContract.IDeleteUserView deleteUserView;

    /**
     * Slot that createUser reports to after a set of staff ids is sent for a group.
     */
    private WorkBenchContract.ICreateUserView createUserView;

    /**
     * Slot that editGroup reports to after the checkRuleIds string is sent for a group.
     */
    private WorkBenchContract.IEditGroupView editGroupView;

    /**
     * Slot for the GroupListBean that getGroupList answers for one store.
     */
    private WorkBenchContract.IGetGroupListView getGroupListView;

    /**
     * Slot for the GroupDetailBean that getGroupDetail answers for one store and group.
     */
    private WorkBenchContract.IGetGroupDetailView getGroupDetailView;

    /**
     * Slot for getUserList. It is kept apart from getUserManageListView, although both requests
     * take the same storeId and groupId.
     */
    private WorkBenchContract.IGetUserListView getUserListView;

    /**
     * Slot for getUserManageList, which answers with a UserManageListBean rather than a
     * UserListBean.
     */
    private WorkBenchContract.IGetUserManageListView getUserManageListView;

    /**
     * Slot for the paged MemberManageBean answers of getMemberManageList.
     */
    private WorkBenchContract.IGetMemberManageListView getMemberManageListView;

    /**
     * Slot for the paged MemberRechargeListBean answers of getMemberRechargeList.
     */
    private WorkBenchContract.IGetMemberRechargeListView getMemberRechargeListView;

    /**
     * Slot that recharge reports to with a BaseResult or an error.
     */
    private WorkBenchContract.IRechargeView rechargeView;

    /**
     * Slot for the MemberRechargeActListBean that getRechargeActList answers for one store.
     */
    private WorkBenchContract.IGetRechargeActListView getRechargeActListView;

    /**
     * Slot for the MemberSettingListBean that getMemberSettingList answers for one store.
     */
    private WorkBenchContract.IGetMemberSettingListView getMemberSettingListView;

    /**
     * Slot for the paged MemberRechargeSettingListBean answers of getMemberRechargeSettingList.
     */
    private WorkBenchContract.IGetMemberRechargeSettingListView getMemberRechargeSettingListView;

    /**
     * Slot that deleteAct reports to after the request naming a rechargeSettingId has run.
     */
    private WorkBenchContract.IDeleteActView deleteActView;

    /**
     * Slot that addAct reports to. addAct and updateAct have separate slots, so one view
     * implementing both can tell a create from an edit by the callback it receives.
     */
    private WorkBenchContract.IAddActView addActView;

    /**
     * Slot that updateAct reports to; it is separate from addActView.
     */
    private WorkBenchContract.IUpdateActView updateActView;

    /**
     * Slot for the MemberCodeBean that getMemberCode answers for a phone and source.
     */
    private WorkBenchContract.IGetMemberCodeView getMemberCodeView;

    /**
     * Slot that editMemberSetting reports to after a level's upgrade and discount values are sent.
     */
    private WorkBenchContract.IEditMemberSettingView editMemberSettingView;

    /**
     * Slot for the CheckMemberBean that checkMember answers for a store and phone.
     */
    private WorkBenchContract.ICheckMemberView checkMemberView;

    /**
     * Slot that addMember reports to. Lookups go to the separate checkMemberView slot, not here.
     */
    private WorkBenchContract.IAddMemberView addMemberView;

    /**
     * Slot for the MemberRangeBean that getMemberRange answers for one store.
     */
    private WorkBenchContract.IGetMemberRangeView getMemberRangeView;

    /**
     * Slot that editMemberName reports to. Name, phone and range edits each have their own slot
     * and callbacks.
     */
    private WorkBenchContract.IEditMemberNameView editMemberNameView;

    /**
     * Slot for the paged MemberOrderBean answers of getMemberOrderList.
     */
    private WorkBenchContract.IGetMemberOrderListView getMemberOrderListView;

    /**
     * Slot that editMemberPhone reports to.
     */
    private WorkBenchContract.IEditMemberPhoneView editMemberPhoneView;

    /**
     * Slot that editMemberRange reports to. Like every slot, it is only written by attachView and
     * detachView.
     */
    private WorkBenchContract.IEditMemberRangeView editMemberRangeView;

    /**
     * Asks WorkBenchRequest for the index data of a store and type and routes the outcome to
     * getWorkBenchIndexView. Like every request method here, it returns void and reports only
     * through the callback, so the caller learns the outcome from the view methods, not from a
     * return value.
     */
    @Override
    public void getWorkBenchIndex(int storeId, int type) {
        // The CallBack is an anonymous inner class, so each hook reads the getWorkBenchIndexView
        // field when the hook runs, not when the request is made. A detachView in between
        // therefore suppresses the view call.
        WorkBenchRequest.getWorkBenchIndex(storeId, type, new CallBack<WorkBenchIndexBean>() {
            // prepare, thread and end only call super, so CallBack's own behaviour for those hooks
            // is kept and no view is told about them. The same holds in every request method
            // below.
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(WorkBenchIndexBean result) {
                super.thread(result);
            }

            // super.success runs first, so whatever CallBack does on success has finished before
            // the view sees the result.
            @Override
            public void success(WorkBenchIndexBean result) {
                super.success(result);
                // With no index view attached, the result is dropped here instead of causing a
                // NullPointerException; the request was still sent.
                if (getWorkBenchIndexView != null) {
                    getWorkBenchIndexView.getWorkBenchIndexViewSuccess(result);
                }
            }

            // Failures take the same path as success: base handling first, then the view if one is
            // attached, with the error code and message passed on as received.
            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getWorkBenchIndexView != null) {
                    getWorkBenchIndexView.getWorkBenchIndexViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * phone, storeId and userName are passed as given; no validation happens here.
     */
    @Override
    public void addOwner(String phone, int storeId, String userName) {
        // Typed to BaseResult, so the view receives the base result itself rather than owner data
        // parsed into a dedicated bean.
        WorkBenchRequest.addOwner(phone, storeId, userName, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                // The request is made whether or not a view is attached; only the report depends
                // on the slot.
                if (addOwnerView != null) {
                    addOwnerView.addOwnerViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (addOwnerView != null) {
                    addOwnerView.addOwnerViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * All seven filters go to the request in this order. Empty or null strings are not replaced or
     * rejected here. page and pageSize are not validated.
     */
    @Override
    public void getOrderManagerList(String keyword, int page, int pageSize, int storeId, String channelId, String startDate,String endDate) {
        // Arguments keep signature order. page, pageSize and storeId are all ints, and keyword,
        // channelId, startDate and endDate are all Strings, so swapping two of the same type would
        // still compile and go out unnoticed.
        WorkBenchRequest.getOrderManagerList(keyword, page, pageSize, storeId, channelId, startDate,endDate, new CallBack<OrderManagerBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(OrderManagerBean result) {
                super.thread(result);
            }

            @Override
            public void success(OrderManagerBean result) {
                super.success(result);
                if (getOrderManagerListView != null) {
                    getOrderManagerListView.getOrderManagerListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);

                // The contract spells this method getOrderMangerListViewFailed. Renaming it means
                // changing the interface and every implementer together.
                if (getOrderManagerListView != null) {
                    getOrderManagerListView.getOrderMangerListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * The province, city and area ids and the name go to the request unchanged.
     */
    @Override
    public void createStore(int provinceId, int cityId, int areaId, String name) {
        // The three location ids are all ints, so a province, city or area id passed in the wrong
        // position would compile and be sent as is.
        WorkBenchRequest.createStore(provinceId, cityId, areaId, name, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (createStoreView != null) {
                    createStoreView.createStoreViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (createStoreView != null) {
                    createStoreView.createStoreViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * storeId and type are forwarded unchanged.
     */
    @Override
    public void getOwnerList(int storeId, int type) {

        // Results and errors go to getOwnerListView only; other slots filled by the same view are
        // not notified.
        WorkBenchRequest.getOwnerList(storeId, type, new CallBack<OwnerListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(OwnerListBean result) {
                super.thread(result);
            }

            @Override
            public void success(OwnerListBean result) {
                super.success(result);
                if (getOwnerListView != null) {
                    getOwnerListView.getOwnerListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getOwnerListView != null) {
                    getOwnerListView.getOwnerListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Sends no arguments and hands the AllAddressBean, or the error code and message, to
     * getAllAddressView.
     */
    @Override
    public void getAllAddress() {
        WorkBenchRequest.getAllAddress(new CallBack<AllAddressBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(AllAddressBean result) {
                super.thread(result);
            }

            @Override
            public void success(AllAddressBean result) {
                super.success(result);
                if (getAllAddressView != null) {
                    getAllAddressView.getAllAddressViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getAllAddressView != null) {
                    getAllAddressView.getAllAddressViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Forwards startDate, endDate and storeId in that order. The dates are Strings that are not
     * parsed here, so an empty string or an end before the start reaches the request unchanged.
     */
    @Override
    public void getDataFile(String startDate, String endDate, int storeId) {
        WorkBenchRequest.getDataFile(startDate, endDate, storeId, new CallBack<DataFileBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(DataFileBean result) {
                super.thread(result);
            }

            @Override
            public void success(DataFileBean result) {
                super.success(result);
                // The DataFileBean is passed on whole; the presenter neither reads nor stores
                // anything in it.
                if (getDataFileView != null) {
                    getDataFileView.getDataFileViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getDataFileView != null) {
                    getDataFileView.getDataFileViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });

    }

    /**
     * storeId, type, page and pageSize are forwarded unchanged for the caller to page
     * through results.
     */
    @Override
    public void getTodayMatter(int storeId, int type, int page, int pageSize) {
        // type is a parameter used inside the CallBack, so Java requires it to be effectively
        // final. That is what lets the success hook hand it back to the view when it runs.
        WorkBenchRequest.getTodayMatter(storeId, type, page, pageSize, new CallBack<TodayMatterBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(TodayMatterBean result) {
                super.thread(result);
            }

            @Override
            public void success(TodayMatterBean result) {
                super.success(result);
                if (getTodayMatterView != null) {
                    // The second argument is the request's type (store id, type, page, size).
                    getTodayMatterView.getTodayMatterSuccess(result, type);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                // Failure carries only the code and message, so a view that asked for several
                // types at once cannot tell from this call which one failed.
                if (getTodayMatterView != null) {
                    getTodayMatterView.getTodayMatterFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * orderId and status are forwarded unchanged. The response is a CheckInOutBean, not a
     * BaseResult, so the view gets typed data back.
     */
    @Override
    public void checkInAndOut(int orderId, int status) {
        // status is captured by the CallBack like type in getTodayMatter. A request sent with
        // status s therefore ends in a success call given the result and that same s, even when
        // several requests are outstanding.
        WorkBenchRequest.checkInAndOut(orderId, status, new CallBack<CheckInOutBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(CheckInOutBean result) {
                super.thread(result);
            }

            @Override
            public void success(CheckInOutBean result) {
                super.success(result);
                if (checkInAndOutView != null) {
                    // The second argument is the status sent (the request takes order id, status).
                    checkInAndOutView.checkInAndOutSuccess(result, status);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);

                // As in getTodayMatter, the failure hook does not echo the status back to the
                // view.
                if (checkInAndOutView != null) {
                    checkInAndOutView.checkInAndOutFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Sends the group name before the store id and reports a BaseResult to createGroupView; no
     * group list is fetched again from here.
     */
    @Override
    public void createGroup(String name, int storeId) {
        WorkBenchRequest.createGroup(name, storeId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (createGroupView != null) {
                    createGroupView.createGroupViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (createGroupView != null) {
                    createGroupView.createGroupViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });

    }

    /**
     * Sends storeId, then groupId. Both are ints, so the compiler would not catch a swapped pair.
     */
    @Override
    public void deleteGroup(int storeId, int groupId) {
        WorkBenchRequest.deleteGroup(storeId, groupId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (deleteGroupView != null) {
                    deleteGroupView.deleteGroupViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (deleteGroupView != null) {
                    deleteGroupView.deleteGroupViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Sends storeId, groupId and userId in that order. All three are ints, so the compiler does
     * not check their order.
     */
    @Override
    public void deleteUser(int storeId, int groupId, int userId) {
        WorkBenchRequest.deleteUser(storeId, groupId, userId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (deleteUserView != null) {
                    deleteUserView.deleteUserViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (deleteUserView != null) {
                    deleteUserView.deleteUserViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * staffSet is handed over as the same reference, neither copied nor read by the presenter, so
     * an empty or null set reaches WorkBenchRequest as is.
     */
    @Override
    public void createUser(int storeId, int groupId, Set<Integer> staffSet) {
        WorkBenchRequest.createUser(storeId, groupId, staffSet, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (createUserView != null) {
                    createUserView.createUserViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);

                if (createUserView != null) {
                    createUserView.createUserViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * checkRuleIds is one String passed through as is; no joining or splitting of ids happens in
     * the presenter.
     */
    @Override
    public void editGroup(int storeId, int groupId, String checkRuleIds) {
        WorkBenchRequest.editGroup(storeId, groupId, checkRuleIds, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (editGroupView != null) {
                    editGroupView.editGroupViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);

                if (editGroupView != null) {
                    editGroupView.editGroupViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Fetches the groups of one store and hands the GroupListBean, or the error, to
     * getGroupListView.
     */
    @Override
    public void getGroupList(int storeId) {
        WorkBenchRequest.getGroupList(storeId, new CallBack<GroupListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(GroupListBean result) {
                super.thread(result);
            }

            @Override
            public void success(GroupListBean result) {
                super.success(result);
                if (getGroupListView != null) {
                    getGroupListView.getGroupListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getGroupListView != null) {
                    getGroupListView.getGroupListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Fetches one group by storeId and groupId and hands the GroupDetailBean to
     * getGroupDetailView. Both ids are ints, so a swap would compile.
     */
    @Override
    public void getGroupDetail(int storeId, int groupId) {
        WorkBenchRequest.getGroupDetail(storeId, groupId, new CallBack<GroupDetailBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(GroupDetailBean result) {
                super.thread(result);
            }

            @Override
            public void success(GroupDetailBean result) {
                super.success(result);
                if (getGroupDetailView != null) {
                    getGroupDetailView.getGroupDetailViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getGroupDetailView != null) {
                    getGroupDetailView.getGroupDetailViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * storeId and groupId are forwarded unchanged.
     */
    @Override
    public void getUserList(int storeId, int groupId) {
        // Shares its arguments with getUserManageList but calls WorkBenchRequest.getUserList and
        // answers getUserListView with a UserListBean; the two requests never share a slot.
        WorkBenchRequest.getUserList(storeId, groupId, new CallBack<UserListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(UserListBean result) {
                super.thread(result);
            }

            @Override
            public void success(UserListBean result) {
                super.success(result);
                if (getUserListView != null) {
                    getUserListView.getUserListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getUserListView != null) {
                    getUserListView.getUserListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * storeId and groupId are forwarded unchanged.
     */
    @Override
    public void getUserManageList(int storeId, int groupId) {
        // Mirrors getUserList but reports a UserManageListBean to getUserManageListView. A view
        // implementing both interfaces gets each result through its own method.
        WorkBenchRequest.getUserManageList(storeId, groupId, new CallBack<UserManageListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(UserManageListBean result) {
                super.thread(result);
            }

            @Override
            public void success(UserManageListBean result) {
                super.success(result);
                if (getUserManageListView != null) {
                    getUserManageListView.getUserManageListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getUserManageListView != null) {
                    getUserManageListView.getUserManageListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * storeId, page and pageSize are forwarded unchanged.
     */
    @Override
    public void getMemberManageList(int storeId, int page, int pageSize) {
        // Each page arrives as its own MemberManageBean. The presenter does not remember which
        // page it asked for, so page counting and joining stay with the caller.
        WorkBenchRequest.getMemberManageList(storeId, page, pageSize, new CallBack<MemberManageBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(MemberManageBean result) {
                super.thread(result);
            }

            @Override
            public void success(MemberManageBean result) {
                super.success(result);
                if (getMemberManageListView != null) {
                    getMemberManageListView.getMemberManageListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getMemberManageListView != null) {
                    getMemberManageListView.getMemberManageListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * storeId, page and pageSize are forwarded unchanged.
     */
    @Override
    public void getMemberRechargeList(int storeId, int page, int pageSize) {
        // Same paging shape as getMemberManageList: the MemberRechargeListBean for one page goes
        // to getMemberRechargeListView, and nothing is kept between calls.
        WorkBenchRequest.getMemberRechargeList(storeId, page, pageSize, new CallBack<MemberRechargeListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(MemberRechargeListBean result) {
                super.thread(result);
            }

            @Override
            public void success(MemberRechargeListBean result) {
                super.success(result);
                if (getMemberRechargeListView != null) {
                    getMemberRechargeListView.getMemberRechargeListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getMemberRechargeListView != null) {
                    getMemberRechargeListView.getMemberRechargeListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * rechargeAmount is a plain int passed through as given. Zero or negative values are
     * not checked at this layer.
     */
    @Override
    public void recharge(int storeId, String phone, int code, int rechargeAmount, int rechargeSettingId, int payType, String remark) {
        // Seven arguments go out in signature order: store id, phone, code, amount, setting id,
        // pay type, remark. Five of them are ints, so a swap among storeId, code, rechargeAmount,
        // rechargeSettingId and payType would compile unnoticed.
        WorkBenchRequest.recharge(storeId, phone, code, rechargeAmount, rechargeSettingId, payType, remark, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                // rechargeView is told only after CallBack's own success handling. Nothing else,
                // such as the member recharge list, is fetched again from here.
                if (rechargeView != null) {
                    rechargeView.rechargeViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (rechargeView != null) {
                    rechargeView.rechargeViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Fetches the MemberRechargeActListBean for one store and hands it, or the error, to
     * getRechargeActListView.
     */
    @Override
    public void getRechargeActList(int storeId) {
        WorkBenchRequest.getRechargeActList(storeId, new CallBack<MemberRechargeActListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(MemberRechargeActListBean result) {
                super.thread(result);
            }

            @Override
            public void success(MemberRechargeActListBean result) {
                super.success(result);
                if (getRechargeActListView != null) {
                    getRechargeActListView.getRechargeActListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getRechargeActListView != null) {
                    getRechargeActListView.getRechargeActListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Fetches the MemberSettingListBean for one store and hands it to getMemberSettingListView.
     * Unlike the recharge setting list, this request takes no page arguments.
     */
    @Override
    public void getMemberSettingList(int storeId) {
        WorkBenchRequest.getMemberSettingList(storeId, new CallBack<MemberSettingListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(MemberSettingListBean result) {
                super.thread(result);
            }

            @Override
            public void success(MemberSettingListBean result) {
                super.success(result);
                if (getMemberSettingListView != null) {
                    getMemberSettingListView.getMemberSettingListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getMemberSettingListView != null) {
                    getMemberSettingListView.getMemberSettingListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * storeId, page and pageSize are forwarded unchanged.
     */
    @Override
    public void getMemberRechargeSettingList(int storeId, int page, int pageSize) {
        // Paged like the member lists: each call yields one MemberRechargeSettingListBean, and the
        // page number is the caller's to advance.
        WorkBenchRequest.getMemberRechargeSettingList(storeId, page, pageSize, new CallBack<MemberRechargeSettingListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(MemberRechargeSettingListBean result) {
                super.thread(result);
            }

            @Override
            public void success(MemberRechargeSettingListBean result) {
                super.success(result);
                if (getMemberRechargeSettingListView != null) {
                    getMemberRechargeSettingListView.getMemberRechargeSettingListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getMemberRechargeSettingListView != null) {
                    getMemberRechargeSettingListView.getMemberRechargeSettingListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Sends storeId and the rechargeSettingId of the entry; recharge and updateAct take a
     * rechargeSettingId as well.
     */
    @Override
    public void deleteAct(int storeId, int rechargeSettingId) {
        WorkBenchRequest.deleteAct(storeId, rechargeSettingId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (deleteActView != null) {
                    deleteActView.deleteActViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (deleteActView != null) {
                    deleteActView.deleteActViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * startTime and endTime are longs forwarded untouched, with no unit change and no check that
     * start comes before end. rechargeAmount and giveAmount are ints forwarded as given, zero or
     * negative included.
     */
    @Override
    public void addAct(int storeId, String name, int rechargeAmount, int giveAmount, long startTime, long endTime) {
        WorkBenchRequest.addAct(storeId, name, rechargeAmount, giveAmount, startTime, endTime, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (addActView != null) {
                    // Only addActView hears of the new entry; no list request is repeated from
                    // here.
                    addActView.addActViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (addActView != null) {
                    addActView.addActViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Both the name string and the startTime/endTime longs are passed on as given. No
     * consistency between them is checked here.
     */
    @Override
    public void updateAct(int storeId, String name, int rechargeAmount, int giveAmount, long startTime, long endTime, int rechargeSettingId) {
        // Takes the same arguments as addAct with rechargeSettingId appended last; that id is what
        // names the entry to change.
        WorkBenchRequest.updateAct(storeId, name, rechargeAmount, giveAmount, startTime, endTime, rechargeSettingId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (updateActView != null) {
                    updateActView.updateActViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (updateActView != null) {
                    updateActView.updateActViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * phone and source are passed as given; null or empty values are not rejected here.
     */
    @Override
    public void getMemberCode(String phone, String source) {
        // The MemberCodeBean goes to getMemberCodeView whole, and the presenter keeps none of it
        // between calls.
        WorkBenchRequest.getMemberCode(phone, source, new CallBack<MemberCodeBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(MemberCodeBean result) {
                super.thread(result);
            }

            @Override
            public void success(MemberCodeBean result) {
                super.success(result);
                if (getMemberCodeView != null) {
                    getMemberCodeView.getMemberCodeViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getMemberCodeView != null) {
                    getMemberCodeView.getMemberCodeViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * levelId, upgrade and discount are ints forwarded as given; no scaling or range check is
     * applied to discount here.
     */
    @Override
    public void editMemberSetting(int storeId, int levelId, int upgrade, int discount) {
        WorkBenchRequest.editMemberSetting(storeId, levelId, upgrade, discount, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (editMemberSettingView != null) {
                    editMemberSettingView.editMemberSettingViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (editMemberSettingView != null) {
                    editMemberSettingView.editMemberSettingViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Looks a member up by storeId and phone and returns a CheckMemberBean to checkMemberView. It
     * adds no one and shares no slot with addMember.
     */
    @Override
    public void checkMember(int storeId, String phone) {

        WorkBenchRequest.checkMember(storeId, phone, new CallBack<CheckMemberBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(CheckMemberBean result) {
                super.thread(result);
            }

            @Override
            public void success(CheckMemberBean result) {
                super.success(result);
                if (checkMemberView != null) {
                    // The CheckMemberBean is passed as received; the presenter draws no conclusion
                    // from it, such as whether the phone already belongs to a member.
                    checkMemberView.checkMemberViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (checkMemberView != null) {
                    checkMemberView.checkMemberViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * phone, name and level are passed as given; null or empty values reach the request
     * unchanged.
     */
    @Override
    public void addMember(int storeId, String phone, String name, String level) {
        // level is a String here, while editMemberRange sends an int rangeId; the presenter
        // converts neither.
        WorkBenchRequest.addMember(storeId, phone, name, level, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (addMemberView != null) {
                    addMemberView.addMemberViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (addMemberView != null) {
                    addMemberView.addMemberViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Fetches the MemberRangeBean for one store and hands it, or the error, to getMemberRangeView.
     */
    @Override
    public void getMemberRange(int storeId) {

        WorkBenchRequest.getMemberRange(storeId, new CallBack<MemberRangeBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(MemberRangeBean result) {
                super.thread(result);
            }

            @Override
            public void success(MemberRangeBean result) {
                super.success(result);
                if (getMemberRangeView != null) {
                    getMemberRangeView.getMemberRangeViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getMemberRangeView != null) {
                    getMemberRangeView.getMemberRangeViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Member edits take storeId and memberId first and the new value last; here the value is the
     * name String, forwarded even if empty.
     */
    @Override
    public void editMemberName(int storeId, int memberId, String name) {
        WorkBenchRequest.editMemberName(storeId, memberId, name, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (editMemberNameView != null) {
                    editMemberNameView.editMemberNameViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (editMemberNameView != null) {
                    editMemberNameView.editMemberNameViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * The store and member ids, the page and the page size are forwarded unchanged; none is
     * checked for zero here.
     */
    @Override
    public void getMemberOrderList(int storeId, int memberId, int page, int pageSize) {
        // Each page arrives as one MemberOrderBean for the given member, and the presenter keeps
        // no record of which page came back.
        WorkBenchRequest.getMemberOrderList(storeId, memberId, page, pageSize, new CallBack<MemberOrderBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(MemberOrderBean result) {
                super.thread(result);
            }

            @Override
            public void success(MemberOrderBean result) {
                super.success(result);
                if (getMemberOrderListView != null) {
                    getMemberOrderListView.getMemberOrderListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getMemberOrderListView != null) {
                    getMemberOrderListView.getMemberOrderListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Same shape as editMemberName, with the phone String as the new value. No phone format check
     * happens here.
     */
    @Override
    public void editMemberPhone(int storeId, int memberId, String phone) {
        WorkBenchRequest.editMemberPhone(storeId, memberId, phone, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (editMemberPhoneView != null) {
                    editMemberPhoneView.editMemberPhoneViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (editMemberPhoneView != null) {
                    editMemberPhoneView.editMemberPhoneViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Same shape as the other member edits, with an int rangeId as the new value. All three
     * arguments are ints, so the compiler does not check their order.
     */
    @Override
    public void editMemberRange(int storeId, int memberId, int rangeId) {
        WorkBenchRequest.editMemberRange(storeId, memberId, rangeId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (editMemberRangeView != null) {
                    editMemberRangeView.editMemberRangeViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (editMemberRangeView != null) {
                    editMemberRangeView.editMemberRangeViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * page and pageSize are forwarded unchanged; the caller keeps the paging position.
     */
    @Override
    public void getStoreList(int page, int pageSize) {

        // The StoreListBean of each call goes straight to getStoreListView; changeStore is a
        // separate call with its own slot.
        WorkBenchRequest.getStoreList(page, pageSize, new CallBack<StoreListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(StoreListBean result) {
                super.thread(result);
            }

            @Override
            public void success(StoreListBean result) {
                super.success(result);
                if (getStoreListView != null) {
                    getStoreListView.getStoreListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getStoreListView != null) {
                    getStoreListView.getStoreListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Sends only the store id and reports a BaseResult to changeStoreView. The presenter keeps no
     * current store, so switching any local state is not done here.
     */
    @Override
    public void changeStore(int storeId) {
        WorkBenchRequest.changeStore(storeId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (changeStoreView != null) {
                    changeStoreView.changeStoreViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (changeStoreView != null) {
                    changeStoreView.changeStoreViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Takes no arguments and hands the PayItemListBean, or the error, to getPayItemListView.
     */
    @Override
    public void getPayItemList() {
        WorkBenchRequest.getPayItemList(new CallBack<PayItemListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(PayItemListBean result) {
                super.thread(result);
            }

            @Override
            public void success(PayItemListBean result) {
                super.success(result);
                if (getPayItemListView != null) {
                    getPayItemListView.getPayItemListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getPayItemListView != null) {
                    getPayItemListView.getPayItemListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * payTime is a long passed through unchanged.
     */
    @Override
    public void addPay(int price, String remark, int storeId, int itemId, long payTime) {
        // price is an int forwarded as given, zero or negative included, and remark may be null or
        // empty. itemId is not checked against the pay item list.
        WorkBenchRequest.addPay(price, remark, storeId, itemId, payTime, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (addPayView != null) {
                    // No list request is repeated after a successful add; the pay list changes for
                    // the view only if getPayList is called again.
                    addPayView.addPayViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (addPayView != null) {
                    addPayView.addPayViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * page, pageSize and storeId are forwarded unchanged; no paging state is held here.
     */
    @Override
    public void getPayList(int page, int pageSize, int storeId) {


        // Argument order is page, pageSize, storeId, unlike getMemberManageList, which puts
        // storeId first. All three are ints, so a mix-up would compile.
        WorkBenchRequest.getPayList(page, pageSize, storeId, new CallBack<PayListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(PayListBean result) {
                super.thread(result);
            }

            @Override
            public void success(PayListBean result) {
                super.success(result);
                if (getPayListView != null) {
                    getPayListView.getPayListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);

                if (getPayListView != null) {
                    getPayListView.getPayListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Sends only the payId, with no store id, and reports through deleteViewSuccess and
     * deleteViewFailed.
     */
    @Override
    public void deletePay(int payId) {
        WorkBenchRequest.deletePay(payId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (deletePayView != null) {
                    // As with addPay, nothing is refetched here after a successful delete.
                    deletePayView.deleteViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);

                if (deletePayView != null) {
                    deletePayView.deleteViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }


    /**
     * The RelatedDataBean object is passed as one argument together with ownerId and storeId; the
     * presenter neither reads nor copies its fields.
     */
    @Override
    public void addRelated(OwnerRelatedDataBean.RelatedDataBean relatedDataBean, int ownerId, int storeId) {
        WorkBenchRequest.addRelated(relatedDataBean, ownerId, storeId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (addRelatedView != null) {
                    addRelatedView.addRelatedViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (addRelatedView != null) {
                    addRelatedView.addRelatedViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * ownerId, storeId, page and pageSize are forwarded unchanged; the caller keeps the paging
     * position.
     */
    @Override
    public void getRoomList(int ownerId, int storeId, int page, int pageSize) {

        // Sends ownerId first, then storeId, page and pageSize, all ints, and answers
        // getRoomListView with a RoomTypeListBean.
        WorkBenchRequest.getRoomList(ownerId, storeId, page, pageSize, new CallBack<RoomTypeListBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(RoomTypeListBean result) {
                super.thread(result);
            }

            @Override
            public void success(RoomTypeListBean result) {
                super.success(result);
                if (getRoomListView != null) {
                    getRoomListView.getRoomListViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);

                if (getRoomListView != null) {
                    getRoomListView.getRoomListViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });

    }

    /**
     * Sends ownerId before storeId. The OwnerDetailBean comes from the roominfo model package, and
     * errors go to getOwnerDetailFailed.
     */
    @Override
    public void getOwnerDetail(int ownerId, int storeId) {
        WorkBenchRequest.getOwnerDetail(ownerId, storeId, new CallBack<OwnerDetailBean>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(OwnerDetailBean result) {
                super.thread(result);
            }

            @Override
            public void success(OwnerDetailBean result) {
                super.success(result);
                if (getOwnerDetailView != null) {
                    getOwnerDetailView.getOwnerDetailViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);
                if (getOwnerDetailView != null) {
                    getOwnerDetailView.getOwnerDetailFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Sends cleanerId before storeId, both ints, and reports a BaseResult to deleteCleanerView.
     */
    @Override
    public void deleteCleaner(int cleanerId, int storeId) {
        WorkBenchRequest.deleteCleaner(cleanerId, storeId, new CallBack<BaseResult>() {
            @Override
            public void prepare(String msg) {
                super.prepare(msg);
            }

            @Override
            public void thread(BaseResult result) {
                super.thread(result);
            }

            @Override
            public void success(BaseResult result) {
                super.success(result);
                if (deleteCleanerView != null) {
                    deleteCleanerView.deleteCleanerViewSuccess(result);
                }
            }

            @Override
            public void failure(int errorCode, String errorMsg) {
                super.failure(errorCode, errorMsg);

                if (deleteCleanerView != null) {
                    deleteCleanerView.deleteCleanerViewFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }


    /**
     * Tests the view against each contract interface in turn, using separate if statements rather
     * than else-if, so a view implementing several interfaces fills every matching slot in one
     * call. A null view fails every instanceof test and changes nothing. Attaching a second view
     * of an interface overwrites that slot, so only the latest view of each kind receives results.
     */
    @Override
    public void attachView(IView view) {
        // Each cast sits behind its own instanceof test, so no cast can throw ClassCastException.
        // A new slot needs its own test here; a slot with no test stays null, and every result for
        // it is dropped.
        if (view instanceof WorkBenchContract.IGetWorkBenchIndexView) {
            this.getWorkBenchIndexView = (WorkBenchContract.IGetWorkBenchIndexView) view;
        }
        if (view instanceof WorkBenchContract.IGetStoreListView) {
            this.getStoreListView = (WorkBenchContract.IGetStoreListView) view;
        }
        if (view instanceof WorkBenchContract.IGetAllAddressView) {
            this.getAllAddressView = (WorkBenchContract.IGetAllAddressView) view;
        }
        if (view instanceof WorkBenchContract.IGetOrderManagerListView) {
            this.getOrderManagerListView = (WorkBenchContract.IGetOrderManagerListView) view;
        }
        if (view instanceof WorkBenchContract.ICreateStoreView) {
            this.createStoreView = (WorkBenchContract.ICreateStoreView) view;
        }
        if (view instanceof WorkBenchContract.IGetPayItemListView) {
            this.getPayItemListView = (WorkBenchContract.IGetPayItemListView) view;
        }
        if (view instanceof WorkBenchContract.IAddPayView) {
            this.addPayView = (WorkBenchContract.IAddPayView) view;
        }
        if (view instanceof WorkBenchContract.IGetPayListView) {
            this.getPayListView = (WorkBenchContract.IGetPayListView) view;
        }
        if (view instanceof WorkBenchContract.IChangeStoreView) {
            this.changeStoreView = (WorkBenchContract.IChangeStoreView) view;
        }
        if (view instanceof WorkBenchContract.IGetOwnerListView) {
            this.getOwnerListView = (WorkBenchContract.IGetOwnerListView) view;
        }
        if (view instanceof WorkBenchContract.IAddOwnerView) {
            this.addOwnerView = (WorkBenchContract.IAddOwnerView) view;
        }
        if (view instanceof WorkBenchContract.IGetOwnerDetailView) {
            this.getOwnerDetailView = (WorkBenchContract.IGetOwnerDetailView) view;
        }
        if (view instanceof WorkBenchContract.IGetRoomListView) {
            this.getRoomListView = (WorkBenchContract.IGetRoomListView) view;
        }
        if (view instanceof WorkBenchContract.IAddRelatedView) {
            this.addRelatedView = (WorkBenchContract.IAddRelatedView) view;
        }
        if (view instanceof WorkBenchContract.IDeletePayView) {
            this.deletePayView = (WorkBenchContract.IDeletePayView) view;
        }
        if (view instanceof WorkBenchContract.IDeleteCleanerView) {
            this.deleteCleanerView = (WorkBenchContract.IDeleteCleanerView) view;
        }
        if (view instanceof WorkBenchContract.IGetDataFileView) {
            this.getDataFileView = (WorkBenchContract.IGetDataFileView) view;
        }
        if (view instanceof WorkBenchContract.IGetTodayMatterView) {
            this.getTodayMatterView = (WorkBenchContract.IGetTodayMatterView) view;
        }
        if (view instanceof WorkBenchContract.ICheckInAndOutView) {
            this.checkInAndOutView = (WorkBenchContract.ICheckInAndOutView) view;
        }
        if (view instanceof WorkBenchContract.ICreateGroupView) {
            this.createGroupView = (WorkBenchContract.ICreateGroupView) view;
        }
        if (view instanceof WorkBenchContract.IDeleteGroupView) {
            this.deleteGroupView = (WorkBenchContract.IDeleteGroupView) view;
        }
        if (view instanceof WorkBenchContract.IDeleteUserView) {
            this.deleteUserView = (WorkBenchContract.IDeleteUserView) view;
        }
        if (view instanceof WorkBenchContract.ICreateUserView) {
            this.createUserView = (WorkBenchContract.ICreateUserView) view;
        }
        if (view instanceof WorkBenchContract.IEditGroupView) {
            this.editGroupView = (WorkBenchContract.IEditGroupView) view;
        }
        if (view instanceof WorkBenchContract.IGetGroupListView) {
            this.getGroupListView = (WorkBenchContract.IGetGroupListView) view;
        }
        if (view instanceof WorkBenchContract.IGetGroupDetailView) {
            this.getGroupDetailView = (WorkBenchContract.IGetGroupDetailView) view;
        }
        if (view instanceof WorkBenchContract.IGetUserListView) {
            this.getUserListView = (WorkBenchContract.IGetUserListView) view;
        }
        if (view instanceof WorkBenchContract.IGetUserManageListView) {
            this.getUserManageListView = (WorkBenchContract.IGetUserManageListView) view;
        }
        if (view instanceof WorkBenchContract.IGetMemberManageListView) {
            this.getMemberManageListView = (WorkBenchContract.IGetMemberManageListView) view;
        }
        if (view instanceof WorkBenchContract.IGetMemberRechargeListView) {
            this.getMemberRechargeListView = (WorkBenchContract.IGetMemberRechargeListView) view;
        }
        if (view instanceof WorkBenchContract.IRechargeView) {
            this.rechargeView = (WorkBenchContract.IRechargeView) view;
        }
        if (view instanceof WorkBenchContract.IGetRechargeActListView) {
            this.getRechargeActListView = (WorkBenchContract.IGetRechargeActListView) view;
        }
        if (view instanceof WorkBenchContract.IGetMemberSettingListView) {
            this.getMemberSettingListView = (WorkBenchContract.IGetMemberSettingListView) view;
        }
        if (view instanceof WorkBenchContract.IGetMemberRechargeSettingListView) {
            this.getMemberRechargeSettingListView = (WorkBenchContract.IGetMemberRechargeSettingListView) view;
        }
        if (view instanceof WorkBenchContract.IDeleteActView) {
            this.deleteActView = (WorkBenchContract.IDeleteActView) view;
        }
        if (view instanceof WorkBenchContract.IAddActView) {
            this.addActView = (WorkBenchContract.IAddActView) view;
        }
        if (view instanceof WorkBenchContract.IUpdateActView) {
            this.updateActView = (WorkBenchContract.IUpdateActView) view;
        }
        if (view instanceof WorkBenchContract.IGetMemberCodeView) {
            this.getMemberCodeView = (WorkBenchContract.IGetMemberCodeView) view;
        }
        if (view instanceof WorkBenchContract.IEditMemberSettingView) {
            this.editMemberSettingView = (WorkBenchContract.IEditMemberSettingView) view;
        }
        if (view instanceof WorkBenchContract.ICheckMemberView) {
            this.checkMemberView = (WorkBenchContract.ICheckMemberView) view;
        }
        if (view instanceof WorkBenchContract.IAddMemberView) {
            this.addMemberView = (WorkBenchContract.IAddMemberView) view;
        }
        if (view instanceof WorkBenchContract.IGetMemberRangeView) {
            this.getMemberRangeView = (WorkBenchContract.IGetMemberRangeView) view;
        }
        if (view instanceof WorkBenchContract.IEditMemberNameView) {
            this.editMemberNameView = (WorkBenchContract.IEditMemberNameView) view;
        }
        if (view instanceof WorkBenchContract.IGetMemberOrderListView) {
            this.getMemberOrderListView = (WorkBenchContract.IGetMemberOrderListView) view;
        }
        if (view instanceof WorkBenchContract.IEditMemberPhoneView) {
            this.editMemberPhoneView = (WorkBenchContract.IEditMemberPhoneView) view;
        }
        if (view instanceof WorkBenchContract.IEditMemberRangeView) {
            this.editMemberRangeView = (WorkBenchContract.IEditMemberRangeView) view;
        }
    }

    /**
     * Clears every slot whose interface the given view implements, using the same tests as
     * attachView. The check is by type only: passing another object of the same interface clears
     * the slot even if a different view had been attached there. A null view clears nothing, and a
     * view matching none of the interfaces leaves all slots as they were.
     */
    @Override
    public void detachView(IView view) {

        // Once a slot is null, a response still outstanding for it reaches the null check in its
        // callback and is dropped.
        if (view instanceof WorkBenchContract.IGetWorkBenchIndexView) {
            this.getWorkBenchIndexView = null;
        }
        if (view instanceof WorkBenchContract.IGetStoreListView) {
            this.getStoreListView = null;
        }
        if (view instanceof WorkBenchContract.IGetAllAddressView) {
            this.getAllAddressView = null;
        }
        if (view instanceof WorkBenchContract.IGetOrderManagerListView) {
            this.getOrderManagerListView = null;
        }
        if (view instanceof WorkBenchContract.ICreateStoreView) {
            this.createStoreView = null;
        }
        if (view instanceof WorkBenchContract.IGetPayItemListView) {
            this.getPayItemListView = null;
        }
        if (view instanceof WorkBenchContract.IAddPayView) {
            this.addPayView = null;
        }
        if (view instanceof WorkBenchContract.IGetPayListView) {
            this.getPayListView = null;
        }
        if (view instanceof WorkBenchContract.IChangeStoreView) {
            this.changeStoreView = null;
        }
        if (view instanceof WorkBenchContract.IGetOwnerListView) {
            this.getOwnerListView = null;
        }
        if (view instanceof WorkBenchContract.IAddOwnerView) {
            this.addOwnerView = null;
        }
        if (view instanceof WorkBenchContract.IGetOwnerDetailView) {
            this.getOwnerDetailView = null;
        }
        if (view instanceof WorkBenchContract.IGetRoomListView) {
            this.getRoomListView = null;
        }
        if (view instanceof WorkBenchContract.IAddRelatedView) {
            this.addRelatedView = null;
        }

        // Each slot needs a matching test here as well as in attachView; a slot missing from this
        // list would keep its view after the screen detaches.
        if (view instanceof WorkBenchContract.IDeletePayView) {
            this.deletePayView = null;
        }
        if (view instanceof WorkBenchContract.IDeleteCleanerView) {
            this.deleteCleanerView = null;
        }
        if (view instanceof WorkBenchContract.IGetDataFileView) {
            this.getDataFileView = null;
        }
        if (view instanceof WorkBenchContract.IGetTodayMatterView) {
            this.getTodayMatterView = null;
        }
        if (view instanceof WorkBenchContract.ICheckInAndOutView) {
            this.checkInAndOutView = null;
        }
        if (view instanceof WorkBenchContract.ICreateGroupView) {
            this.createGroupView = null;
        }
        if (view instanceof WorkBenchContract.IDeleteGroupView) {
            this.deleteGroupView = null;
        }
        if (view instanceof WorkBenchContract.IDeleteUserView) {
            this.deleteUserView = null;
        }
        if (view instanceof WorkBenchContract.ICreateUserView) {
            this.createUserView = null;
        }
        if (view instanceof WorkBenchContract.IEditGroupView) {
            this.editGroupView = null;
        }
        if (view instanceof WorkBenchContract.IGetGroupListView) {
            this.getGroupListView = null;
        }
        if (view instanceof WorkBenchContract.IGetGroupDetailView) {
            this.getGroupDetailView = null;
        }
        if (view instanceof WorkBenchContract.IGetUserListView) {
            this.getUserListView = null;
        }
        if (view instanceof WorkBenchContract.IGetUserManageListView) {
            this.getUserManageListView = null;
        }
        if (view instanceof WorkBenchContract.IGetMemberManageListView) {
            this.getMemberManageListView = null;
        }
        if (view instanceof WorkBenchContract.IGetMemberRechargeListView) {
            this.getMemberRechargeListView = null;
        }
        if (view instanceof WorkBenchContract.IRechargeView) {
            this.rechargeView = null;
        }
        if (view instanceof WorkBenchContract.IGetRechargeActListView) {
            this.getRechargeActListView = null;
        }
        if (view instanceof WorkBenchContract.IGetMemberSettingListView) {
            this.getMemberSettingListView = null;
        }
        if (view instanceof WorkBenchContract.IGetMemberRechargeSettingListView) {
            this.getMemberRechargeSettingListView = null;
        }
        if (view instanceof WorkBenchContract.IDeleteActView) {
            this.deleteActView = null;
        }
        if (view instanceof WorkBenchContract.IAddActView) {
            this.addActView = null;
        }
        if (view instanceof WorkBenchContract.IUpdateActView) {
            this.updateActView = null;
        }
        if (view instanceof WorkBenchContract.IGetMemberCodeView) {
            this.getMemberCodeView = null;
        }
        if (view instanceof WorkBenchContract.IEditMemberSettingView) {
            this.editMemberSettingView = null;
        }
        if (view instanceof WorkBenchContract.ICheckMemberView) {
            this.checkMemberView = null;
        }
        if (view instanceof WorkBenchContract.IAddMemberView) {
            this.addMemberView = null;
        }
        if (view instanceof WorkBenchContract.IGetMemberRangeView) {
            this.getMemberRangeView = null;
        }
        if (view instanceof WorkBenchContract.IEditMemberNameView) {
            this.editMemberNameView = null;
        }
        if (view instanceof WorkBenchContract.IGetMemberOrderListView) {
            this.getMemberOrderListView = null;
        }
        if (view instanceof WorkBenchContract.IEditMemberPhoneView) {
            this.editMemberPhoneView = null;
        }
        if (view instanceof WorkBenchContract.IEditMemberRangeView) {
            this.editMemberRangeView = null;
        }
    }
}
