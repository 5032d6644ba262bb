/*
 * Callback that gives BaseDialog.show the FragmentManager to use.
 */
package com.ym.base.dialog;

import androidx.fragment.app.FragmentManager;

public interface IGetFragmentManager {

    FragmentManager get();
}
