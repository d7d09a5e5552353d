/*
 * Keeps the application context in a static field, initialises the utilcode Utils library, and
 * runs one app-wide verification-code countdown on the main looper. startCountDown drops any
 * pending tick and posts startRunnable, which broadcasts the current RECLEN through RxBus at once.
 * If RECLEN is above 0 it then schedules countRunnable, which lowers RECLEN and reposts itself
 * each second until it reaches 0. Both runnables share the static RECLEN and countHandler.
 */
package com.ixtavio.homestay;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.ixtavio.homestay.model.BusBean.CountBean;
import com.ixtavio.homestay.utils.RxBus;

public class AppApplication extends Application {

    public static Context mContext;

    //验证码倒计时剩余秒数
    public static int RECLEN = 60;

    private static Handler countHandler;

    private static final Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            RECLEN--;
            RxBus.getInstance().post(new CountBean(Math.max(RECLEN, 0)));
            // Starting from 60, the ticks post 59, 58 … 0, one per second, and then stop
            // rescheduling.
            if (RECLEN > 0) {
                countHandler.postDelayed(this, 1000);
            }
        }
    };

    private static final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            RxBus.getInstance().post(new CountBean(RECLEN));
            if (RECLEN > 0) {
                countHandler.postDelayed(countRunnable, 1000);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Utils.init(this);
    }

    /**
     * Counts RECLEN down to 0 once a second on the main thread, posting CountBean(RECLEN) now and
     * on each tick. A second call restarts the countdown.
     */
    public static void startCountDown() {
        if (countHandler == null || countHandler.getLooper() != Looper.getMainLooper()) {
            countHandler = new Handler(Looper.getMainLooper());
        }
        // Clearing both runnables first means a repeated call leaves only one chain of ticks
        // running, so the count never drops two per second.
        countHandler.removeCallbacks(startRunnable);
        countHandler.removeCallbacks(countRunnable);
        countHandler.post(startRunnable);
    }
}
