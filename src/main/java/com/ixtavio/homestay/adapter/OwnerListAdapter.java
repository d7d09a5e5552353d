/*
 * Shows owners in a ListView grouped under letter headers, and links each row to an association
 * screen. getView binds one owner and uses getSectionForPosition and getPositionForSection to test
 * whether the row is the first of its letter group, showing the header only there. A section is
 * the upper-cased first character of an item's letter, so items sharing a first letter should sit
 * together for one header per group. updateListView swaps the backing list and triggers a rebind.
 */
package com.ixtavio.homestay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtavio.homestay.R;
import com.ixtavio.homestay.model.workbench.OwnerListBean;
import com.ixtavio.homestay.utils.ActivityUtil;
import com.ixtavio.homestay.view.workbench.ManageAssociationActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OwnerListAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<OwnerListBean.DataBean.ListBean> list;

    public OwnerListAdapter(Context context, List<OwnerListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        OwnerListBean.DataBean.ListBean bean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_owner, parent, false);
            holder.tvCatalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.civHead = (CircleImageView) convertView.findViewById(R.id.civ_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tvManage = (TextView) convertView.findViewById(R.id.tv_manage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For letters "a", "B", "b" the sections are 65, 66, 66. getPositionForSection(66) returns
        // 1, so row 1 shows the header "B" and row 2 hides it. The header text is getLetter() as
        // stored, not upper-cased.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            holder.tvCatalog.setVisibility(View.VISIBLE);
            holder.tvCatalog.setText(bean.getLetter());
        } else {
            // GONE is set explicitly because a recycled row may still show a header from its
            // earlier position.
            holder.tvCatalog.setVisibility(View.GONE);

        }
        holder.tvName.setText(bean.getUser_name());
        holder.tvPhone.setText(bean.getLogin_phone());

        Glide.with(context).load(bean.getAvatar())
                .error(context.getResources().getDrawable(R.drawable.ic_head))
                .into(holder.civHead);

        // The lambda captures this row's bean, so each rebind replaces the listener with one that
        // carries the current owner's id under "user_id".
        holder.tvManage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", bean.getId());
            ActivityUtil.go2Activity(context, ManageAssociationActivity.class, bundle);
        });


        return convertView;
    }


    //得到listview中首字母出现的位置
    @Override
    public int getPositionForSection(int catalog) {
        // Scans from the top, so the first match wins, and -1 means no item's letter starts with
        // that character. Every item needs a non-empty letter, because charAt(0) is read.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == catalog) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The char widens to int, so a section number is the character code of the upper-cased
        // first letter.
        return list.get(position).getLetter().toUpperCase().charAt(0);
    }

    public void updateListView(List<OwnerListBean.DataBean.ListBean> list) {
        // Keeps the caller's list itself, so the caller's later changes to it appear on the next
        // rebind.
        this.list = list;
        notifyDataSetChanged();
    }

    final static class ViewHolder {
        TextView tvCatalog;
        CircleImageView civHead;
        TextView tvName, tvPhone;
        TextView tvManage;
    }


}
