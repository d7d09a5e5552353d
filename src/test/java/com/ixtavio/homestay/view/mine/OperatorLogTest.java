/*
 * Lists and exports the operator log of store 1, and checks that the date range keeps a
 * 400-day-old entry out of both the list and the file. Two log rows are inserted straight into the
 * backend before the mine tab opens the log screen. The second test checks that text which is not
 * a date is refused.
 */
package com.ixtavio.homestay.view.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixtavio.homestay.AppConfig;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.stub.Backend;
import com.ixtavio.homestay.view.home.MainActivity;
import com.ixtavio.homestay.view.home.fragment.MineFragmentTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class OperatorLogTest extends AppTestBase {

    @Test
    public void logOfTheRangeIsListedAndExported() throws Exception {
        backend().insert("logs", Backend.obj("store_id", 1, "user_id", 1, "content", "新增优惠 春节特惠", "create_time", Backend.now()));
        // This entry is 400 days of 86400 seconds each before now, outside the range the screen
        // requests.
        backend().insert("logs", Backend.obj("store_id", 1, "user_id", 1, "content", "去年的记录", "create_time", Backend.now() - 400 * 86400L));
        MainActivity main = MineFragmentTest.mineTab("13800000001");
        click(main, R.id.tv_operator_log);
        Activity a = start(OperatorLogActivity.class, nextStarted(main));
        View list = a.findViewById(R.id.recyclerView);
        // The entry must be shown together with the name of user 1, who made it.
        waitFor(() -> shows(list, "新增优惠 春节特惠") && shows(list, "王店长"));
        assertTrue(!shows(list, "去年的记录"));
        File file = new File(AppConfig.CACHE_FOLDER, "操作日志.xls");
        // The old file is removed first, so the read below can only pass on a newly written
        // export.
        file.delete();
        click(a, R.id.tv_export);
        waitForToast("下载成功");
        String sheet = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(sheet.contains("新增优惠 春节特惠") && !sheet.contains("去年的记录"));
    }

    @Test
    public void wrongDateIsRefused() {
        signIn("13800000001", "123456");
        Activity a = start(OperatorLogActivity.class, intent(OperatorLogActivity.class));
        type(a, R.id.et_start, "昨天");
        click(a, R.id.tv_search);
        waitForToast("请输入正确的日期");
    }
}
