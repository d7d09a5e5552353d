/*
 * Toggle view whose state flips on each click. It is drawn as a pill-shaped track, blue when on
 * and light grey when off, with a white thumb at the right or left end.
 */
package com.ixtavio.homestay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off toggle drawn as a rounded track with a round thumb; a tap flips it.
 */
public class Switch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final float density;
    private boolean checked;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // View's touch handling calls performClick only for clickable views, so without this taps
        // would not toggle.
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Redraws only on a real change. No callback is made, so callers read isChecked
        // themselves.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean performClick() {
        // The toggle happens before super, so OnClickListeners already see the new state.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 44 x 24dp unless the parent's spec says otherwise.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track keeps about a 1.8:1 shape inside the view. For 88 x 48px, h = min(48, 55) = 48
        // and w = 86.4, centred with 0.8px on each side.
        float h = Math.min(getHeight(), getWidth() / 1.6f);
        float w = h * 1.8f > getWidth() ? getWidth() : h * 1.8f;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        track.set(left, top, left + w, top + h);
        paint.setColor(checked ? Color.parseColor("#1890FF") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        // The thumb is 2dp smaller than the track's half height, so a rim of track shows around
        // it.
        float r = h / 2 - 2 * density;
        float cx = checked ? track.right - h / 2 : track.left + h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + h / 2, r, paint);
    }
}
