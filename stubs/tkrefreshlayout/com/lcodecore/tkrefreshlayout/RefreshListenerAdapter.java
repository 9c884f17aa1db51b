/*
 * Stand-in for the pull-to-refresh library (com.lcodecore.tkrefreshlayout, not served by any
 * registry): what a list does when the user pulls it down or up.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
