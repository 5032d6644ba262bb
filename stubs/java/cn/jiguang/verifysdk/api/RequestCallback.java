// Stand-in for the JIGUANG JVerification SDK (not served by the registry): only the members this app calls.
package cn.jiguang.verifysdk.api;

/**
 * Result of an SDK request, e.g. code 8000 from {@link JVerificationInterface#init}.
 */
public interface RequestCallback<T> {

    void onResult(int code, T msg);
}
