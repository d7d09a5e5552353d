/*
 * Signs in as the first account and drives the permission screen: its group list, the rule and
 * user lists of a selected group, and the user picker it opens. Each stored change is checked
 * against the backend stub's groups table. The screen's lists reload asynchronously, so each one
 * is awaited.
 */
package com.ixtavio.homestay.view.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.AppTestBase;
import com.ixtavio.homestay.R;

import org.junit.Test;

public class PermissionManageTest extends AppTestBase {

    /**
     * The seed holds a single group, so one row means the list has loaded.
     */
    private static PermissionManageActivity open() {
        signIn("13800000001", "123456");
        PermissionManageActivity a = start(PermissionManageActivity.class, intent(PermissionManageActivity.class));
        RecyclerView groups = a.findViewById(R.id.rv_group);
        waitFor(() -> groups.getChildCount() == 1);
        return a;
    }

    /** Opens the seed's group "前台" (rules 1 and 2, user 4). */
    private static PermissionManageActivity openGroup() {
        PermissionManageActivity a = open();
        click(((RecyclerView) a.findViewById(R.id.rv_group)).getChildAt(0));
        RecyclerView rules = a.findViewById(R.id.rv_rule), users = a.findViewById(R.id.rv_user);
        // Both lists fill only after the group click loads them, so one wait covers the rule rows
        // and the user row together.
        waitFor(() -> rules.getChildCount() == 6 && users.getChildCount() == 1);
        return a;
    }

    /**
     * getChildAt reads laid-out child views, so the row must be on screen, not just in the
     * adapter.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void groupsAreCreatedAndDeleted() {
        PermissionManageActivity a = open();
        RecyclerView groups = a.findViewById(R.id.rv_group);
        type(a, R.id.et_group_name, "保洁组");
        click(a, R.id.tv_add);
        waitForToast("添加成功");
        waitFor(() -> groups.getChildCount() == 2);
        assertEquals("保洁组", text(groups, 1, R.id.tv_name));
        click(groups.getChildAt(1).findViewById(R.id.tv_delete));
        waitForToast("删除成功");
        waitFor(() -> groups.getChildCount() == 1);
        // Checks that the deletion reached the backend, not only the list.
        assertEquals(1, backend().table("groups").size());
    }

    @Test
    public void aGroupWithoutANameIsRefused() {
        PermissionManageActivity a = open();
        click(a, R.id.tv_add);
        waitForToast("请输入分组名称");
    }

    @Test
    public void aGroupsRulesAreEditedAndAUserRemoved() {
        PermissionManageActivity a = openGroup();
        RecyclerView rules = a.findViewById(R.id.rv_rule), users = a.findViewById(R.id.rv_user);
        // Rows follow rule ids in order: row 1 is rule 2 and row 3 is rule 4. Ticking row 3 and
        // saving therefore stores 1,2,4.
        assertTrue(rules.getChildAt(1).findViewById(R.id.iv_select).isSelected());
        assertFalse(rules.getChildAt(3).findViewById(R.id.iv_select).isSelected());
        click(rules.getChildAt(3));
        click(a, R.id.tv_save_rule);
        waitForToast("保存成功");
        assertEquals("1,2,4", backend().row("groups", 1).get("check_rule_ids").getAsString());
        assertEquals("赵前台", text(users, 0, R.id.tv_name));
        click(users.getChildAt(0).findViewById(R.id.tv_delete));
        waitForToast("移除成功");
        waitFor(() -> users.getChildCount() == 0);
        // The group row's count text drops to zero without a manual reload.
        waitFor(() -> "0人".equals(text(a.findViewById(R.id.rv_group), 0, R.id.tv_phone)));
    }

    @Test
    public void usersAssignedToAGroupAreListedBack() {
        PermissionManageActivity a = openGroup();
        click(a, R.id.tv_add_user);
        Intent next = nextStarted(a);
        assertEquals("前台", next.getStringExtra("group_name"));
        // The picker is launched from the very Intent the screen asked for, so it gets the group
        // extras the screen set.
        UserModifyActivity modify = start(UserModifyActivity.class, next);
        RecyclerView staff = modify.findViewById(R.id.recyclerView);
        waitFor(() -> staff.getChildCount() == 2);
        // One person is already in the group: the seed's user 4.
        assertEquals("1人", text(modify, R.id.tv_num));
        assertEquals("王店长", text(staff, 0, R.id.tv_name));
        click(staff.getChildAt(0));
        click(modify, R.id.cl_save);
        waitForToast("保存成功");
        assertTrue(modify.isFinishing());
        // Selecting the first staff row adds user 1 next to the existing user 4.
        assertEquals("[1,4]", backend().row("groups", 1).get("user_ids").toString());
        RecyclerView users = a.findViewById(R.id.rv_user);
        // After the picker closes, the permission screen updates its user list and its count with
        // no action from the test.
        waitFor(() -> users.getChildCount() == 2);
        waitFor(() -> "2人".equals(text(a.findViewById(R.id.rv_group), 0, R.id.tv_phone)));
    }
}
