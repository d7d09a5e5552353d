package com.ixtavio.homestay.view.workbench.member;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;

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
}
