// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), not served: what the layout is doing.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
