/*
 * Fetches a paged list of system messages for a store: getMessageList packs page, page_size and
 * store_id into a map, asks the message API for the call, and hands it with the callback to the
 * inherited build.
 */
package com.ixtavio.homestay.network.request;

import com.ixtavio.homestay.model.message.MessageBean;
import com.ixtavio.homestay.network.api.MessageAPI;
import com.ixtavio.homestay.network.api.base.ApiService;
import com.ixtavio.homestay.network.request.base.BaseRequest;
import com.ixtavio.homestay.network.request.base.CallBack;

import java.util.HashMap;
import java.util.Map;

public class MessageRequest extends BaseRequest {
    /**
     * 获取系统消息列表
     */
    public static void getMessageList(int page, int page_size, int store_id, CallBack<MessageBean> callBack) {
        MessageAPI api = ApiService.getInstance().getMessageAPI();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", page_size);
        params.put("store_id", store_id);
        build(api.getMessageList(params), callBack);
    }
}
