/*
 * Shared base for activities: onCreate sets the layout a subclass names, binds its views, then
 * runs the subclass's setup hooks, and onDestroy undoes the registration and binding. It also
 * keeps one lazily built loading dialog per activity that showLoading and hideLoading reuse.
 */
package com.ixtavio.homestay.view.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixtavio.homestay.AppManager;
import com.ixtavio.homestay.utils.RxBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity: layout from getLayoutID, ButterKnife binding, then onInitPresenters and init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The content must be set before binding, since ButterKnife looks the views up in it.
        setContentView(getLayoutID());
        unbinder = ButterKnife.bind(this);
        // Presenters are made before init so that init can already start requests through them.
        onInitPresenters();
        init(savedInstanceState);
    }

    protected abstract int getLayoutID();

    protected abstract void onInitPresenters();

    protected abstract void init(Bundle savedInstanceState);

    public void showLoading() {
        // Showing a dialog for a finishing or destroyed activity fails with a BadTokenException,
        // so the call is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                //窗口已经不在了
            }
        }
    }

    private Dialog createLoadingDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(this));
        // Outside touches do not dismiss the spinner, but the back key still can, since
        // setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity's window goes away so the dialog's window is not leaked.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RxBus.getInstance().unSubscribe(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
