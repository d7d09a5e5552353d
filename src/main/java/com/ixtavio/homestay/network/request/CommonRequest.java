/*
 * Requests app version information from the server: getVersion sends the given version_code
 * through the common API and passes the call with its callback to the inherited build, typed to
 * yield a DownloadBean.
 */
package com.ixtavio.homestay.network.request;

import com.ixtavio.homestay.model.common.DownloadBean;
import com.ixtavio.homestay.network.api.CommonAPI;
import com.ixtavio.homestay.network.api.base.ApiService;
import com.ixtavio.homestay.network.request.base.BaseRequest;
import com.ixtavio.homestay.network.request.base.CallBack;

import java.util.HashMap;
import java.util.Map;

public class CommonRequest extends BaseRequest {
    /**
     * 获取app版本
     */
    public static void getVersion(int version_code, CallBack<DownloadBean> callBack){
        CommonAPI api = ApiService.getInstance().getCommonAPI();
        Map<String,Object> params = new HashMap<>();
        // The caller's version code is sent as given; nothing here compares it against the reply.
        params.put("version_code",version_code);
        build(api.getVersion(params), callBack);
    }

}
