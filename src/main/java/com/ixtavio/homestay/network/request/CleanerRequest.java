/*
 * Wraps cleaner-related server calls as static methods: each one gets an API interface from
 * ApiService, packs its arguments into a string-keyed map, and passes the resulting call with the
 * caller's callback to the inherited build. The list and create calls go through the cleaner API.
 * The order clean-status update goes through the room-info API instead.
 */
package com.ixtavio.homestay.network.request;

import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.model.cleaner.CleanerIndexBean;
import com.ixtavio.homestay.network.api.CleanerAPI;
import com.ixtavio.homestay.network.api.RoomInfoAPI;
import com.ixtavio.homestay.network.api.base.ApiService;
import com.ixtavio.homestay.network.request.base.BaseRequest;
import com.ixtavio.homestay.network.request.base.CallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:清洁工
 */
public class CleanerRequest extends BaseRequest {
    /**
     * 清洁工列表
     */
    public static void getCleanerIndex(int store_id, int page, int page_size, CallBack<CleanerIndexBean> callBack){
        CleanerAPI api = ApiService.getInstance().getCleanerAPI();
        Map<String,Object> params = new HashMap<>();
        params.put("store_id",store_id);
        params.put("page",page);
        params.put("page_size",page_size);
        // page and page_size are passed on unchanged, with no check for zero or negative values.
        build(api.getCleanerIndex(params), callBack);
    }

    /**
     * 添加清洁工
     */
    public static void createCleaner(String phone, int store_id, String user_name, CallBack<BaseResult> callBack){
        CleanerAPI api = ApiService.getInstance().getCleanerAPI();
        Map<String,Object> params = new HashMap<>();
        params.put("phone",phone);
        params.put("user_name",user_name);
        params.put("store_id",store_id);
        build(api.createCleaner(params), callBack);
    }

    /**
     * 房态中更改订单的清洁状态
     */
    public static void updateOrderStatus(int oId, CallBack<BaseResult> callBack){
        // This uses the room-info API's updateOrderStatus, the same method
        // RoomInfoRequest.updateOrderStatus calls, but it sends only order_id and no status.
        RoomInfoAPI api = ApiService.getInstance().getRoomInfoAPI();
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id",oId);
        build(api.updateOrderStatus(params), callBack);
    }
}
