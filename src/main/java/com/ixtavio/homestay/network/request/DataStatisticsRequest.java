/*
 * Builds statistics, flow-detail and room-list requests for a store through the data-statistics
 * API. Every method follows the same pattern: get the API interface, fill a new parameter map,
 * then hand the call and callback to the inherited build. The date-ranged methods add start_date
 * and end_date only when the given strings are non-null, so passing null leaves that bound out of
 * the request entirely.
 */
package com.ixtavio.homestay.network.request;

import com.ixtavio.homestay.model.datastatistics.DataStatisticsBean;
import com.ixtavio.homestay.model.datastatistics.FlowDetailBean;
import com.ixtavio.homestay.model.datastatistics.OwnerRoomListBean;
import com.ixtavio.homestay.network.api.DataStatisticsAPI;
import com.ixtavio.homestay.network.api.base.ApiService;
import com.ixtavio.homestay.network.request.base.BaseRequest;
import com.ixtavio.homestay.network.request.base.CallBack;

import java.util.HashMap;
import java.util.Map;

public class DataStatisticsRequest extends BaseRequest{


    /**
     * getDataStatistics 获取数据统计
     */
    public static void getDataStatistics(String startTime , String endTime , int storeId, CallBack<DataStatisticsBean> callBack) {
        DataStatisticsAPI api = ApiService.getInstance().getDataStatisticsAPI();
        Map<String, Object> params = new HashMap<>();
        // A null start or end is left out rather than sent, but an empty string is still sent,
        // because only null is checked.
        if (startTime != null) {
            params.put("start_date" , startTime);
        }
        if (endTime != null) {
            params.put("end_date" , endTime);
        }
        params.put("store_id",storeId);
        build(api.getDataStatistics(params), callBack);
    }


    /**
     * getDataStatistics 房东获取数据统计
     */
    public static void getOwnerDataStatistics(String startTime, String endTime , int storeId, int rId, CallBack<DataStatisticsBean> callBack) {
        DataStatisticsAPI api = ApiService.getInstance().getDataStatisticsAPI();
        Map<String, Object> params = new HashMap<>();
        if (startTime != null) {
            params.put("start_date" , startTime);
        }
        if (endTime != null) {
            params.put("end_date" , endTime);
        }
        params.put("store_id",storeId);
        // This differs from getDataStatistics only by the extra r_id key. Both call the same
        // getDataStatistics API method and both return a DataStatisticsBean.
        params.put("r_id",rId);
        build(api.getDataStatistics(params), callBack);
    }

    /**
     * getFlowDetail 获取数据详情（流水明细）
     */
    public static void getFlowDetail(String startTime , String endTime, int storeId, int page, int pageSize, CallBack<FlowDetailBean> callBack) {
        DataStatisticsAPI api = ApiService.getInstance().getDataStatisticsAPI();
        Map<String, Object> params = new HashMap<>();
        if (startTime != null) {
            params.put("start_date" , startTime);
        }
        if (endTime != null) {
            params.put("end_date" , endTime);
        }
        params.put("store_id",storeId);
        // Paging values go through unchecked, while the date filters above follow the same
        // null-omission rule as the other methods.
        params.put("page" , page);
        params.put("page_size" , pageSize);
        build(api.getFlowDetail(params), callBack);
    }

    /**
     * getOwnerRoomList 房东获取房间列表
     */
    public static void getOwnerRoomList(int storeId, CallBack<OwnerRoomListBean> callBack){
        DataStatisticsAPI api = ApiService.getInstance().getDataStatisticsAPI();
        Map<String, Object> params = new HashMap<>();
        // Only store_id is sent; no date range applies to this list.
        params.put("store_id", storeId);
        build(api.getOwnerRoomList(params),callBack);
    }
}
