/*
 * Tab host whose pages are fragments sharing one container: each tab's own content is an empty
 * placeholder, and a tab switch hides the previous fragment and shows the new one, creating and
 * adding it under the tab's tag the first time. setup must run before addTab; it builds the view
 * tree if missing and routes TabHost's change events through onTabChanged. While detached, changes
 * only reach the listener; onAttachedToWindow then finds fragments already in the manager by tag,
 * hides stray visible ones and shows the current tab.
 */
package com.ixtavio.homestay.view.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * TabHost whose tabs are fragments. Fragments are created on first selection and then hidden and
 * shown, so tabs that are not on screen stay alive and keep receiving events.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    public final ArrayList<TabInfo> mTabs = new ArrayList<>();

    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    private TabInfo mLastTab;
    private boolean mAttached;

    public static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the tab is first shown or a fragment with its tag is found in the manager.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        ensureHierarchy(context, containerId);
        // super.setup requires the android.R.id.tabs widget and the android.R.id.tabcontent frame,
        // so the hierarchy is built first.
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        if (getId() == View.NO_ID) {
            setId(android.R.id.tabhost);
        }
        // Registers itself with the base class; the public setter below only stores the caller's
        // listener, which onTabChanged forwards to.
        super.setOnTabChangedListener(this);
    }

    private void ensureHierarchy(Context context, int containerId) {
        if (findViewById(android.R.id.tabs) != null) {
            return;
        }
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        addView(ll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout real = new FrameLayout(context);
        real.setId(containerId);
        // Weight 1 gives the fragment container all height the tab bar leaves; tabcontent gets
        // zero size and the tabs sit at the bottom.
        ll.addView(real, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout fl = new FrameLayout(context);
        fl.setId(android.R.id.tabcontent);
        ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));
        TabWidget tw = new TabWidget(context);
        tw.setId(android.R.id.tabs);
        tw.setOrientation(TabWidget.HORIZONTAL);
        ll.addView(tw, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        if (mAttached) {
            info.fragment = mFragmentManager.findFragmentByTag(info.tag);
            // A fragment with this tag already in the manager, for example after the activity was
            // recreated, is hidden so only the current tab shows.
            if (info.fragment != null && !info.fragment.isHidden()) {
                mFragmentManager.beginTransaction().hide(info.fragment).commit();
            }
        }
        // Added to mTabs before addTab because TabHost selects the first tab while adding it and
        // calls onTabChanged, which looks the tab up here.
        mTabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFragmentManager == null) {
            return;
        }
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (TabInfo tab : mTabs) {
            if (tab.fragment == null) {
                tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            }
            // Hides each found fragment that is still visible and is neither the current nor the
            // last tab; the transaction is begun only once something needs it.
            if (tab.fragment != null && tab != mLastTab && !tab.tag.equals(currentTag) && !tab.fragment.isHidden()) {
                if (ft == null) {
                    ft = mFragmentManager.beginTransaction();
                }
                ft.hide(tab.fragment);
            }
        }
        mAttached = true;
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
            // Runs the transaction now so the current tab's fragment exists as soon as the view is
            // attached.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // While detached only the listener hears the change; onAttachedToWindow shows the right
        // fragment later.
        if (mAttached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tag)) {
                newTab = tab;
            }
        }
        // Unknown tags and reselecting the current tab change nothing and return ft as given,
        // possibly null.
        if (newTab == null || mLastTab == newTab) {
            return ft;
        }
        if (ft == null) {
            ft = mFragmentManager.beginTransaction();
        }
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Made through the manager's FragmentFactory from the class name, and added under the
            // tab's tag so findFragmentByTag can recover it later.
            newTab.fragment = mFragmentManager.getFragmentFactory().instantiate(mContext.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        return ft;
    }
}
