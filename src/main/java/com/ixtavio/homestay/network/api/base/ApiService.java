/*
 * Builds the single Retrofit instance for the app and hands out the API proxies created from it.
 * Retrofit uses an OkHttp client with ApiInterceptor and a 10-second connect timeout. It parses
 * JSON with Gson and returns RxJava2 Observables. Callers go through getInstance, whose first call
 * runs the constructor that sets the shared Retrofit. The per-API getters then create each proxy
 * on first use and keep it in a static field.
 */
package com.ixtavio.homestay.network.api.base;

import com.ixtavio.homestay.network.api.CleanerAPI;
import com.ixtavio.homestay.network.api.CommonAPI;
import com.ixtavio.homestay.network.api.DataStatisticsAPI;
import com.ixtavio.homestay.network.api.MessageAPI;
import com.ixtavio.homestay.network.api.RoomAPI;
import com.ixtavio.homestay.network.api.RoomInfoAPI;
import com.ixtavio.homestay.network.api.UserAPI;
import com.ixtavio.homestay.network.api.WorkBenchAPI;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * FileDescription：网络请求管理类
 */

public class ApiService {

    /**
     * The field is volatile for the double-checked start. getInstance reads it without a lock, and
     * apiFactoryInit checks it again under the class lock so that only one ApiService gets built.
     */
    private static volatile ApiService apiService = null;
    /**
     * Set only by the constructor, so it is in place whenever an instance method such as create
     * runs.
     */
    private static Retrofit retrofit = null;

    private static CleanerAPI cleanerAPI = null;
    //账户信息
    private static UserAPI userAPI = null;
    //数据统计
    public static DataStatisticsAPI dataStatisticsAPI = null;
    //工作台
    public static WorkBenchAPI workBenchAPI = null;
    //消息
    public static MessageAPI messageAPI = null;
    //房源
    public static RoomAPI roomAPI = null;
    //房源详情
    public static RoomInfoAPI roomInfoAPI = null;
    //公共
    public static CommonAPI commonAPI = null;
    private ApiService() {
        ApiInterceptor headInterceptor = new ApiInterceptor();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(headInterceptor);
        // Only the connect timeout is set here. Read and write timeouts stay at OkHttp's defaults.
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder
                .build();
        // The base URL ends in '/', which Retrofit needs so that relative paths like "index" are
        // appended after it. The system property homestay.api points it at another server.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("homestay.api", "https://api.lodging.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiService getInstance() {
        if (apiService == null) apiFactoryInit();
        return apiService;
    }

    private static synchronized void apiFactoryInit() {
        if (apiService == null) apiService = new ApiService();
    }

    /**
     * Retrofit builds a proxy whose methods turn the interface's annotations into HTTP calls on
     * the shared client.
     */
    private <T> T create(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * Each getter creates its proxy on the first call and returns the cached one after that.
     */
    public CleanerAPI getCleanerAPI() {
        if (cleanerAPI == null) cleanerAPI = create(CleanerAPI.class);
        return cleanerAPI;
    }

    public UserAPI getUserAPI() {
        if (userAPI == null) userAPI = create(UserAPI.class);
        return userAPI;
    }

    public DataStatisticsAPI getDataStatisticsAPI() {
        if (dataStatisticsAPI == null) dataStatisticsAPI = create(DataStatisticsAPI.class);
        return dataStatisticsAPI;
    }

    /**
     * The public static API fields stay null until their getter has run once, so code that reads
     * them directly must call the getter first.
     */
    public WorkBenchAPI getWorkBenchAPI() {
        if (workBenchAPI == null) workBenchAPI = create(WorkBenchAPI.class);
        return workBenchAPI;
    }

    public MessageAPI getMessageAPI() {
        if (messageAPI == null) messageAPI = create(MessageAPI.class);
        return messageAPI;
    }

    public RoomAPI getRoomAPI() {
        if (roomAPI == null) roomAPI = create(RoomAPI.class);
        return roomAPI;
    }

    public RoomInfoAPI getRoomInfoAPI() {
        if (roomInfoAPI == null) roomInfoAPI = create(RoomInfoAPI.class);
        return roomInfoAPI;
    }

    public CommonAPI getCommonAPI() {
        if (commonAPI == null) commonAPI = create(CommonAPI.class);
        return commonAPI;
    }
}
