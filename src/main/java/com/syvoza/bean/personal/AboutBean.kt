/*
 * Pairs a title with a URL; as a data class it compares by both values.
 */
package com.syvoza.bean.personal

data class AboutBean (val title:String, val url:String)
