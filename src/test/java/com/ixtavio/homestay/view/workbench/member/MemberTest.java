/*
 * Signs in as the first account before each test and walks the member screens: the list, adding a
 * member, the detail and its three edit screens, and a member's order list. Each edit is checked
 * in the detail screen, in the list row and in the backend stub's members table. The paging tests
 * seed enough rows for a second page. They then hand the screens to the shared helpers for the
 * failed load-more, refresh and closed-screen checks.
 */
package com.ixtavio.homestay.view.workbench.member;

import static com.ixtavio.homestay.stub.Backend.gi;
import static com.ixtavio.homestay.stub.Backend.gs;
import static com.ixtavio.homestay.stub.Backend.obj;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.BusBean.RefreshMemberManageBean;
import com.ixtavio.homestay.view.workbench.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J60 to J66: the members list, adding, the detail and its edits, a member's orders. */
public class MemberTest extends MemberScreens {

    @Before
    public void signInManager() {
        signIn("13800000001", "123456");
    }

    private MemberManageActivity members() {
        MemberManageActivity m = start(MemberManageActivity.class, intent(MemberManageActivity.class));
        // The seed has two members, and waiting for both lets the later row reads find laid-out
        // views.
        waitFor(() -> rows(m) == 2);
        return m;
    }

    /** The detail of 孙先生 (newest member, first row), opened from the list. */
    private MemberDetailActivity detail(MemberManageActivity m) {
        click(row(m, 0));
        return open(m, MemberDetailActivity.class);
    }

    @Test
    public void listShowsMembersAndARowOpensTheDetail() {
        MemberManageActivity m = members();
        View first = row(m, 0);
        assertEquals("孙先生", text(first, R.id.tv_name));
        // Row 1 is the older seeded member, whose balance is 500.
        assertEquals("余额：￥500.0", text(row(m, 1), R.id.tv_money));
        // The empty-store placeholder stays hidden while members exist.
        assertEquals(View.GONE, m.findViewById(R.id.ll_withOutMember).getVisibility());
        MemberDetailActivity d = detail(m);
        assertEquals("13900000001", text(d, R.id.tv_phone));
        assertEquals("普通会员", text(d, R.id.tv_member_range));
    }

    @Test
    public void emptyStoreShowsNoMembers() {
        // Index 1 goes first. Removing index 0 first would shift the other member to index 0, so
        // it would be left in the array.
        backend().db.getAsJsonArray("members").remove(1);
        backend().db.getAsJsonArray("members").remove(0);
        MemberManageActivity m = start(MemberManageActivity.class, intent(MemberManageActivity.class));
        // With no members, the placeholder becomes visible instead of rows.
        waitFor(() -> m.findViewById(R.id.ll_withOutMember).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addMemberWithALevelReloadsTheList() {
        MemberManageActivity m = members();
        click(m, R.id.cl_add_member);
        AddMemberActivity a = open(m, AddMemberActivity.class);
        // The click may not open the level picker at first, so it repeats until the picker's
        // confirm button can be found.
        waitFor(() -> {
            click(a, R.id.rl_range);
            return a.findViewById(R.id.btnSubmit) != null;
        });
        // Index 2 is the third level. It is stored below as level_id 3, one above the picker
        // index.
        pick(a, 2);
        assertEquals("金卡会员", text(a, R.id.tv_range));
        type(a, R.id.et_name, "周小姐");
        type(a, R.id.et_phone, "13700000009");
        click(a, R.id.tv_save);
        waitFor(a::isFinishing);
        // After the list reloads behind the closed add screen, the new member shows as row 0,
        // newest first.
        waitFor(() -> rows(m) == 3);
        assertEquals("周小姐", text(row(m, 0), R.id.tv_name));
        // The seed members take indexes 0 and 1, so the new one is appended at 2.
        JsonObject added = backend().db.getAsJsonArray("members").get(2).getAsJsonObject();
        assertEquals("13700000009", gs(added, "member_phone"));
        assertEquals(3, gi(added, "level_id"));
    }

    @Test
    public void addMemberChecksNameAndShowsTheServersRefusal() {
        AddMemberActivity a = start(AddMemberActivity.class, intent(AddMemberActivity.class));
        click(a, R.id.tv_save);
        waitForToast("请输入名称");
        type(a, R.id.et_name, "重复");
        // This phone already belongs to the seeded member in row 0, so the server refuses it.
        type(a, R.id.et_phone, "13900000001");
        click(a, R.id.tv_save);
        waitForToast("该手机号已是会员");
        // Neither refusal added a member.
        assertEquals(2, backend().db.getAsJsonArray("members").size());
    }

    @Test
    public void editNameFollowsInDetailAndList() {
        MemberManageActivity m = members();
        MemberDetailActivity d = detail(m);
        click(d, R.id.cl_member_name);
        MemberModifyNameActivity e = open(d, MemberModifyNameActivity.class);
        type(e, R.id.et_modify_name, "孙大伟");
        click(e, R.id.tv_save);
        waitFor(e::isFinishing);
        // The detail shows the new name as soon as the editor closes. The list row needs a wait
        // for its reload.
        assertEquals("孙大伟", text(d, R.id.tv_member_name));
        waitFor(() -> "孙大伟".equals(text(row(m, 0), R.id.tv_name)));
        // Member id 2 is the row 0 member that detail opened.
        assertEquals("孙大伟", gs(backend().row("members", 2), "member_name"));
    }

    @Test
    public void editPhoneFollowsInDetailAndList() {
        MemberManageActivity m = members();
        MemberDetailActivity d = detail(m);
        click(d, R.id.cl_phone);
        MemberModifyPhoneActivity e = open(d, MemberModifyPhoneActivity.class);
        // Six digits fail the format check, and the editor stays open for the second try.
        type(e, R.id.et_modify_phone, "139000");
        click(e, R.id.tv_save);
        waitForToast("手机号格式不正确");
        type(e, R.id.et_modify_phone, "13900000002");
        click(e, R.id.tv_save);
        waitFor(e::isFinishing);
        assertEquals("13900000002", text(d, R.id.tv_phone));
        waitFor(() -> "13900000002".equals(text(row(m, 0), R.id.tv_phone)));
        assertEquals("13900000002", gs(backend().row("members", 2), "member_phone"));
    }

    @Test
    public void editLevelFollowsInDetail() {
        MemberDetailActivity d = detail(members());
        click(d, R.id.cl_member_range);
        MemberModifyRangeActivity e = open(d, MemberModifyRangeActivity.class);
        waitFor(() -> {
            click(e, R.id.rl_range);
            return e.findViewById(R.id.btnSubmit) != null;
        });
        // Index 1 maps to level_id 2, the second level.
        pick(e, 1);
        click(e, R.id.tv_save);
        waitFor(e::isFinishing);
        assertEquals("银卡会员", text(d, R.id.tv_member_range));
        assertEquals(2, gi(backend().row("members", 2), "level_id"));
    }

    @Test
    public void memberOrdersOpenTheOrder() {
        // The order is tied to the member through the matching phone. Its total_price of 12800
        // shows as ¥128.0.
        backend().insert("orders", obj("store_id", 1, "order_no", "NO-77", "user_name", "孙先生", "phone", "13900000001",
                "r_id", 1, "status", 0, "arrive_time", 1767225600, "leave_time", 1767312000, "total_price", 12800));
        MemberDetailActivity d = detail(members());
        click(d, R.id.cl_recent);
        MemberConsumeListActivity c = open(d, MemberConsumeListActivity.class);
        View order = row(c, 0);
        assertEquals("订单编号：NO-77", text(order, R.id.tv_order_number));
        assertEquals("¥128.0", text(order, R.id.tv_price));
        click(order);
        Intent i = nextStarted(c);
        assertEquals(OrderDetailActivity.class.getName(), i.getComponent().getClassName());
        // The inserted order is expected to be the first row of the orders table, so its id is the
        // one passed to the detail.
        assertEquals(gi(backend().table("orders").get(0).getAsJsonObject(), "id"), i.getIntExtra("id", 0));
    }

    @Test
    public void listLoadsAFailedPageAgainEmptiesAtOnceOnARefreshAndIgnoresItOnceClosed() {
        // 19 extra members plus the two seeds make 21, one more than a first page of 20. Their
        // phones run from 13900002000 to 13900002018.
        for (int i = 0; i < 19; i++) {
            backend().insert("members", obj("store_id", 1, "member_name", "会员" + i, "member_phone", "1390000" + (2000 + i), "level_id", 1));
        }
        // A controller is built instead of using start, so the last helper can pause, stop and
        // destroy the screen.
        ActivityController<MemberManageActivity> c = Robolectric.buildActivity(MemberManageActivity.class, intent(MemberManageActivity.class)).setup();
        MemberManageActivity m = c.get();
        loadsAFailedPageAgain(m);
        refreshedWhileScrolled(m, new RefreshMemberManageBean());
        closedIgnores(c, new RefreshMemberManageBean());
    }

    @Test
    public void memberOrdersLoadAFailedPageAgain() {
        // 21 orders give a full first page of 20 and leave one for load-more.
        for (int i = 0; i < 21; i++) {
            backend().insert("orders", obj("store_id", 1, "order_no", "NO-" + i, "user_name", "孙先生", "phone", "13900000001",
                    "r_id", 1, "status", 0, "arrive_time", 1767225600, "leave_time", 1767312000, "total_price", 12800));
        }
        // Opened directly with member id 2, the member whose phone these orders carry.
        loadsAFailedPageAgain(start(MemberConsumeListActivity.class, intent(MemberConsumeListActivity.class).putExtra("member_id", 2)));
    }
}
