// Stand-in for the JIGUANG JVerification SDK (not served by the registry): only the members this app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Click on a view the app added to the authorisation page.
 */
public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
