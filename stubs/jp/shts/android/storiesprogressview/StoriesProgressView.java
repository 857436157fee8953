// Stand-in for StoriesProgressView (jp.shts.android.storiesprogressview, JitPack-only, not served here): a row of
// progress bars, one per story, filled one after another over the story duration on a Handler; the listener
// hears onNext when a story ends and onComplete after the last.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class StoriesProgressView extends LinearLayout {
    private static final int MAX = 1000;
    private static final long TICK = 50;

    public interface StoriesListener {
        void onNext();

        /**
         * Nothing in this stub calls onPrev, since it has no reverse() or skip(); in the library,
         * reverse() steps back one story and reports it through onPrev.
         */
        void onPrev();

        void onComplete();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StoriesListener listener;
    private long duration = 2000;
    private int current = -1;
    private long elapsed;
    private long last;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            elapsed += now - last;
            last = now;
            ProgressBar bar = (ProgressBar) getChildAt(current);
            bar.setProgress((int) Math.min(MAX, elapsed * MAX / duration));
            if (elapsed < duration) {
                handler.postDelayed(this, TICK);
            } else if (current + 1 < getChildCount()) {
                start(current + 1);
                if (listener != null) {
                    listener.onNext();
                }
            } else {
                running = false;
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }
    };

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        destroy();
        removeAllViews();
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(gap, 0, gap, 0);
            addView(bar, lp);
        }
    }

    public void setStoryDuration(long duration) {
        this.duration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void startStories(int from) {
        handler.removeCallbacks(tick);
        for (int i = 0; i < getChildCount(); i++) {
            ((ProgressBar) getChildAt(i)).setProgress(i < from ? MAX : 0);
        }
        if (from < getChildCount()) {
            start(from);
        }
    }

    private void start(int index) {
        current = index;
        elapsed = 0;
        last = SystemClock.uptimeMillis();
        running = true;
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            elapsed += SystemClock.uptimeMillis() - last;
            running = false;
        }
    }

    public void resume() {
        if (!running && current >= 0 && elapsed < duration) {
            last = SystemClock.uptimeMillis();
            running = true;
            handler.postDelayed(tick, TICK);
        }
    }

    public void destroy() {
        handler.removeCallbacks(tick);
        running = false;
        current = -1;
    }
}
