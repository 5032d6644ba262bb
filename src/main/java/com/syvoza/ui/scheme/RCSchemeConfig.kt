/*
 * Constants pairing the key "from" with the values first and second.
 */
package com.syvoza.ui.scheme

object RCSchemeConfig {
    const val KEY_QUOTE_LIST_FROM = "from"
    const val VALUE_QUOTE_LIST_FROM_FIRST = "first"
    const val VALUE_QUOTE_LIST_FROM_SECOND = "second"
}
