// Stand-in for SmoothRefreshLayout 1.3 (me.dkzwm.smoothrefreshlayout, JitPack-only, not served here): a layout
// holding one content view; pulling down while the content is at its top, past the header's height, starts a
// refresh (OnRefreshListener.onRefreshBegin), and refreshComplete() closes the header again.
package me.dkzwm.smoothrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.smoothrefreshlayout.extra.IRefreshView;

public class SmoothRefreshLayout extends ViewGroup {
    private static final int MODE_REFRESH = 1;
    private static final int MODE_BOTH = 4;

    private IRefreshView header;
    private OnRefreshListener listener;
    private int mode = MODE_REFRESH;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public interface OnRefreshListener {
        void onRefreshBegin(boolean isRefresh);

        void onRefreshComplete(boolean isSuccessful);
    }

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IRefreshView view) {
        if (header != null) {
            removeView(header.getView());
        }
        header = view;
        addView(view.getView());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        header.onStatusChanged(IRefreshView.STATUS_COMPLETE);
        if (listener != null) {
            listener.onRefreshComplete(true);
        }
        moveTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull() {
        View content = content();
        // Only the pull-down refresh is modelled here: MODE_BOTH allows the same pull as
        // MODE_REFRESH, and there is no footer or load-more pull, while the library's MODE_BOTH
        // also loads more from the bottom.
        return header != null && !refreshing && (mode == MODE_REFRESH || mode == MODE_BOTH)
                && (content == null || !content.canScrollVertically(-1));
    }

    private void offset(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
        header.getView().setTranslationY(y);
    }

    private void moveTo(float y) {
        View content = content();
        if (content != null) {
            content.animate().translationY(y).setDuration(200).start();
        }
        header.getView().animate().translationY(y).setDuration(200).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        int headerHeight = header.getView().getHeight();
        float pulled = Math.max(0, Math.min((ev.getY() - downY) / 2, headerHeight * 2));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset(pulled);
                header.onStatusChanged(pulled >= headerHeight ? IRefreshView.STATUS_RELEASE : IRefreshView.STATUS_PULL);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled >= headerHeight) {
                    refreshing = true;
                    header.onStatusChanged(IRefreshView.STATUS_REFRESHING);
                    moveTo(headerHeight);
                    if (listener != null) {
                        listener.onRefreshBegin(true);
                    }
                    return true;
                }
                moveTo(0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveTo(0);
                return true;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        w = resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        h = resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        if (header != null) {
            header.getView().measure(MeasureSpec.makeMeasureSpec(w - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
    }
}
