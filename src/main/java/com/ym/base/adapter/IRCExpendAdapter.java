/*
 * Requires implementers to supply a view through getNoMoreView, its only member.
 */
package com.ym.base.adapter;

import android.view.View;

public interface IRCExpendAdapter {

    View getNoMoreView();
}
