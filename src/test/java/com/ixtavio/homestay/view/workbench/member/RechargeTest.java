/*
 * Signs in as the first account before each test and drives the recharge screens: recharging a
 * member's card with an SMS code, the recharge history, the member level settings and the recharge
 * activities. Money typed or shown in yuan is stored in hundredths in the backend stub, and each
 * save is checked by reading those rows back. Paging tests seed one row past a page of 20. They
 * reuse the shared helpers for a failed load-more, a refresh and a closed screen.
 */
package com.ixtavio.homestay.view.workbench.member;

import static com.ixtavio.homestay.stub.Backend.gi;
import static com.ixtavio.homestay.stub.Backend.gs;
import static com.ixtavio.homestay.stub.Backend.now;
import static com.ixtavio.homestay.stub.Backend.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshRechargeSettingBean;
import com.ixtavio.homestay.view.workbench.OrderManagerTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J67 to J70: recharging a card, recharge history, member levels, recharge activities. */
public class RechargeTest extends MemberScreens {

    @Before
    public void signInManager() {
        signIn("13800000001", "123456");
    }

    private AddRechargeActivity recharge() {
        MemberManageActivity m = start(MemberManageActivity.class, intent(MemberManageActivity.class));
        // The recharge screen is reached from the member list's add control.
        click(m, R.id.cl_add);
        return open(m, AddRechargeActivity.class);
    }

    @Test
    public void rechargeWithAnActivityAddsAmountAndGift() {
        AddRechargeActivity a = recharge();
        type(a, R.id.et_phone, "13900000001");
        click(a, R.id.tv_get_code);
        waitForToast("验证码已发送");
        // The code is read from the backend stub, which kept the one it sent to this phone.
        type(a, R.id.et_code, backend().smsCode("13900000001"));
        click(a, R.id.rl_act);
        // Index 1 picks the 500-plus-50 activity, which also fills the amount field.
        pick(a, 1);
        assertEquals("充500送50", text(a, R.id.tv_act));
        assertEquals("500.0", text(a, R.id.et_money));
        a.findViewById(R.id.rb_wechat).performClick();
        type(a, R.id.et_remark, "前台");
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        // Member 2 starts at zero, so 55000 is the 500 recharge plus the 50 gift, in hundredths.
        assertEquals(55000, gi(backend().row("members", 2), "balance"));
        JsonObject c = backend().table("recharges").get(0).getAsJsonObject();
        // The WeChat radio button chosen above is what gets stored as the recharge type.
        assertEquals("微信", gs(c, "recharge_type"));
        assertEquals(5000, gi(c, "give_amount"));
    }

    @Test
    public void rechargeShowsTheChecksAndTheServersRefusals() {
        AddRechargeActivity a = recharge();
        type(a, R.id.et_phone, "13700000000");
        click(a, R.id.tv_get_code);
        // A phone that is not a member is refused when the code is requested.
        waitForToast("该手机号不是会员");
        type(a, R.id.et_phone, "13900000001");
        click(a, R.id.tv_confirm);
        // Without a code, the confirm is stopped before anything is saved.
        waitForToast("请输入验证码");
        type(a, R.id.et_code, "1");
        type(a, R.id.et_money, "100");
        click(a, R.id.tv_confirm);
        // No code was ever sent to this phone, because the earlier request was refused, so any
        // code is rejected.
        waitForToast("请先获取验证码");
        // The refused attempts left the balance untouched.
        assertEquals(0, gi(backend().row("members", 2), "balance"));
    }

    @Test
    public void rechargeHistoryListsRecords() {
        backend().insert("recharges", obj("store_id", 1, "member_id", 2, "member_name", "孙先生", "operator", "管理员", "remark", "首充",
                "recharge_type", "现金", "recharge_amount", 8880, "give_amount", 500, "create_time", now()));
        MemberManageActivity m = start(MemberManageActivity.class, intent(MemberManageActivity.class));
        click(m, R.id.iv_right);
        RechargeListActivity l = open(m, RechargeListActivity.class);
        View r = row(l, 0);
        assertEquals("孙先生", text(r, R.id.tv_name));
        // 8880 and 500 in hundredths show as 88.8 and 5.0, and the money column adds them to
        // +93.8.
        assertEquals("充值88.8赠送5.0", text(r, R.id.tv_desc));
        assertEquals("+93.8", text(r, R.id.tv_money));
        assertEquals("现金", text(r, R.id.tv_way));
    }

    @Test
    public void levelSettingSavesUpgradeAndDiscount() {
        MemberSettingActivity s = start(MemberSettingActivity.class, intent(MemberSettingActivity.class));
        View gold = row(s, 2);
        // Gold is row 2. Its stored upgrade shows as 3000.0 and its discount as 8.5.
        assertEquals("升级条件：充值3000.0", text(gold, R.id.tv_condition));
        assertEquals("会员折扣：8.5折", text(gold, R.id.tv_discount));
        click(gold);
        MemberRangeSettingActivity e = open(s, MemberRangeSettingActivity.class);
        // The minimum is the upgrade condition of the level below, which is 1000.0 at this point.
        assertEquals("以充值金额为升级条件，最低1000.0元", text(e, R.id.tv_upgrade_condition));
        assertEquals("3000.0", text(e, R.id.et_money));
        type(e, R.id.et_money, "900");
        click(e, R.id.tv_confirm);
        // 900 is below the 1000 of the level below, so the save is refused and the editor stays
        // open.
        waitForToast("升级条件须高于上一等级（1000元）");
        type(e, R.id.et_money, "2500.5");
        type(e, R.id.et_discount, "8.2");
        click(e, R.id.tv_confirm);
        waitFor(e::isFinishing);
        JsonObject lv = backend().row("member_levels", 3);
        assertEquals(250050, gi(lv, "upgrade"));
        // In double arithmetic, 8.2 times 100 is 819.9999999999999, so a truncating conversion
        // would store 819 where rounding gives 820.
        assertEquals("rounded, not truncated to 819", 820, gi(lv, "member_discount"));
        SmartRefreshLayout refresh = s.findViewById(R.id.smartRefresh);
        // The settings list is refreshed by hand before its gold row is read for the new
        // condition.
        refresh.autoRefresh();
        waitFor(() -> "升级条件：充值2500.5".equals(text(row(s, 2), R.id.tv_condition)));
        click(row(s, 1));
        MemberRangeSettingActivity silver = open(s, MemberRangeSettingActivity.class);
        // Raising silver to 1000.5 must raise gold's minimum, which is checked by reopening gold
        // below.
        type(silver, R.id.et_money, "1000.5");
        click(silver, R.id.tv_confirm);
        waitFor(silver::isFinishing);
        refresh.autoRefresh();
        waitFor(() -> "升级条件：充值1000.5".equals(text(row(s, 1), R.id.tv_condition)));
        click(row(s, 2));
        e = open(s, MemberRangeSettingActivity.class);
        assertEquals("以充值金额为升级条件，最低1000.5元", text(e, R.id.tv_upgrade_condition));
    }

    @Test
    public void rechargeActivitiesAddEditDelete() {
        RechargeSettingActivity s = start(RechargeSettingActivity.class, intent(RechargeSettingActivity.class));
        waitFor(() -> rows(s) == 1);
        click(s, R.id.cl_add);
        AddRechargeActActivity a = open(s, AddRechargeActActivity.class);
        type(a, R.id.et_name, "充1000送200");
        type(a, R.id.et_money, "1000");
        type(a, R.id.et_money_send, "200");
        // Each date picker is opened and confirmed at its initial value, so the activity gets a
        // start and an end.
        click(a, R.id.rl_start);
        click(a, R.id.btnSubmit);
        click(a, R.id.rl_end);
        click(a, R.id.btnSubmit);
        click(a, R.id.tv_confirm);
        waitFor(a::isFinishing);
        waitFor(() -> rows(s) == 2);
        // The new activity is listed first, above the seeded one.
        assertEquals("充值1000赠送200", text(row(s, 0), R.id.tv_desc));

        click(row(s, 0).findViewById(R.id.tv_modify));
        AddRechargeActActivity e = open(s, AddRechargeActActivity.class);
        // The editor opens prefilled with the activity's amount.
        assertEquals("1000", text(e, R.id.et_money));
        type(e, R.id.et_name, "充1000送300");
        type(e, R.id.et_money_send, "300");
        click(e, R.id.tv_confirm);
        waitFor(e::isFinishing);
        waitFor(() -> "充1000送300".equals(text(row(s, 0), R.id.tv_name)));
        // The new activity has id 2, and the gift of 300 is stored as 30000 hundredths.
        assertEquals(30000, gi(backend().row("recharge_settings", 2), "give_amount"));

        click(row(s, 0).findViewById(R.id.tv_delete));
        // A delete takes effect only after its confirmation dialog is accepted.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> rows(s) == 1);
        assertEquals(1, backend().table("recharge_settings").size());
    }

    @Test
    public void addActivityNeedsAName() {
        RechargeSettingActivity s = start(RechargeSettingActivity.class, intent(RechargeSettingActivity.class));
        click(s, R.id.cl_add);
        click(open(s, AddRechargeActActivity.class), R.id.tv_confirm);
        waitForToast("请输入活动名称");
    }

    @Test
    public void rechargeHistoryLoadsAFailedPageAgainAndAFailedLevelsRefreshEnds() {
        // 21 recharges fill one page of 20 and leave one for load-more.
        for (int i = 0; i < 21; i++) {
            backend().insert("recharges", obj("store_id", 1, "member_id", 2, "member_name", "孙先生", "recharge_type", "现金",
                    "recharge_amount", 100 * i, "create_time", now()));
        }
        loadsAFailedPageAgain(start(RechargeListActivity.class, intent(RechargeListActivity.class)));
        MemberSettingActivity s = start(MemberSettingActivity.class, intent(MemberSettingActivity.class));
        SmartRefreshLayout refresh = s.findViewById(R.id.smartRefresh);
        // A levels refresh is started while failing. A true return from the next autoRefresh means
        // the failed one has ended.
        OrderManagerTest.failing(refresh::autoRefresh);
        assertTrue("spinner left running", refresh.autoRefresh());
    }

    @Test
    public void activitiesLoadAFailedPageAgainEmptyAtOnceOnARefreshOrDeleteAndAClosedScreenIgnoresRefreshes() {
        // 20 inserted activities plus the seeded one make 21.
        for (int i = 0; i < 20; i++) {
            backend().insert("recharge_settings", obj("store_id", 1, "discount_name", "活动" + i, "recharge_amount", 10000, "give_amount", 100,
                    "start_time", 1767225600, "end_time", 1830211200));
        }
        // A controller is kept so the closed-screen check can destroy this screen.
        ActivityController<RechargeSettingActivity> c = Robolectric.buildActivity(RechargeSettingActivity.class, intent(RechargeSettingActivity.class)).setup();
        RechargeSettingActivity s = c.get();
        loadsAFailedPageAgain(s);
        refreshedWhileScrolled(s, new RefreshRechargeSettingBean());
        // A delete empties the list; the user scrolls before the reload answers.
        click(row(s, 0).findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> rows(s) == 0);
        ((RecyclerView) s.findViewById(R.id.recyclerView)).scrollBy(0, 3000);
        // The reload still brings back the first page of 20, even though the list was scrolled
        // while empty.
        waitFor(() -> rows(s) == 20);
        closedIgnores(c, new RefreshRechargeSettingBean());
    }
}
