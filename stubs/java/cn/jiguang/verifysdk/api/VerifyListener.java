// Stand-in for the JIGUANG JVerification SDK (not served by the registry): only the members this app calls.
package cn.jiguang.verifysdk.api;

/**
 * Result of {@link JVerificationInterface#loginAuth}: code 6000 carries the login token in
 * content; operator is the carrier (CM, CU or CT).
 */
public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
