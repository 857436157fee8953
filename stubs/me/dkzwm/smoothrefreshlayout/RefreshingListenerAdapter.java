// Stand-in for SmoothRefreshLayout 1.3's RefreshingListenerAdapter (JitPack-only library, not served here).
package me.dkzwm.smoothrefreshlayout;

public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
    @Override
    public void onRefreshComplete(boolean isSuccessful) {
    }
}
