/*
 * Static helpers for login, SMS and image codes, password and phone changes, feedback, user info,
 * discounts and operator logs. Each one builds a fresh HashMap whose keys are the server's
 * parameter names, gets UserAPI from the shared ApiService instance, calls the endpoint method
 * with that map, and passes the returned call and the caller's CallBack to the inherited build.
 * Nothing is stored between calls. Besides the ApiService instance, the only shared input is the
 * token read from SharedPreferencesUtil, which only getImgCode, addDiscount and updateDiscount add
 * themselves.
 */
package com.ixtavio.homestay.network.request;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.login.LoginSuccessBean;
import com.ixtavio.homestay.model.mine.DiscountDetailBean;
import com.ixtavio.homestay.model.mine.DiscountListBean;
import com.ixtavio.homestay.model.mine.ImgCodeBean;
import com.ixtavio.homestay.model.mine.OperatorLogBean;
import com.ixtavio.homestay.model.mine.OperatorLogExportBean;
import com.ixtavio.homestay.model.mine.UserInfoBean;
import com.ixtavio.homestay.network.api.UserAPI;
import com.ixtavio.homestay.network.api.base.ApiService;
import com.ixtavio.homestay.network.request.base.BaseRequest;
import com.ixtavio.homestay.network.request.base.CallBack;
import com.ixtavio.homestay.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRequest extends BaseRequest {

    /**
     * Phone and source go into the map exactly as given; no format check happens here, so an empty
     * phone is still put in the map.
     */
    public static void getSmsCodeToLogin(String phone, String source, CallBack<BaseResult> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("source",source);
        build(api.getSmsCodeToLogin(map), callBack);
    }

    /**
     * pwdLogin and codeLogin differ only in sending pwd or code under its own key; both take a
     * CallBack typed for LoginSuccessBean.
     */
    public static void pwdLogin(String phone, String pwd, String source, CallBack<LoginSuccessBean> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("source", source);
        build(api.pwdLogin(map), callBack);
    }

    public static void codeLogin(String phone, String code, String source, CallBack<LoginSuccessBean> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("source", source);
        build(api.codeLogin(map), callBack);
    }

    /**
     * The signature order is phone, pwd, code, so callers must not swap the two strings; the map
     * keys, not the order of the put calls, decide what is sent, because HashMap keeps no order.
     */
    public static void setPwd(String phone, String pwd, String code, CallBack<BaseResult> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("pwd", pwd);
        build(api.setPwd(map), callBack);
    }

    /**
     * Only the stored token is sent, defaulting to an empty string when no token is saved.
     */
    public static void getImgCode(CallBack<ImgCodeBean> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferencesUtil.getString("token", ""));
        build(api.getImgCode(map), callBack);
    }

    /**
     * img_code comes first in the signature and is sent along with phone and source;
     * getSmsCodeToLogin sends no image code.
     */
    public static void getSmsCodeToSetPwd(String img_code, String phone, String source, CallBack<BaseResult> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("img_code", img_code);
        map.put("phone", phone);
        map.put("source", source);
        build(api.getSmsCodeToSetPwd(map), callBack);
    }

    public static void feedBack(String phone, String content, int storeId, CallBack<BaseResult> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("content", content);
        map.put("store_id", storeId);
        build(api.feedBack(map), callBack);
    }

    /**
     * Only phone and code are sent; no source key is added here, unlike getSmsCodeToModifyPhone.
     */
    public static void modifyPhone(String phone, String code, CallBack<BaseResult> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        build(api.modifyPhone(map), callBack);
    }

    public static void getSmsCodeToModifyPhone(String phone, String source, CallBack<BaseResult> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("source", source);
        build(api.getSmsCodeToModifyPhone(map), callBack);
    }

    public static void getUserInfo(CallBack<UserInfoBean> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        // The map stays empty, so this helper passes no parameters to the endpoint.
        build(api.getUserInfo(map), callBack);
    }

    public static void addDiscount(String name, int dayProportion, int storeId, float discount, long startTime, long endTime, List<Integer> channelId, CallBack<BaseResult> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferencesUtil.getString("token", ""));
        map.put("name", name);
        // The dayProportion argument goes out under the key day, and the two long times go under
        // start_date and end_date with no conversion; for example, startTime 1000 sends
        // start_date=1000.
        map.put("day", dayProportion);
        map.put("store_id", storeId);
        map.put("discount", discount);
        map.put("start_date", startTime);
        map.put("end_date", endTime);
        // channel_id holds the whole List; an empty list is still put in the map rather than left
        // out.
        map.put("channel_id", channelId);
        build(api.addDiscount(map), callBack);
    }

    public static void updateDiscount(String name, int dayProportion, int storeId, int discountId, float discount, long startTime, long endTime, List<Integer> channelId, CallBack<BaseResult> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferencesUtil.getString("token", ""));
        map.put("name", name);
        map.put("day", dayProportion);
        map.put("store_id", storeId);
        // Uses the same keys as addDiscount plus discount_id; every other field is sent in full on
        // each call.
        map.put("discount_id", discountId);
        map.put("discount", discount);
        map.put("start_date", startTime);
        map.put("end_date", endTime);
        map.put("channel_id", channelId);
        build(api.updateDiscount(map), callBack);
    }

    /**
     * Deletion sends only store_id and discount_id, with no token added here.
     */
    public static void deleteDiscount(int storeId, int discountId, CallBack<BaseResult> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("discount_id", discountId);
        build(api.deleteDiscount(map), callBack);
    }

    /**
     * Paging values pass straight through; getDiscountList(5, 2, 10) sends store_id=5, page=2,
     * page_size=10.
     */
    public static void getDiscountList(int storeId, int page, int pageSize, CallBack<DiscountListBean> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("page", page);
        map.put("page_size", pageSize);
        build(api.getDiscountList(map), callBack);
    }

    public static void getDiscountDetail(int storeId, int discountId, CallBack<DiscountDetailBean> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("discount_id", discountId);
        build(api.getDiscountDetail(map), callBack);
    }

    public static void getOperatorLog(int page, int pageSize, int storeId, long serviceStartTime, long serviceEndTime, CallBack<OperatorLogBean> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        map.put("store_id", storeId);
        // The operator log range uses start_time and end_time, not the start_date and end_date
        // keys of the discount calls, and the longs are sent without conversion.
        map.put("start_time", serviceStartTime);
        map.put("end_time", serviceEndTime);
        build(api.getOperatorLog(map), callBack);
    }

    /**
     * Uses the same store and time keys as getOperatorLog but sends no page or page_size.
     */
    public static void operatorLogExport(int storeId, long serviceStartTime, long serviceEndTime, CallBack<OperatorLogExportBean> callBack) {
        UserAPI api = ApiService.getInstance().getUserAPI();
        Map<String, Object> map = new HashMap<>();
        map.put("store_id", storeId);
        map.put("start_time", serviceStartTime);
        map.put("end_time", serviceEndTime);
        build(api.operatorLogExport(map), callBack);

    }
}
