/*
 * Bottom-style dialog for entering a channel name and choosing one colour from a six-column grid.
 * Call initColor before setChooseColor or getSelectColor, since both read colorList and the
 * adapter that it fills. clickPosition records the chosen index; a tap on a cell or a string match
 * in setChooseColor sets it, and getSelectColor reads colorList at that index. Both buttons report
 * through DialogInterface.OnClickListener, passing this dialog and the button view's id.
 */
package com.ixtavio.homestay.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.R;
import com.ixtavio.homestay.adapter.CommonAdapter;
import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;
import com.ixtavio.homestay.model.roominfo.ColorListSelectBean;

import java.util.ArrayList;
import java.util.List;

public class AddChannelDialog extends Dialog {

    private Context mContext;
    private RecyclerView recyclerView;
    private CommonAdapter<ColorListSelectBean> adapter;
    private EditText etChannel;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    /**
     * Starts at 0, so with no tap and no match getSelectColor returns the first colour; with an
     * empty list that read throws IndexOutOfBoundsException.
     */
    private int clickPosition;
    List<ColorListSelectBean> colorList = new ArrayList<>();

    public AddChannelDialog(Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.layout_add_channel_dialog);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        etChannel = (EditText) findViewById(R.id.et_channel);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvTitle =  (TextView) findViewById(R.id.tv_title);
    }

    public void initColor(List<ColorListSelectBean> list){
        // colorList holds references to the same beans that the adapter renders from list, so
        // selection flags set through either one are seen by both.
        colorList.addAll(list);
        adapter = new CommonAdapter<ColorListSelectBean>(mContext, R.layout.item_channel_color,list) {
            @Override
            protected void convert(ViewHolder holder, ColorListSelectBean colorListSelectBean, int position) {
                // Color.parseColor accepts strings such as "#FF0000" and throws
                // IllegalArgumentException if the string cannot be parsed.
                holder.setBackgroundColor(R.id.iv_color, Color.parseColor(list.get(position).getColor()));
                if (list.get(position).isSelected()) {
                    holder.setVisible(R.id.iv_select, true);
                } else {
                    holder.setVisible(R.id.iv_select, false);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single choice: every bean is cleared, then only the tapped one is
                        // marked, and the whole grid is redrawn.
                        clickPosition = position;
                        for (ColorListSelectBean bean : list){
                            bean.setSelected(false);
                        }
                        list.get(position).setSelected(true);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Six colours per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,6));
    }
    //回显颜色
    public void setChooseColor(String color){
        // Matching uses exact string equality; if nothing matches, every cell is cleared and
        // clickPosition keeps its old value. An empty list skips the loop and the adapter call.
        if (colorList.size() > 0){
            for (int i = 0;i<colorList.size();i++){
                if (colorList.get(i).getColor().equals(color)) {
                    colorList.get(i).setSelected(true);
                    clickPosition = i;
                } else
                    colorList.get(i).setSelected(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
    public void setTitle(String text){
        tvTitle.setText(text);
    }
    public void setLeftButton(DialogInterface.OnClickListener clickListener){
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The which argument is the cancel view's id, not a DialogInterface button
                // constant.
                clickListener.onClick(AddChannelDialog.this,tvCancel.getId());
            }
        });
    }
    public void setRightButton(DialogInterface.OnClickListener clickListener){
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(AddChannelDialog.this,tvConfirm.getId());
            }
        });
    }
    public String getEditTextContent(){
        // Returns the trimmed text, e.g. "  web " gives "web"; blank input gives "".
        return !TextUtils.isEmpty(etChannel.getText().toString().trim()) ? etChannel.getText().toString().trim() : "";
    }
    public String getSelectColor() {
        return colorList.get(clickPosition).getColor();
    }
    public void setEditTextContent(String content){
        etChannel.setText(content);
    }
}
