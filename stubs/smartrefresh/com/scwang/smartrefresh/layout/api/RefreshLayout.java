// Stand-in for SmartRefreshLayout 1.x (not served): the pull-to-refresh container as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
