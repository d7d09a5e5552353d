/*
 * Runs a request Observable on the io scheduler and delivers its outcome to a CallBack on the
 * Android main thread. build calls prepare on the caller's thread, then subscribes. Each emitted
 * value leads to success, a jump to LoginActivity, or failure, and end follows. A BaseResult
 * counts as success only when its code is 0; values of other types go straight to success.
 */
package com.ixtavio.homestay.network.request.base;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.ixtavio.homestay.AppApplication;
import com.ixtavio.homestay.model.base.BaseResult;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.view.login.LoginActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseRequest {
    protected static <T> void build(Observable<T> observable, final CallBack<T> callBack) {
        // prepare runs synchronously with an empty message, before the subscription starts.
        callBack.prepare("");
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    // Set in onSubscribe, which RxJava calls before the other observer methods, so
                    // that onError and onComplete can dispose the subscription.
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(T t) {
                        if (t instanceof BaseResult) {
                            BaseResult result = (BaseResult) t;
                            if (result != null) {
                                // Code 0 is the only success code. A message equal to 登录 opens
                                // LoginActivity in a new, cleared task and reports neither success
                                // nor failure, though end still runs.
                                if (result.getCode() == 0) {
                                    callBack.success(t);
                                } else if ("登录".equals(result.getMsg())) {
                                    ActivityUtil.go2Activity(AppApplication.mContext, LoginActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                } else {
                                    // Both failure overloads fire, so a CallBack may override
                                    // either one; the second also receives the raw result.
                                    callBack.failure(result.getCode(), result.getMsg());
                                    callBack.failure(t, result.getCode(), result.getMsg());
                                }
                            } else {
                                callBack.failure(-999, "返回数据有误，请联系管理员");
                                callBack.failure(t, -999, "返回数据有误，请联系管理员");
                            }
                        } else {
                            callBack.success(t);
                        }
                        // end follows every emitted value, and onComplete calls end again, so a
                        // stream that emits one item and completes reaches end twice.
                        callBack.end();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable.dispose();
                        e.printStackTrace();
                        // Errors send code -999 to both failure overloads; the three-argument form
                        // gets null as the result.
                        callBack.failure(-999, "请求异常");
                        callBack.failure(null, -999, "请求异常");
                        callBack.end();
                        LogUtils.i("请求异常");
                    }

                    @Override
                    public void onComplete() {
                        disposable.dispose();
                        callBack.end();
                    }
                });
    }
}
