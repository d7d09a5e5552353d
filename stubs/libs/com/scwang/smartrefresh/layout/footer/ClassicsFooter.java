// Stand-in for SmartRefreshLayout 1.x: the classic text load-more footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    @Override
    protected String textFor(RefreshState state) {
        // Only the text changes here; the library's footer also shows arrow and progress icons.
        switch (state) {
            case ReleaseToLoad:
                return "释放立即加载";
            case Loading:
                return "正在加载...";
            default:
                return "上拉加载更多";
        }
    }
}
