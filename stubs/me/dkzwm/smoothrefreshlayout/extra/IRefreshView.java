// Stand-in for SmoothRefreshLayout 1.3's IRefreshView (JitPack-only library, not served here): a header that
// shows the pull/refresh status.
package me.dkzwm.smoothrefreshlayout.extra;

import android.view.View;

public interface IRefreshView {
    int STATUS_PULL = 0;
    int STATUS_RELEASE = 1;
    int STATUS_REFRESHING = 2;
    int STATUS_COMPLETE = 3;

    View getView();

    void onStatusChanged(int status);
}
