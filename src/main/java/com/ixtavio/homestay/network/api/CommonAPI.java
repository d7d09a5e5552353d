/*
 * Declares a form-posted version check and a raw file download. The download has no fixed path and
 * fetches whatever full URL the caller passes.
 */
package com.ixtavio.homestay.network.api;

import com.ixtavio.homestay.model.common.DownloadBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonAPI {

    // 通用 ------------------------------------------------------------------------------------/

    // 检查当前版本
    @FormUrlEncoded
    @POST("version/get")
    Observable<DownloadBean> getVersion(@FieldMap Map<String, Object> map);

    //下载app
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

}
