// Stand-in for the JIGUANG JVerification SDK (not served by the registry): only the members this app calls.
package cn.jiguang.verifysdk.api;

/**
 * Result of {@link JVerificationInterface#preLogin}: code 7000 when the number was fetched.
 */
public interface PreLoginListener {

    void onResult(int code, String content);
}
