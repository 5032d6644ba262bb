/*
 * Wraps the Logger library and android.util.Log, and each method drops its message unless debug
 * mode was on when the class loaded. isDebug is read once from BaseControlCenter at class
 * initialisation, so a later change to the debug flag has no effect here. Tagged overloads call
 * Logger.t(TAG) to set a one-off tag before printing. e2 and e3 bypass Logger and split long
 * messages into fixed-size chunks for logcat.
 */
package com.ym.base.tools;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.ym.base.BaseControlCenter;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LogUtil {

    private static boolean isDebug = BaseControlCenter.isDebug();

    public static void e(String s) {
        if (!isDebug) {
            return;
        }
        Logger.e(s);
    }

    public static void e(@NonNull String TAG, String message) {
        if (!isDebug) {
            return;
        }
        Logger.t(TAG).e(message);
    }


    /**
     * A null or empty tag or message prints nothing. Messages over 3072 chars go out as 3072-char
     * pieces in order, the rest last; e.g. 7000 chars print as 3072, 3072 and 856.
     */
    public static void e2(final String tag, String msg) {
        if (!isDebug) {
            return;
        }
        final int MAX_STR_LENGTH = 3 * 1024; //单条日志的长度上限，超出则分段输出

        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        if (msg.length() <= MAX_STR_LENGTH) {
            Log.e(tag, msg);
        } else {
            String temp;
            // msg is reassigned to the unprinted tail on each pass, so the loop stops once at most
            // 3072 chars remain.
            while (msg.length() > MAX_STR_LENGTH) {
                temp = msg.substring(0, MAX_STR_LENGTH);
                msg = msg.substring(MAX_STR_LENGTH);
                Log.e(tag, temp);
            }
            Log.e(tag, msg);
        }
    }


    /**
     * Same chunking as e2 with 2000-char pieces, working on a copy because msg is final; exactly
     * 2000 chars still go out as one line. Example: 4500 chars print 2000, 2000 and 500.
     */
    public static void e3(final String tag, final String msg) {
        if (!isDebug) {
            return;
        }
        final int MAX_STR_LENGTH = 2000;
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        if (msg.length() < MAX_STR_LENGTH || msg.length() == MAX_STR_LENGTH) {
            Log.e(tag, msg);
        } else {
            String temp;
            String msgTemp = msg;
            while (msgTemp.length() > MAX_STR_LENGTH) {
                temp = msgTemp.substring(0, MAX_STR_LENGTH);
                msgTemp = msgTemp.substring(MAX_STR_LENGTH);
                Log.e(tag, temp);
            }
            Log.e(tag, msgTemp);
        }


    }

    public static void i(String s) {
        if (!isDebug) {
            return;
        }

        Logger.i(s);
    }

    public static void i(@NonNull String TAG, String message) {
        if (!isDebug) {
            return;
        }

        Logger.t(TAG).i(message);
    }


    // For Logger

    public static void d(String debug) {
        if (!isDebug) {
            return;
        }

        Logger.d(debug);
    }

    public static void d(@NonNull String TAG, String message) {
        if (!isDebug) {
            return;
        }

        Logger.t(TAG).d(message);
    }


    /**
     * The List, Set, Array and Map overloads pass the object to Logger.d(Object) and add only the
     * debug gate and the optional tag.
     */
    public static void List(@Nullable List list) {
        if (!isDebug) {
            return;
        }

        Logger.d(list);
    }

    public static void List(@NonNull String TAG, @Nullable List list) {
        if (!isDebug) {
            return;
        }
        Logger.t(TAG).d(list);
    }

    public static void Set(@Nullable Set set) {
        if (!isDebug) {
            return;
        }

        Logger.d(set);
    }

    public static void Set(@NonNull String TAG, @Nullable Set set) {
        if (!isDebug) {
            return;
        }
        Logger.t(TAG).d(set);
    }

    public static void Array(@Nullable Array array) {
        if (!isDebug) {
            return;
        }

        Logger.d(array);
    }

    public static void Array(@NonNull String TAG, @Nullable Array array) {
        if (!isDebug) {
            return;
        }
        Logger.t(TAG).d(array);
    }

    /**
     * Logger pretty-prints the JSON text.
     */
    public static void Json(@NonNull String json) {
        if (!isDebug) {
            return;
        }

        Logger.json(json);
    }

    public static void Json(@NonNull String TAG, @NonNull String json) {
        if (!isDebug) {
            return;
        }

        Logger.t(TAG).json(json);
    }

    public static void Map(@Nullable Map map) {
        if (!isDebug) {
            return;
        }
        Logger.d(map);
    }

    public static void Map(@NonNull String TAG, @Nullable Map map) {
        if (!isDebug) {
            return;
        }
        Logger.t(TAG).d(map);
    }

    public static void Xml(@NonNull String xml) {
        if (!isDebug) {
            return;
        }

        Logger.xml(xml);
    }

    public static void Xml(@NonNull String TAG, @NonNull String xml) {
        if (!isDebug) {
            return;
        }

        Logger.t(TAG).xml(xml);
    }

    /**
     * Stack traces are printed only in debug mode; otherwise the throwable is ignored.
     */
    public static void printStackTrace(Throwable e) {
        if (isDebug) {
            e.printStackTrace();
        }
    }
}
