/*
 * An immutable pair of a folder string and a json string, both non-null.
 */
package com.syvoza.bean

data class LottieBean(
    val folder: String,
    val json: String,
)
