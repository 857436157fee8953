// Stand-in for SmoothRefreshLayout 1.3's ClassicHeader (JitPack-only library, not served here): a text line
// telling the pull/refresh status.
package me.dkzwm.smoothrefreshlayout.extra.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.dkzwm.smoothrefreshlayout.extra.IRefreshView;

/**
 * Text only here; the library's ClassicHeader also shows an arrow, a spinner and the last refresh
 * time.
 */
public class ClassicHeader extends FrameLayout implements IRefreshView {
    private static final String[] TEXTS = {"Pull down to refresh", "Release to refresh", "Refreshing...",
            "Refresh complete"};
    private final TextView text;

    public ClassicHeader(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setText(TEXTS[STATUS_PULL]);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStatusChanged(int status) {
        text.setText(TEXTS[status]);
    }
}
