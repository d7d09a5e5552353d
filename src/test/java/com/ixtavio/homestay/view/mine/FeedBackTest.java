/*
 * Submits feedback from account 3's settings screen and checks that whitespace-only text is
 * refused, while real text is stored with the sender's phone and store id.
 */
package com.ixtavio.homestay.view.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.view.clean.CleanSettingActivity;

import org.junit.Test;

public class FeedBackTest extends AppTestBase {

    @Test
    public void feedbackIsKeptAndEmptyTextRefused() {
        signIn("13800000003", "123456");
        Activity settings = start(CleanSettingActivity.class, intent(CleanSettingActivity.class));
        click(settings, R.id.rl_suggestion_feedback);
        Activity a = start(FeedBackActivity.class, nextStarted(settings));
        // Two spaces count as empty, so nothing is stored.
        type(a, R.id.et_content, "  ");
        click(a, R.id.tv_submit);
        waitForToast("请输入反馈内容");
        assertEquals(0, backend().table("feedbacks").size());
        type(a, R.id.et_content, "房态页希望能按楼层筛选");
        click(a, R.id.tv_submit);
        waitForToast("感谢您的反馈");
        JsonObject f = backend().table("feedbacks").get(0).getAsJsonObject();
        assertEquals("房态页希望能按楼层筛选", f.get("content").getAsString());
        assertEquals("13800000003", f.get("phone").getAsString());
        // The stored row carries the sender's store id, which is 1 here.
        assertEquals(1, f.get("store_id").getAsInt());
    }
}
