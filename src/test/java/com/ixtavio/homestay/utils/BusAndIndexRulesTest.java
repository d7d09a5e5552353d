/*
 * Checks two utilities other code relies on: how RxBus delivers sticky events compared with plain
 * ones, and how CharComparator orders owners by the pinyin initial of their names.
 */
package com.ixtavio.homestay.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ixtavio.homestay.model.BusBean.RoleIdBean;
import com.ixtavio.homestay.model.workbench.OwnerListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rules the jobs rest on: sticky events reach later subscribers; owners sort by pinyin index. */
@RunWith(RobolectricTestRunner.class)
public class BusAndIndexRulesTest {

    @Test
    public void stickyEventReachesLaterSubscribersAndPlainOneDoesNot() {
        // Both events are posted before any subscriber exists. Only the sticky 2 is replayed on
        // subscribing, so the sticky list starts as [2] and the plain list stays empty.
        RxBus.getInstance().postSticky(new RoleIdBean(2));
        RxBus.getInstance().post(new RoleIdBean(4));
        List<Integer> sticky = new ArrayList<>();
        RxBus.getInstance().toObservableSticky(RoleIdBean.class).subscribe(e -> sticky.add(e.getRole_id()));
        List<Integer> plain = new ArrayList<>();
        RxBus.getInstance().toObservable(RoleIdBean.class).subscribe(e -> plain.add(e.getRole_id()));
        assertEquals(Arrays.asList(2), sticky);
        assertEquals(0, plain.size());
        // Once subscribed, both observables get new posts, so the sticky list now holds the
        // replayed 2 followed by 1.
        RxBus.getInstance().post(new RoleIdBean(1));
        assertEquals(Arrays.asList(2, 1), sticky);
        assertEquals(Arrays.asList(1), plain);
    }

    @Test
    public void ownersSortByPinyinLetterWithHashLast() {
        List<OwnerListBean.DataBean.ListBean> owners = new ArrayList<>();
        for (String name : new String[]{"周业主", "9号房东", "李业主", "阿明", "李白"}) {
            OwnerListBean.DataBean.ListBean o = new Gson().fromJson("{\"user_name\":\"" + name + "\"}", OwnerListBean.DataBean.ListBean.class);
            // The uppercased first pinyin letter; anything outside A to Z, such as the leading
            // digit of "9号房东", becomes "#".
            String letter = CharacterParserUtil.getInstance().getSelling(name).substring(0, 1).toUpperCase();
            o.setLetter(letter.matches("[A-Z]") ? letter : "#");
            owners.add(o);
        }
        Collections.sort(owners, new CharComparator());
        List<String> names = new ArrayList<>();
        for (OwnerListBean.DataBean.ListBean o : owners) names.add(o.getLetter() + o.getUser_name());
        // "#" is expected last even though '#' comes before 'A' in character codes.
        assertEquals(Arrays.asList("A阿明", "L李白", "L李业主", "Z周业主", "#9号房东"), names);
    }
}
