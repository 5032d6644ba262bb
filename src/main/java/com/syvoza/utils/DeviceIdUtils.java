/*
 * Fetches the device's supplementary identifiers (OAID, VAID, AAID) through MdidSdkHelper and
 * caches them in the "common" preference store, where the three getters read them back with "" as
 * the default. saveIds drives the flow: getSupplierDeviceId starts the SDK, and its listener
 * stores each id and then calls ClientModuleManager's getClientCollectFunction. Until a successful
 * callback has committed values, the getters return empty strings. A failure is reported either as
 * a known init result code turned into a message for onFailed, or as an exception caught and
 * logged in saveIds.
 */
package com.syvoza.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.syvoza.ui.home.ClientModuleManager;
import com.ym.base.BaseControlCenter;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.sp.SPManager;

public class DeviceIdUtils {

    /**
     * Preference keys shared by the getters and by the writes in saveIds; renaming one leaves
     * values already stored under the old key unread.
     */
    private static final String OAID = "oaid";
    private static final String VAID = "vaid";
    private static final String AAID = "aaid";

    /**
     * Returns "" when no value has been stored yet under the key, for example before saveIds has
     * received a supplier.
     */
    public static String getOaid() {
      return   SPManager.Companion.get("common").getString(OAID, "");
    }

    public static String getVaid() {
      return   SPManager.Companion.get("common").getString(VAID,"");
    }

    public static String getAaid() {
        return   SPManager.Companion.get("common").getString(AAID, "");
    }

    /**
     * Takes the context from BaseControlCenter, so callers need no Context of their own; the ids
     * are stored later, inside the listener, not before this method returns.
     */
    public static void saveIds() {
        Context mContext = BaseControlCenter.getContext();

        try {
            getSupplierDeviceId(mContext, new OnSupplierDeviceIdListener() {
                @Override
                public void onSuccess(IdSupplier supplier) {
                    String oaid = supplier.getOAID();
                    String vaid = supplier.getVAID();
                    String aaid = supplier.getAAID();
                    // TextUtils.isEmpty maps both null and "" to "", so the store never receives a
                    // null id; each key gets its own editor and a synchronous commit.
                    SPManager.Companion.get("common").editor().putString(OAID, TextUtils.isEmpty(oaid) ? "" : oaid).commit();
                    SPManager.Companion.get("common").editor().putString(VAID, TextUtils.isEmpty(vaid) ? "" : vaid).commit();
                    SPManager.Companion.get("common").editor().putString(AAID, TextUtils.isEmpty(aaid) ? "" : aaid).commit();
                    LogUtil.i("saveIds oaid :" + oaid + "vaid :" + vaid + "aaid " + aaid);
                    //获取是否开启客户端采集
                    ClientModuleManager.get().getClientCollectFunction();
                }

                @Override
                public void onFailed(String error) {
                    // Only logs, so any ids stored by an earlier successful call stay in place.
                    LogUtil.e("获取补充设备标识失败，失败原因为：" + error);
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while getSupplierDeviceId runs are logged with their stack trace
            // instead of reaching the caller.
            LogUtil.e("DeviceIdUtils saveIds 获取oaid内部错误");
            LogUtil.printStackTrace(e);
        }

    }

    public interface OnDeviceIdListener {
        public void onSuccess(String deviceId);
    }

    /**
     * onSuccess gets the supplier only when the SDK reports support, and the supplier is shut down
     * as soon as onSuccess returns, so implementations must read the ids inside that call.
     */
    public interface OnSupplierDeviceIdListener {
        public void onSuccess(IdSupplier idProvider);

        public void onFailed(String error);
    }

    /**
     * Starts the SDK the same way as getSupplierDeviceId and shuts the supplier down after the
     * support callback.
     */
    public static void getDeviceId(Context context, final OnDeviceIdListener listener) {
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (isSupport) {
                    supplier.getOAID();
                }
                if (supplier != null) {
                    supplier.shutDown();
                }
            }
        });
    }

    public static void getSupplierDeviceId(Context context, final OnSupplierDeviceIdListener listener) {
        int ret = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (isSupport) {
                    listener.onSuccess(supplier);
                }
                // The null check is separate from isSupport, so shutDown runs whenever a supplier
                // is handed over, whether or not the device is supported.
                if (supplier != null) {
                    supplier.shutDown();
                }
            }
        });

        // Turns four known init result codes into failure messages (unsupported manufacturer,
        // unsupported device, config file load error, reflection call error); every other code,
        // success included, falls to default and reports nothing here.
        switch (ret) {
            case 1008611:
                listener.onFailed("不支持的设备厂商");
                break;
            case 1008612:
                listener.onFailed("不支持的设备");
                break;
            case 1008613:
                listener.onFailed("加载配置文件出错");
                break;
            case 1008615:
                listener.onFailed("反射调用出错");
                break;
            default:
                break;
        }
    }
}
