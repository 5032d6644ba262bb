// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by the registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** The layout handed to refresh and load-more callbacks. */
public interface RefreshLayout {
}
