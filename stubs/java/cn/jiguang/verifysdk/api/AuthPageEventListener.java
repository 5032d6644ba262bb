// Stand-in for the JIGUANG JVerification SDK (not served by the registry): only the members this app calls.
package cn.jiguang.verifysdk.api;

/**
 * Events of the login authorisation page: cmd 1 closed, 2 opened.
 */
public interface AuthPageEventListener {

    void onEvent(int cmd, String msg);
}
