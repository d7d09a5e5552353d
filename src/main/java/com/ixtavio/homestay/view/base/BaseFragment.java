/*
 * Shared base for fragments: onCreateView inflates the layout a subclass names, binds views to it
 * and runs the setup hooks, and onDestroyView drops the dialog and bindings. Its loading dialog
 * mirrors the activity's, but is tied to the host activity and rebuilt for each new view.
 */
package com.ixtavio.homestay.view.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayoutID into mFragmentView, binds it, then onInitPresenters and init.
 */
public abstract class BaseFragment extends Fragment {

    protected View mFragmentView;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mFragmentView = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, mFragmentView);
        onInitPresenters();
        init();
        return mFragmentView;
    }

    protected abstract int getLayoutID();

    protected abstract void onInitPresenters();

    protected abstract void init();

    public void showLoading() {
        FragmentActivity activity = getActivity();
        // No host activity, or one that is finishing, has no window to show a dialog in.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(activity);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(activity));
            loadingDialog.setCanceledOnTouchOutside(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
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

    @Override
    public void onDestroyView() {
        hideLoading();
        // The dialog holds the activity as its context, so it is dropped with the view and
        // showLoading builds a fresh one next time.
        loadingDialog = null;
        if (unbinder != null) {
            // Clears the bound view fields so the destroyed view tree is not kept by the fragment,
            // which may outlive it.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
