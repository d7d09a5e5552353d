/*
 * Passes account and store-management requests to the static methods of UserRequest, and reports
 * each outcome to whichever view is attached for that kind of request. attachView fills one field
 * for each contract interface the view implements, and detachView clears those fields. Each
 * request method creates an anonymous CallBack. Its success and failure handlers read the matching
 * field at the moment the response arrives and call the view only if the field is non-null. A view
 * therefore has to be attached before a response comes back in order to receive it. Once it is
 * detached, later responses are silently dropped.
 */
package com.ixtavio.homestay.presenter;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.login.LoginSuccessBean;
import com.ixtavio.homestay.model.mine.DiscountDetailBean;
import com.ixtavio.homestay.model.mine.DiscountListBean;
import com.ixtavio.homestay.model.mine.ImgCodeBean;
import com.ixtavio.homestay.model.mine.OperatorLogBean;
import com.ixtavio.homestay.model.mine.OperatorLogExportBean;
import com.ixtavio.homestay.model.mine.UserInfoBean;
import com.ixtavio.homestay.network.request.UserRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.presenter.base.BasePresenter;
import com.ixtavio.homestay.view.base.IView;

import java.util.List;

/**
 * 用户相关的presenter
 */

public class UserPresenter extends BasePresenter implements UserContract.IUserPresenter {

    /**
     * There is one slot for each contract interface, all null until attachView gets a view that
     * implements that interface. Only attachView and detachView write these fields. Only the
     * success and failure handlers of the request callbacks read them.
     */
    private UserContract.IGetSmsCodeToLoginView getSmsCodeView;
    private UserContract.ICodeLoginView codeLoginView;
    private UserContract.IPwdLoginView pwdLoginView;
    private UserContract.IGetImgCodeView getImgCodeView;
    private UserContract.IGetSmsCodeToSetPwdView getSmsCodeToSetPwdView;
    private UserContract.ISetPwdView setPwdView;
    private UserContract.IFeedBackView feedBackView;
    private UserContract.IGetSmsCodeToModifyPhoneView getSmsCodeToModifyPhoneView;
    private UserContract.IModifyPhoneView modifyPhoneView;
    private UserContract.IGetUserInfoView getUserInfoView;
    private UserContract.IAddDiscountView addDiscountView;
    private UserContract.IUpdateDiscountView updateDiscountView;
    private UserContract.IDeleteDiscountView deleteDiscountView;
    private UserContract.IGetDiscountListView getDiscountListView;
    private UserContract.IGetDiscountDetailView getDiscountDetailView;
    private UserContract.IGetOperatorLogView getOperatorLogView;
    private UserContract.IOperatorLogExportView operatorLogExportView;

    /**
     * Stores the view in every slot whose interface it implements, or in no slot if it implements
     * none. A slot holds one view, so attaching a second view of the same interface replaces the
     * first.
     */
    @Override
    public void attachView(IView view) {
        //注意判断类型是否正确
        if (view instanceof UserContract.IGetSmsCodeToLoginView) {
            // The checks are separate ifs, not else-ifs. One view implementing, say, both
            // IPwdLoginView and ICodeLoginView fills both slots in a single call. Turning these
            // into else-ifs would leave later roles unattached for such views.
            getSmsCodeView = (UserContract.IGetSmsCodeToLoginView) view;
        }
        if (view instanceof UserContract.ICodeLoginView) {
            codeLoginView = (UserContract.ICodeLoginView) view;
        }
        if (view instanceof UserContract.IPwdLoginView) {
            pwdLoginView = (UserContract.IPwdLoginView) view;
        }
        if (view instanceof UserContract.IGetImgCodeView) {
            getImgCodeView = (UserContract.IGetImgCodeView) view;
        }
        if (view instanceof UserContract.IGetSmsCodeToSetPwdView) {
            getSmsCodeToSetPwdView = (UserContract.IGetSmsCodeToSetPwdView) view;
        }
        if (view instanceof UserContract.ISetPwdView) {
            setPwdView = (UserContract.ISetPwdView) view;
        }
        if (view instanceof UserContract.IFeedBackView) {
            feedBackView = (UserContract.IFeedBackView) view;
        }
        if (view instanceof UserContract.IGetSmsCodeToModifyPhoneView) {
            getSmsCodeToModifyPhoneView = (UserContract.IGetSmsCodeToModifyPhoneView) view;
        }
        if (view instanceof UserContract.IModifyPhoneView) {
            modifyPhoneView = (UserContract.IModifyPhoneView) view;
        }
        if (view instanceof UserContract.IGetUserInfoView) {
            getUserInfoView = (UserContract.IGetUserInfoView) view;
        }
        if (view instanceof UserContract.IAddDiscountView) {
            addDiscountView = (UserContract.IAddDiscountView) view;
        }
        if (view instanceof UserContract.IUpdateDiscountView) {
            updateDiscountView = (UserContract.IUpdateDiscountView) view;
        }
        if (view instanceof UserContract.IDeleteDiscountView) {
            deleteDiscountView = (UserContract.IDeleteDiscountView) view;
        }
        if (view instanceof UserContract.IGetDiscountListView) {
           getDiscountListView = (UserContract.IGetDiscountListView) view;
        }
        if (view instanceof UserContract.IGetDiscountDetailView) {
           getDiscountDetailView = (UserContract.IGetDiscountDetailView) view;
        }
        if (view instanceof UserContract.IGetOperatorLogView) {
            getOperatorLogView = (UserContract.IGetOperatorLogView) view;
        }
        if (view instanceof UserContract.IOperatorLogExportView) {
            operatorLogExportView = (UserContract.IOperatorLogExportView) view;
        }
    }

    /**
     * Clears slots by interface type, not by identity. The argument only decides which slots are
     * nulled. It is never compared with the view currently stored.
     */
    @Override
    public void detachView(IView view) {
        //注意判断类型是否正确
        if (view instanceof UserContract.IGetSmsCodeToLoginView) {
            // For example, if view A and then view B of the same interface were attached, B now
            // sits in the slot. Detaching A still nulls it, and B stops receiving results.
            getSmsCodeView = null;
        }
        if (view instanceof UserContract.ICodeLoginView) {
            codeLoginView = null;
        }
        if (view instanceof UserContract.IPwdLoginView) {
            pwdLoginView = null;
        }
        if (view instanceof UserContract.IGetImgCodeView) {
            getImgCodeView = null;
        }
        if (view instanceof UserContract.IGetSmsCodeToSetPwdView) {
            getSmsCodeToSetPwdView = null;
        }
        if (view instanceof UserContract.ISetPwdView) {
            setPwdView = null;
        }
        if (view instanceof UserContract.IFeedBackView) {
            feedBackView = null;
        }
        if (view instanceof UserContract.IGetSmsCodeToModifyPhoneView) {
            getSmsCodeToModifyPhoneView = null;
        }
        if (view instanceof UserContract.IModifyPhoneView) {
            modifyPhoneView = null;
        }
        if (view instanceof UserContract.IGetUserInfoView) {
            getUserInfoView = null;
        }
        if (view instanceof UserContract.IAddDiscountView) {
            addDiscountView = null;
        }
        if (view instanceof UserContract.IUpdateDiscountView) {
            updateDiscountView = null;
        }
        if (view instanceof UserContract.IDeleteDiscountView) {
            deleteDiscountView = null;
        }
        if (view instanceof UserContract.IGetDiscountListView) {
            getDiscountListView = null;
        }
        if (view instanceof UserContract.IGetDiscountDetailView) {
            getDiscountDetailView = null;
        }
        if (view instanceof UserContract.IGetOperatorLogView) {
            getOperatorLogView = null;
        }
        if (view instanceof UserContract.IOperatorLogExportView) {
            operatorLogExportView = null;
        }
    }


    /**
     * Hands phone, password and source to UserRequest.pwdLogin unchanged, with no checks here. A
     * LoginSuccessBean on success, or an error code and message on failure, goes to pwdLoginView.
     */
    @Override
    public void pwdLogin(String phone, String password, String source) {
        UserRequest.pwdLogin(phone, password, source, new CallBack<LoginSuccessBean>() {
            // prepare, thread and end only defer to CallBack. Views get nothing from them, only
            // from success and failure.
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            // The bean passed here goes to the superclass alone. The view sees a result only
            // through success below.
            @Override
            public void thread(LoginSuccessBean bean) {
                super.thread(bean);
            }

            @Override
            public void success(LoginSuccessBean bean) {
                // The superclass handling runs first, then the view is told.
                super.success(bean);
                // The field is read when the response arrives, not when the request was sent. A
                // view detached in between is skipped. A view attached after the call but before
                // the response still gets the result.
                if (pwdLoginView != null) {
                    pwdLoginView.pwdLoginViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                // The code and message are forwarded exactly as received, so any mapping of error
                // codes has to happen in the view or the superclass.
                super.failure(code, message);
                if (pwdLoginView != null) {
                    pwdLoginView.pwdLoginViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                // Nothing is sent to the view when the request ends. A view that shows progress
                // has to clear it in both its success and its failure handlers.
                super.end();
            }
        });
    }

    /**
     * 获取验证码
     */
    @Override
    public void getSmsCodeToLogin(String phone,String source) {
        // Results go to the getSmsCodeView field, which holds the IGetSmsCodeToLoginView role. The
        // field name does not repeat the interface name.
        UserRequest.getSmsCodeToLogin(phone,source, new CallBack<BaseResult>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult bean) {
                super.thread(bean);
            }

            @Override
            public void success(BaseResult bean) {
                super.success(bean);
                if (getSmsCodeView != null) {
                    getSmsCodeView.getSmsCodeToLoginViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (getSmsCodeView != null) {
                    getSmsCodeView.getSmsCodeToLoginViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    @Override
    public void codeLogin(String phone, String code, String source) {
        // Same flow as pwdLogin, but the second argument is the SMS code instead of a password.
        // Results go to codeLoginView.
        UserRequest.codeLogin(phone, code, source, new CallBack<LoginSuccessBean>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(LoginSuccessBean bean) {
                super.thread(bean);
            }

            @Override
            public void success(LoginSuccessBean bean) {
                super.success(bean);
                if (codeLoginView != null) {
                    codeLoginView.codeLoginViewSuccess(bean);
                }
            }

            // This failure parameter named code shadows the outer String code (the SMS code).
            // Inside this handler, code is the int error code.
            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (codeLoginView != null) {
                    codeLoginView.codeLoginViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 设置密码
     * @param phone   联系方式
     * @param code    短信验证码
     * @param password    密码
     */
    @Override
    public void setPwd(String phone, String password, String code) {
        // The arguments are passed in signature order (phone, password, code), not the order in
        // the doc comment above. Password and code are both Strings, so a swap would compile.
        UserRequest.setPwd(phone,password,code, new CallBack<BaseResult>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult bean) {
                super.thread(bean);
            }

            @Override
            public void success(BaseResult bean) {
                super.success(bean);
                if (setPwdView != null) {
                    setPwdView.setPwdViewSuccess(bean);
                }
            }

            // As in codeLogin, the int code here shadows the outer SMS code String.
            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (setPwdView != null) {
                    setPwdView.setPwdViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 获取图形验证码
     */
    @Override
    public void getImgCode() {
        // Takes no input and returns an ImgCodeBean to getImgCodeView. getSmsCodeToSetPwd is the
        // method in this presenter that takes an image-code argument.
        UserRequest.getImgCode(new CallBack<ImgCodeBean>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(ImgCodeBean bean) {
                super.thread(bean);
            }

            @Override
            public void success(ImgCodeBean bean) {
                super.success(bean);
                if (getImgCodeView != null) {
                    getImgCodeView.getImgCodeViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (getImgCodeView != null) {
                    getImgCodeView.getImgCodeViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 获取短信验证码（设置/修改密码）
     * @param imgCode 图形验证码
     * @param phone   电话号码
     */
    @Override
    public void getSmsCodeToSetPwd(String imgCode, String phone,String source) {
        // The image code comes first, before the phone. getSmsCodeToModifyPhone takes no image
        // code.
        UserRequest.getSmsCodeToSetPwd(imgCode, phone, source,new CallBack<BaseResult>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult bean) {
                super.thread(bean);
            }

            @Override
            public void success(BaseResult bean) {
                super.success(bean);
                // Results go to getSmsCodeToSetPwdView, a different slot from getSmsCodeView. A
                // view that requests both login and set-password codes must implement both
                // interfaces to get both results.
                if (getSmsCodeToSetPwdView != null) {
                    getSmsCodeToSetPwdView.getSmsCodeToSetPwdViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                // code is the error code here.
                super.failure(code, message);
                if (getSmsCodeToSetPwdView != null) {
                    getSmsCodeToSetPwdView.getSmsCodeToSetPwdViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                // As with the other requests, end does not reach the view.
                super.end();
            }
        });
    }

    /**
     * 意见反馈
     * @param phone 联系方式
     * @param content 意见内容
     * @param storeId 门店
     */
    @Override
    public void feedBack(String phone, String content, int storeId) {
        // storeId is an int, while phone and content are Strings, so only the two Strings could be
        // swapped without a compile error.
        UserRequest.feedBack(phone, content, storeId,new CallBack<BaseResult>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult bean) {
                super.thread(bean);
            }

            @Override
            public void success(BaseResult bean) {
                super.success(bean);
                // Only a successful BaseResult reaches feedBackView here. Failures go to
                // feedBackViewFailed below.
                if (feedBackView != null) {
                    feedBackView.feedBackViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (feedBackView != null) {
                    feedBackView.feedBackViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 修改手机号
     * @param phone 手机号
     * @param code  验证码
     */
    @Override
    public void modifyPhone(String phone, String code) {
        // Sends the new phone and the SMS code in that order. Both are Strings, so a swapped call
        // compiles.
        UserRequest.modifyPhone(phone, code,new CallBack<BaseResult>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult bean) {
                super.thread(bean);
            }

            @Override
            public void success(BaseResult bean) {
                super.success(bean);
                if (modifyPhoneView != null) {
                    modifyPhoneView.modifyPhoneViewSuccess(bean);
                }
            }

            // The int code parameter shadows the outer String code, as in codeLogin and setPwd.
            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (modifyPhoneView != null) {
                    modifyPhoneView.modifyPhoneViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 获取短信验证码（修改手机号）
     * @param phone 电话号码
     */
    @Override
    public void getSmsCodeToModifyPhone(String phone, String source) {
        // Unlike getSmsCodeToSetPwd, this sends no image code.
        UserRequest.getSmsCodeToModifyPhone(phone, source,new CallBack<BaseResult>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult bean) {
                super.thread(bean);
            }

            @Override
            public void success(BaseResult bean) {
                super.success(bean);
                // Results go to getSmsCodeToModifyPhoneView, separate from the login and
                // set-password code slots, so each flow's view gets only its own responses.
                if (getSmsCodeToModifyPhoneView != null) {
                    getSmsCodeToModifyPhoneView.getSmsCodeToModifyPhoneViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (getSmsCodeToModifyPhoneView != null) {
                    getSmsCodeToModifyPhoneView.getSmsCodeToModifyPhoneViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 获取当前用户信息
     */
    @Override
    public void getUserInfo() {
        // Takes no arguments and returns a UserInfoBean. The view callbacks here are named
        // getUserInfoSuccess and getUserInfoFailed, without the View suffix that the other roles
        // use.
        UserRequest.getUserInfo(new CallBack<UserInfoBean>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(UserInfoBean bean) {
                super.thread(bean);
            }

            @Override
            public void success(UserInfoBean bean) {
                super.success(bean);
                if (getUserInfoView != null) {
                    getUserInfoView.getUserInfoSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (getUserInfoView != null) {
                    getUserInfoView.getUserInfoFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 新增优惠
     * @param name          优惠名称
     * @param day           天数
     * @param storeId       门店
     * @param discountRate  优惠折扣
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param channelIds    渠道ids
     */
    @Override
    public void addDiscount(String name, int day, int storeId,
                            float discountRate, long startTime, long endTime, List<Integer> channelIds) {
        // Arguments go to the request in the same order they are received: storeId before
        // discountRate, then start and end time, then the channel ids.
        UserRequest.addDiscount(name, day, storeId, discountRate, startTime,
                endTime, channelIds, new CallBack<BaseResult>() {
            // The remaining handlers follow the same pattern as the methods above. Only success
            // and failure notify the view.
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult bean) {
                super.thread(bean);
            }

            @Override
            public void success(BaseResult bean) {
                super.success(bean);
                // addDiscountView receives the server's BaseResult as is. No field of it is
                // checked here, so deciding whether the add took effect is left to the view.
                if (addDiscountView != null) {
                    addDiscountView.addDiscountViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (addDiscountView != null) {
                    addDiscountView.addDiscountViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 更新优惠
     * @param name          优惠名称
     * @param day           天数
     * @param channelIds    活动关联的渠道ids
     * @param startTime     活动开始时间
     * @param endTime       活动结束时间
     * @param discountId    活动id
     * @param storeId       门店
     * @param discountRate  优惠折扣
     */
    @Override
    public void updateDiscount(String name, int day, int storeId, int discountId,
                               float discountRate, long startTime, long endTime, List<Integer> channelIds) {
        // In this method discountId sits between storeId and discountRate. That order differs
        // from addDiscount and from the parameter list in the doc comment above. storeId and
        // discountId are both int, so swapping them still compiles. Keep the order matched to
        // UserRequest.updateDiscount.
        UserRequest.updateDiscount(name, day, storeId, discountId, discountRate,
                startTime, endTime, channelIds, new CallBack<BaseResult>() {
            // Same pattern as addDiscount. Results go to updateDiscountView.
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult bean) {
                super.thread(bean);
            }

            @Override
            public void success(BaseResult bean) {
                super.success(bean);
                // The BaseResult is forwarded without inspection.
                if (updateDiscountView != null) {
                    updateDiscountView.updateDiscountViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (updateDiscountView != null) {
                    updateDiscountView.updateDiscountViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 删除优惠
     * @param storeId       门店
     * @param discountId    活动编号
     */
    @Override
    public void deleteDiscount(int storeId, int discountId) {
        // storeId comes first and discountId second. Both are int, so a swapped call compiles
        // and sends the wrong values. getDiscountDetail uses the same order.
        UserRequest.deleteDiscount(storeId, discountId,new CallBack<BaseResult>() {
            // Same handler pattern as the other requests.
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(BaseResult bean) {
                super.thread(bean);
            }

            @Override
            public void success(BaseResult bean) {
                super.success(bean);
                if (deleteDiscountView != null) {
                    deleteDiscountView.deleteDiscountViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (deleteDiscountView != null) {
                    // The error code and message go to deleteDiscountView unchanged.
                    deleteDiscountView.deleteDiscountViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 获取营销管理活动列表
     * @param storeId           门店
     * @param page              查询页数
     * @param size              每页记录数
     */
    @Override
    public void getDiscountList(int storeId, int page, int size) {
        // storeId, page and size are all int and are passed unchanged. Their order must
        // match UserRequest.getDiscountList, because a swap still compiles.
        UserRequest.getDiscountList(storeId, page, size,new CallBack<DiscountListBean>() {
            // page and size are not checked or adjusted here. Values such as zero or negative page
            // numbers reach UserRequest as given.
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(DiscountListBean bean) {
                super.thread(bean);
            }

            @Override
            public void success(DiscountListBean bean) {
                super.success(bean);
                // The whole DiscountListBean goes to the view, which handles any paging state
                // across calls.
                if (getDiscountListView != null) {
                    getDiscountListView.getDiscountListViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (getDiscountListView != null) {
                    getDiscountListView.getDiscountListViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * 获取营销活动详情
     * @param storeId       门店
     * @param discountId    活动的id
     */
    @Override
    public void getDiscountDetail(int storeId, int discountId) {
        // Same argument order as deleteDiscount: store id first, then discount id.
        UserRequest.getDiscountDetail(storeId, discountId,new CallBack<DiscountDetailBean>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(DiscountDetailBean bean) {
                super.thread(bean);
            }

            @Override
            public void success(DiscountDetailBean bean) {
                super.success(bean);
                // Results go to getDiscountDetailView, separate from the list slot, so list and
                // detail screens are updated independently.
                if (getDiscountDetailView != null) {
                    getDiscountDetailView.getDiscountDetailViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (getDiscountDetailView != null) {
                    getDiscountDetailView.getDiscountDetailViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * The order here is page, size, then storeId, unlike getDiscountList where storeId comes
     * first. All three are int, so a mixed-up call compiles.
     */
    @Override
    public void getOperatorLog(int page, int size, int storeId, long startTime, long endTime) {
        // startTime and endTime are longs passed unchanged. Nothing here checks that start
        // precedes end.
        UserRequest.getOperatorLog(page, size, storeId, startTime, endTime,new CallBack<OperatorLogBean>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(OperatorLogBean bean) {
                super.thread(bean);
            }

            @Override
            public void success(OperatorLogBean bean) {
                super.success(bean);
                // The OperatorLogBean is forwarded whole to getOperatorLogView.
                if (getOperatorLogView != null) {
                    getOperatorLogView.getOperatorLogViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                if (getOperatorLogView != null) {
                    getOperatorLogView.getOperatorLogViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

    /**
     * Takes the same store and time range as getOperatorLog, but without page or size. Results go
     * to its own slot, operatorLogExportView.
     */
    @Override
    public void operatorLogExport(int storeId, long startTime, long endTime) {
        // The order is storeId, startTime, endTime. Both times are long, so swapping them
        // compiles.
        UserRequest.operatorLogExport(storeId, startTime, endTime,new CallBack<OperatorLogExportBean>() {
            @Override
            public void prepare(String message) {
                super.prepare(message);
            }

            @Override
            public void thread(OperatorLogExportBean bean) {
                super.thread(bean);
            }

            @Override
            public void success(OperatorLogExportBean bean) {
                super.success(bean);
                if (operatorLogExportView != null) {
                    // Only a successful export reaches the view through this method. Failures go
                    // to operatorLogExportViewFailed below.
                    operatorLogExportView.operatorLogExportViewSuccess(bean);
                }
            }

            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
                // The error code and message are forwarded unchanged, and nothing is sent when the
                // view is detached.
                if (operatorLogExportView != null) {
                    operatorLogExportView.operatorLogExportViewFailed(code,message);
                }
            }

            @Override
            public void end() {
                super.end();
            }
        });
    }

}
