package com.ixtavio.homestay.view.workbench.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.utils.RxBus;
import com.ixtavio.homestay.view.workbench.OrderManagerTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.android.controller.ActivityController;

/** Helpers for the member screens' tests: list rows, the option picker, the screen a click opened. */
abstract class MemberScreens extends AppTestBase {

    static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row i of the screen's list once it is laid out. */
    static View row(Activity a, int i) {
        return row((RecyclerView) a.findViewById(R.id.recyclerView), i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Turns the open option picker's first wheel to index and confirms. */
    static void pick(Activity a, int index) {
        ((WheelView) a.findViewById(R.id.options1)).setCurrentItem(index);
        click(a, R.id.btnSubmit);
    }

    /** Starts the screen that from asked for last, checking its class. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent i = nextStarted(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    /** With 20 of 21 rows shown: a load-more the server refuses, then one that brings row 21. */
    static void loadsAFailedPageAgain(Activity a) {
        waitFor(() -> rows(a) == 20);
        SmartRefreshLayout s = a.findViewById(R.id.smartRefresh);
        OrderManagerTest.failing(s::autoLoadMore);
        assertTrue("spinner left running", s.autoLoadMore());
        waitFor(() -> rows(a) == 21);
    }

    /** A refresh event while rows show; the user scrolls before the reload brings page 1 back. */
    static void refreshedWhileScrolled(Activity a, Object event) {
        RxBus.getInstance().post(event);
        ((RecyclerView) a.findViewById(R.id.recyclerView)).scrollBy(0, 3000);
        waitFor(() -> rows(a) == 20);
    }

    /** Once the screen is closed, a refresh event leaves its list as it was. */
    static void closedIgnores(ActivityController<? extends Activity> c, Object event) {
        RecyclerView list = c.get().findViewById(R.id.recyclerView);
        int shown = rows(c.get());
        c.pause().stop().destroy();
        RxBus.getInstance().post(event);
        settle();
        assertEquals(shown, list.getAdapter().getItemCount());
    }
}
