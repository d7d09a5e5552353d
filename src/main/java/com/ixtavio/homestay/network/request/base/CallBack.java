/*
 * Gives each ICallBack method an empty body, so a caller overrides only the steps it needs from
 * BaseRequest.build.
 */
package com.ixtavio.homestay.network.request.base;

public abstract class CallBack<T> implements ICallBack<T> {
    @Override
    public void prepare(String msg) {

    }

    @Override
    public void success(T t) {

    }

    @Override
    public void thread(T t) {

    }

    @Override
    public void failure(int code, String msg) {

    }

    @Override
    public void failure(T t, int code, String msg) {

    }

    @Override
    public void end() {

    }
}
