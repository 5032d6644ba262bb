/*
 * String key constants grouped in the nested classes Hook and ItemData, each holding a package key
 * and the keys of its values; nothing here has behaviour.
 */
package com.ym.chat;

public class Config {
    public static final class Extra {
        public static final class Hook {
            public static final String KEY_PACKAGE = "hook";
            public static final String KEY_USER_ID = "hook_user_id";
        }

        public static final class ItemData {
            public static final String KEY_PACKAGE = "item_data";
            public static final String KEY_DATA = "data";
            public static final String KEY_TYPE = "type";
        }
    }
}
