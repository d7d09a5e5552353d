package com.ixtavio.homestay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtavio.homestay.adapter.recyclerView.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter with one item layout; subclasses fill each row in convert.
 * Its fields are private so that anonymous subclasses still see their enclosing class's names.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final Context adapterContext;
    private final int itemLayoutId;
    private List<T> items;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.adapterContext = context;
        this.itemLayoutId = layoutId;
        this.items = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(adapterContext).inflate(itemLayoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the given list itself (callers often pass the list already held) and redraws.
     */
    public void setData(List<T> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
