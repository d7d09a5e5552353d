/*
 * Spaces and paints dividers between RecyclerView items. getItemOffsets reserves a gap after each
 * item except the last, placed to its right in a horizontal LinearLayoutManager and below it
 * otherwise. onDraw then fills the same rectangles with the colour resource. Both methods use
 * isLast and isHorizontal, so the reserved gap and the painted area stay in step. The setters and
 * Builder return the object itself so they can be chained.
 */
package com.ixtavio.homestay.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of dividerHeight px after every item but the last, filled with a colour resource; works for
 * vertical and horizontal lists.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * While this is 0, onDraw paints nothing, but getItemOffsets still reserves the gap, so the
     * items stay spaced apart over a bare background.
     */
    private int dividerColorRes;
    /**
     * In pixels: the gap's height in vertical lists and its width in horizontal ones.
     */
    private int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration() {
        paint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration setDividerColor(int colorRes) {
        this.dividerColorRes = colorRes;
        return this;
    }

    public DividerItemDecoration setDividerHeight(int height) {
        this.dividerHeight = height;
        return this;
    }

    /**
     * Layout managers that are not LinearLayoutManager count as vertical. GridLayoutManager
     * extends LinearLayoutManager, so its orientation is read.
     */
    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    private static boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, positions 0 to 3 get a gap and position 4 (>= 5 - 1) does not. A view with
        // no adapter position, or a list with no adapter, is also treated as last.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            // The rectangle is set on every branch, so values it already holds cannot leak into
            // the offsets.
            outRect.set(0, 0, 0, 0);
        } else if (isHorizontal(parent)) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (dividerColorRes == 0 || dividerHeight <= 0) {
            return;
        }
        // The colour is resolved from the resource on each draw, using the RecyclerView's context.
        paint.setColor(ContextCompat.getColor(parent.getContext(), dividerColorRes));
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (horizontal) {
                // Draws inside the strip that getItemOffsets reserved to the right of the child.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            }
        }
    }

    /**
     * create returns the same decoration every time, so builder calls made after create still
     * change a decoration that may already be attached.
     */
    public static class Builder {
        private final DividerItemDecoration decoration = new DividerItemDecoration();

        public Builder(Context context) {
        }

        public Builder colorResId(int colorRes) {
            decoration.setDividerColor(colorRes);
            return this;
        }

        public Builder height(int height) {
            decoration.setDividerHeight(height);
            return this;
        }

        public DividerItemDecoration create() {
            return decoration;
        }
    }
}
