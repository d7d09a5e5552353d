/*
 * Sorts owners for an indexed list: first by letter, with "#" or a missing letter last, then by
 * the pinyin of user_name from CharacterParserUtil.
 */
package com.ixtavio.homestay.utils;

import com.ixtavio.homestay.model.workbench.OwnerListBean;

import java.util.Comparator;

/**
 * Orders owners by index letter, "#" last, then by the pinyin of their names.
 */
public class CharComparator implements Comparator<OwnerListBean.DataBean.ListBean> {

    @Override
    public int compare(OwnerListBean.DataBean.ListBean o1, OwnerListBean.DataBean.ListBean o2) {
        String l1 = o1.getLetter() == null ? "#" : o1.getLetter();
        String l2 = o2.getLetter() == null ? "#" : o2.getLetter();
        if (!l1.equals(l2)) {
            if (l1.equals("#")) {
                return 1;
            }
            if (l2.equals("#")) {
                return -1;
            }
            // Plain String order, so "A" comes before "B", and a lower-case letter would sort
            // after every upper-case one.
            return l1.compareTo(l2);
        }
        CharacterParserUtil parser = CharacterParserUtil.getInstance();
        return parser.getSelling(o1.getUser_name()).compareTo(parser.getSelling(o2.getUser_name()));
    }
}
