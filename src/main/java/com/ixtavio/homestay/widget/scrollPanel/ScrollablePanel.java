/*
 * Lays out a PanelAdapter's grid as a header row above a vertical RecyclerView of rows. Like the
 * header, each row is a fixed first cell beside a horizontal RecyclerView. One shared scroll
 * listener on every horizontal list copies each horizontal move to the other lists, and each row
 * bound while scrolling is aligned to the header's position, so the columns stay lined up.
 * setPanelAdapter must come first, and notifyDataSetChanged re-binds the corner cell, the header
 * and the rows.
 */
package com.ixtavio.homestay.widget.scrollPanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 2-D grid built on RecyclerViews. Row 0 (headerRecyclerView plus the corner cell) stays on top and
 * column 0 stays on the left; the other cells scroll both ways, every row horizontally in step with
 * the header. Tapping the corner cell (0,0) calls the back listener.
 */
public class ScrollablePanel extends FrameLayout {

    /**
     * Also holds the horizontal position that rows are aligned to.
     */
    public RecyclerView headerRecyclerView;
    private final RecyclerView contentRecyclerView;
    private final FrameLayout firstItemView;
    private RecyclerView.ViewHolder firstItemHolder;
    private PanelAdapter panelAdapter;
    /**
     * Shared by all row lists, so a cell leaving one row can be reused in another. It is replaced
     * with each new adapter.
     */
    private RecyclerView.RecycledViewPool cellPool = new RecyclerView.RecycledViewPool();
    private OnBackClickListener onBackClickListener;
    /**
     * Set while this listener is moving other lists, so the onScrolled calls those moves cause
     * return at once instead of spreading the scroll again.
     */
    private boolean syncing;

    private final RecyclerView.OnScrollListener syncListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // When a drag starts on one list, flings still running on the others are stopped so
            // they do not pull the rows apart.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                for (RecyclerView other : horizontalLists()) {
                    if (other != recyclerView) {
                        other.stopScroll();
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (syncing) {
                return;
            }
            syncing = true;
            // Dragging row 3 by dx = 30 scrolls the header and every other attached row by 30.
            // Their own onScrolled calls see syncing and stop.
            if (dx != 0) {
                for (RecyclerView other : horizontalLists()) {
                    if (other != recyclerView) {
                        other.scrollBy(dx, 0);
                    }
                }
            } else if (recyclerView == headerRecyclerView) {
                // The header moved without a drag (scrollToPosition, relayout): line the rows up.
                for (RecyclerView other : horizontalLists()) {
                    if (other != recyclerView) {
                        alignToHeader(other);
                    }
                }
            }
            syncing = false;
        }
    };

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(headerRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        firstItemView = new FrameLayout(context);
        // A click on the corner cell (0,0) goes to the back listener when one is set.
        firstItemView.setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
        });
        headerRow.addView(firstItemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        headerRecyclerView = newHorizontalList(context);
        // The header list takes the width left after the corner cell.
        headerRow.addView(headerRecyclerView, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        contentRecyclerView = new RecyclerView(context);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The rows take the height below the header row.
        root.addView(contentRecyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * Replaces the adapter and rebuilds every cell from it.
     */
    public void setPanelAdapter(PanelAdapter panelAdapter) {
        // Must be set before bindFirstItem, which reads it.
        this.panelAdapter = panelAdapter;
        // A fresh pool keeps holders from the old adapter, whose view types may mean something
        // else, out of the new rows.
        cellPool = new RecyclerView.RecycledViewPool();
        // Dropping the holder forces the new adapter to create the corner cell.
        firstItemHolder = null;
        firstItemView.removeAllViews();
        bindFirstItem();
        // The header is row 0 of the grid without its pinned column.
        headerRecyclerView.setAdapter(new RowAdapter(0));
        contentRecyclerView.setAdapter(new ContentAdapter());
    }

    /**
     * Re-binds every cell from the current adapter.
     */
    public void notifyDataSetChanged() {
        // Does nothing before an adapter is set.
        if (panelAdapter == null) {
            return;
        }
        bindFirstItem();
        if (headerRecyclerView.getAdapter() != null) {
            headerRecyclerView.getAdapter().notifyDataSetChanged();
        }
        if (contentRecyclerView.getAdapter() != null) {
            contentRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void bindFirstItem() {
        // With no rows or no columns there is no corner cell, so the old one is removed.
        if (panelAdapter.getRowCount() <= 0 || panelAdapter.getColumnCount() <= 0) {
            firstItemView.removeAllViews();
            firstItemHolder = null;
            return;
        }
        firstItemHolder = bindFixedCell(firstItemView, firstItemHolder, 0);
    }

    /**
     * Puts cell (row, 0) into container, creating its holder when there is none of the right type.
     */
    private RecyclerView.ViewHolder bindFixedCell(FrameLayout container, RecyclerView.ViewHolder holder, int row) {
        int viewType = panelAdapter.getItemViewType(row, 0);
        // The container's tag holds the view type it was built for. A null holder, a missing tag
        // or a new type rebuilds the cell; otherwise the holder is only rebound. A type change
        // from 0 to 1, for example, replaces the view.
        if (holder == null || !Integer.valueOf(viewType).equals(container.getTag())) {
            container.removeAllViews();
            holder = panelAdapter.onCreateViewHolder(container, viewType);
            container.addView(holder.itemView);
            container.setTag(viewType);
        }
        panelAdapter.onBindViewHolder(holder, row, 0);
        return holder;
    }

    private RecyclerView newHorizontalList(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setItemAnimator(null);
        // Every horizontal list, header and rows alike, shares syncListener.
        list.addOnScrollListener(syncListener);
        return list;
    }

    /**
     * Rows are attached, recycled and rebound as the content scrolls, so the lists are collected
     * fresh on each call. Only attached rows are included, and the others are aligned when they
     * are bound.
     */
    private List<RecyclerView> horizontalLists() {
        List<RecyclerView> lists = new ArrayList<>();
        lists.add(headerRecyclerView);
        for (int i = 0; i < contentRecyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = contentRecyclerView.getChildViewHolder(contentRecyclerView.getChildAt(i));
            if (holder instanceof RowHolder) {
                lists.add(((RowHolder) holder).rowList);
            }
        }
        return lists;
    }

    /**
     * Copies the header's first visible column and its pixel offset. If column position 4 starts
     * 25px left of the header's padding, the list scrolls to position 4 with offset -25. Rows line
     * up this way only when a column's cells share the header's widths.
     */
    private void alignToHeader(RecyclerView list) {
        LinearLayoutManager header = (LinearLayoutManager) headerRecyclerView.getLayoutManager();
        int position = header.findFirstVisibleItemPosition();
        View first = header.findViewByPosition(position);
        // Before the header has laid out any item, there is nothing to copy.
        if (position == RecyclerView.NO_POSITION || first == null) {
            return;
        }
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position,
                first.getLeft() - headerRecyclerView.getPaddingLeft());
    }

    /**
     * Cells (row, 1..columnCount-1) of one row, using the panel adapter's own holders.
     */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Not final, because a recycled RowHolder's adapter is pointed at its new row on bind.
         */
        private int row;

        RowAdapter(int row) {
            this.row = row;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions skip column 0, which is drawn as the pinned cell, so position 0 is column
            // 1.
            return panelAdapter.getItemViewType(row, position + 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return panelAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            panelAdapter.onBindViewHolder(holder, row, position + 1);
        }

        @Override
        public int getItemCount() {
            // The column count minus the pinned column, never below 0.
            return Math.max(0, panelAdapter.getColumnCount() - 1);
        }
    }

    /**
     * Rows 1..rowCount-1, each a pinned cell (row, 0) beside a horizontal list of the other cells.
     */
    private class ContentAdapter extends RecyclerView.Adapter<RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // Rows also skip row 0, which is the header.
            int row = position + 1;
            // With no columns, the row has no pinned cell.
            holder.firstHolder = panelAdapter.getColumnCount() > 0
                    ? bindFixedCell(holder.firstCell, holder.firstHolder, row) : null;
            holder.rowAdapter.row = row;
            // The row's cells are bound again for the new row index.
            holder.rowAdapter.notifyDataSetChanged();
            // A recycled row may carry another row's scroll position, so it is aligned to the
            // header as it is bound.
            alignToHeader(holder.rowList);
        }

        @Override
        public int getItemCount() {
            // The row count minus the header row, never below 0.
            return Math.max(0, panelAdapter.getRowCount() - 1);
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final FrameLayout firstCell;
        final RecyclerView rowList;
        /**
         * Starts at row 1, and ContentAdapter sets the real row on every bind.
         */
        final RowAdapter rowAdapter = new RowAdapter(1);
        RecyclerView.ViewHolder firstHolder;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout rowView = (LinearLayout) itemView;
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            // The row is as wide as the panel, so the row list can fill what the first cell
            // leaves.
            rowView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            firstCell = new FrameLayout(context);
            rowView.addView(firstCell, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            rowList = newHorizontalList(context);
            // Row lists share the panel's pool, while the header keeps its own default pool.
            rowList.setRecycledViewPool(cellPool);
            rowList.setAdapter(rowAdapter);
            rowView.addView(rowList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
