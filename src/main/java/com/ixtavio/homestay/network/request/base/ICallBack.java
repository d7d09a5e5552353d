/*
 * Lists the steps BaseRequest.build reports for one request, from prepare through end.
 */
package com.ixtavio.homestay.network.request.base;

public interface ICallBack<T> {
    /**
     * 请求
     */
    void prepare(String msg);

    void success(T t);

    void thread(T t);

    void failure(int code, String msg);

    void failure(T t, int code, String msg);

    void end();
}
