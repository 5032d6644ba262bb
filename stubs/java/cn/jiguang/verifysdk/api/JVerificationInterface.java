// Stand-in for the JIGUANG JVerification SDK (not served by the registry): only the members this app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * Carrier one-click login. No carrier gateway is reachable from here, so the SDK answers for
 * the device itself: init succeeds (8000), the number check succeeds (7000) and the login page
 * hands back a fresh login token (6000), which the app sends to its server. As a carrier's token
 * stands for the SIM's number, this one carries the device's phone number (setting {@code device.phone},
 * default 13800000001, a user of the shipped data): "jv." + base64url(number) + "." + a random part;
 * the API stand-in reads the number back out of it. Results are posted to the main thread.
 */
public class JVerificationInterface {

    private static final int CODE_INIT_SUCCESS = 8000;
    private static final int CODE_PRELOGIN_SUCCESS = 7000;
    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int EVENT_PAGE_CLOSED = 1;
    private static final int EVENT_PAGE_OPENED = 2;

    /** The device's phone number when the setting {@code device.phone} names none. */
    private static final String DEFAULT_PHONE = "13800000001";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static JVerifyUIConfig sPortraitConfig;
    private static JVerifyUIConfig sLandscapeConfig;
    /** Listener of the login page on screen; null when none is open. */
    private static AuthPageEventListener sPageListener;
    private static boolean sPageOpen;

    public static void init(Context context) {
        init(context, null);
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onResult(CODE_INIT_SUCCESS, "init success"));
        }
    }

    /**
     * One-click login works on this device.
     */
    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_PRELOGIN_SUCCESS, "preLogin success"));
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        setCustomUIWithConfig(config, null);
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
        sPortraitConfig = portraitConfig;
        sLandscapeConfig = landscapeConfig;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        loginAuth(context, autoFinish, listener, null);
    }

    /**
     * Opens the login page and reports the login token; with autoFinish the page closes after
     * the result, otherwise it stays until {@link #dismissLoginAuthActivity()}.
     */
    public static void loginAuth(Context context, final boolean autoFinish, final VerifyListener listener,
                                 final AuthPageEventListener eventListener) {
        final String operator = operator(context);
        sPageListener = eventListener;
        sPageOpen = true;
        MAIN.post(() -> {
            if (eventListener != null) {
                eventListener.onEvent(EVENT_PAGE_OPENED, "auth page opened");
            }
            if (listener != null) {
                String phone = System.getProperty("device.phone", DEFAULT_PHONE);
                String token = "jv." + Base64.getUrlEncoder().withoutPadding()
                        .encodeToString(phone.getBytes(StandardCharsets.UTF_8))
                        + "." + UUID.randomUUID().toString().replace("-", "");
                listener.onResult(CODE_LOGIN_SUCCESS, token, operator);
            }
            if (autoFinish) {
                dismissLoginAuthActivity();
            }
        });
    }

    public static void dismissLoginAuthActivity() {
        if (!sPageOpen) {
            return;
        }
        sPageOpen = false;
        final AuthPageEventListener listener = sPageListener;
        sPageListener = null;
        if (listener != null) {
            MAIN.post(() -> listener.onEvent(EVENT_PAGE_CLOSED, "auth page closed"));
        }
    }

    /**
     * Carrier of the SIM: CM (China Mobile), CU (China Unicom), CT (China Telecom), or "" when
     * it is none of them.
     */
    private static String operator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mccMnc = tm == null ? null : tm.getSimOperator();
        if (mccMnc == null) {
            return "";
        }
        switch (mccMnc) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CM";
            case "46001": case "46006": case "46009":
                return "CU";
            case "46003": case "46005": case "46011":
                return "CT";
            default:
                return "";
        }
    }
}
