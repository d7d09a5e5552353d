/*
 * Declares the user and account contract, with one presenter interface and one view interface per
 * presenter method. The presenter methods start login, verification-code, password, phone,
 * feedback, discount and operator-log requests, and a screen implements a view interface to
 * receive that request's result. Each view pairs a success callback, carrying a typed bean or a
 * bare BaseResult, with a failure callback taking an int code and a String message. The presenter
 * is typed on plain IView, so a screen is reached by implementing the matching interface, as
 * RoomPresenter does with its own contract.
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
import com.ixtavio.homestay.presenter.base.IPresenter;
import com.ixtavio.homestay.view.base.IView;

import java.util.List;

public interface UserContract {
    /**
     * The image code from getImgCode is passed to the SMS-code request for setting a password.
     * Password setting takes the SMS code produced by the earlier step.
     */
    interface IUserPresenter extends IPresenter<IView> {
        //获取图形验证码
        void getImgCode();

        //登陆获取验证码
        void getSmsCodeToLogin(String phone, String source);

        //修改手机号获取验证码
        void getSmsCodeToModifyPhone(String phone, String source);

        //设置密码获取验证码
        void getSmsCodeToSetPwd(String imgCode, String phone, String source);

        //密码登陆
        void pwdLogin(String phone, String password, String source);

        //验证码登陆
        void codeLogin(String phone, String code, String source);

        //设置密码
        void setPwd(String phone, String password, String code);

        //反馈
        void feedBack(String phone, String content, int storeId);

        //修改手机号
        void modifyPhone(String phone, String smsCode);

        //获取用户信息
        void getUserInfo();

        //获取折扣
        void getDiscountList(int storeId, int page, int size);

        //添加折扣
        void addDiscount(String name, int day, int storeId, float discountRate, long startTime, long endTime, List<Integer> channelIds);

        //修改折扣
        void updateDiscount(String name, int day, int storeId, int discountId, float discountRate, long startTime, long endTime, List<Integer> channelIds);

        //获取折扣详情
        void getDiscountDetail(int storeId, int discountId);

        //删除折扣
        void deleteDiscount(int storeId, int discountId);

        //获取操作日志
        void getOperatorLog(int page, int size, int storeId, long startTime, long endTime);

        //获取操作日志导出
        void operatorLogExport(int storeId, long startTime, long endTime);
    }

    interface IFeedBackView extends IView {
        void feedBackViewSuccess(BaseResult vo);

        void feedBackViewFailed(int code, String message);
    }

    interface IDeleteDiscountView extends IView {
        void deleteDiscountViewSuccess(BaseResult vo);

        void deleteDiscountViewFailed(int code, String message);
    }

    /**
     * updateDiscount takes the same fields as addDiscount plus discountId, placed right after
     * storeId, so arguments cannot be copied from an addDiscount call by position.
     */
    interface IUpdateDiscountView extends IView {
        void updateDiscountViewSuccess(BaseResult vo);

        void updateDiscountViewFailed(int code, String message);
    }

    /**
     * addDiscount takes discountRate as a float, the times as long and channelIds as a List, so
     * repeated channel ids are not collapsed as they would be in a Set.
     */
    interface IAddDiscountView extends IView {
        void addDiscountViewSuccess(BaseResult vo);

        void addDiscountViewFailed(int code, String message);
    }

    /**
     * operatorLogExport takes the same storeId and time span as getOperatorLog but no page or
     * size, and its result is an OperatorLogExportBean, a different type from the OperatorLogBean
     * of the paged log.
     */
    interface IOperatorLogExportView extends IView {
        void operatorLogExportViewSuccess(OperatorLogExportBean vo);

        void operatorLogExportViewFailed(int code, String message);
    }

    interface IGetOperatorLogView extends IView {
        void getOperatorLogViewSuccess(OperatorLogBean vo);

        void getOperatorLogViewFailed(int code, String message);
    }

    /**
     * Its callbacks are getUserInfoSuccess and getUserInfoFailed, without the View infix the other
     * user views use, so implementations must use these exact names.
     */
    interface IGetUserInfoView extends IView {
        void getUserInfoSuccess(UserInfoBean vo);

        void getUserInfoFailed(int code, String message);
    }

    interface ISetPwdView extends IView {
        void setPwdViewSuccess(BaseResult vo);

        void setPwdViewFailed(int code, String message);
    }

    /**
     * Delivers an ImgCodeBean, while getSmsCodeToSetPwd takes imgCode as a String rather than this
     * bean.
     */
    interface IGetImgCodeView extends IView {
        void getImgCodeViewSuccess(ImgCodeBean vo);

        void getImgCodeViewFailed(int code, String message);
    }

    /**
     * Each of the three SMS-code requests reports through its own view interface, so a screen that
     * sends codes for login, phone change and password setting must implement all three to hear
     * from each.
     */
    interface IGetSmsCodeToLoginView extends IView {
        void getSmsCodeToLoginViewSuccess(BaseResult vo);

        void getSmsCodeToLoginViewFailed(int code, String message);
    }

    interface IGetSmsCodeToModifyPhoneView extends IView {
        void getSmsCodeToModifyPhoneViewSuccess(BaseResult vo);

        void getSmsCodeToModifyPhoneViewFailed(int code, String message);
    }

    interface IGetSmsCodeToSetPwdView extends IView {
        void getSmsCodeToSetPwdViewSuccess(BaseResult vo);

        void getSmsCodeToSetPwdViewFailed(int code, String message);
    }


    /**
     * Both login paths, by password and by SMS code, deliver the same LoginSuccessBean type, so
     * one handler can serve either.
     */
    interface IPwdLoginView extends IView {
        void pwdLoginViewSuccess(LoginSuccessBean vo);

        void pwdLoginViewFailed(int code, String message);
    }

    interface ICodeLoginView extends IView {
        void codeLoginViewSuccess(LoginSuccessBean vo);

        void codeLoginViewFailed(int code, String message);
    }

    /**
     * modifyPhone takes the new phone and an SMS code but no source, unlike the SMS-code and login
     * requests, which all take a source String.
     */
    interface IModifyPhoneView extends IView {
        void modifyPhoneViewSuccess(BaseResult vo);

        void modifyPhoneViewFailed(int code, String message);
    }

    /**
     * getDiscountList pages with page and size, the same names getOperatorLog uses, whereas the
     * room-status contract's paged requests use pageSize.
     */
    interface IGetDiscountListView extends IView {
        void getDiscountListViewSuccess(DiscountListBean vo);

        void getDiscountListViewFailed(int code, String message);
    }

    interface IGetDiscountDetailView extends IView {
        void getDiscountDetailViewSuccess(DiscountDetailBean vo);

        void getDiscountDetailViewFailed(int code, String message);
    }
}
