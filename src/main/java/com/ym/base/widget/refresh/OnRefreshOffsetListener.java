/*
 * Receives the vertical drag direction and signed distance once a drag passes the threshold.
 */
package com.ym.base.widget.refresh;

public interface OnRefreshOffsetListener {
    void offsetChanged(boolean isPull, float offset);
}
