// Stand-in for SlideToggleView (cn.onlyloveyd.slidetoggleview.SlideToggleView): a block slid across the view; a full slide opens it.
package cn.onlyloveyd.slidetoggleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlideToggleView extends View {

    public interface SlideToggleListener {

        void onBlockPositionChanged(SlideToggleView view, int left, int total, int slide);

        void onSlideOpen(SlideToggleView view);
    }

    private final Paint mBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBlockRect = new RectF();
    private SlideToggleListener mListener;
    private int mBlockLeft;
    private int mDownLeft;
    private float mDownX;
    private boolean mDragging;

    public SlideToggleView(Context context) {
        this(context, null);
    }

    public SlideToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBlockPaint.setColor(Color.WHITE);
    }

    public void setSlideToggleListener(SlideToggleListener listener) {
        mListener = listener;
    }

    private int total() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = getHeight() / 10f;
        mBlockRect.set(mBlockLeft + inset, inset, mBlockLeft + getHeight() - inset, getHeight() - inset);
        canvas.drawRoundRect(mBlockRect, inset, inset, mBlockPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = event.getX() >= mBlockLeft && event.getX() <= mBlockLeft + getHeight();
                if (mDragging) {
                    mDownX = event.getX();
                    mDownLeft = mBlockLeft;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    moveBlock((int) (mDownLeft + event.getX() - mDownX));
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mBlockLeft >= total()) {
                    if (mListener != null) {
                        mListener.onSlideOpen(this);
                    }
                } else {
                    moveBlock(0);
                }
                return true;
            default:
                return mDragging;
        }
    }

    private void moveBlock(int left) {
        left = Math.max(0, Math.min(total(), left));
        if (left != mBlockLeft) {
            mBlockLeft = left;
            invalidate();
            if (mListener != null) {
                mListener.onBlockPositionChanged(this, 0, total(), left);
            }
        }
    }
}
