/*
 * Declares the JSON conversions the app uses, so callers can serialize, build org.json trees and
 * parse typed objects without naming one library.
 */
package com.ym.base.tools.json

import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

interface IJson {

    fun toJsonString(objects: Any): String

    fun toJsonObject(string: String): JSONObject

    fun toJsonArray(string: String): JSONArray

    fun <T> parse(string: String, clazz: Class<T>): T

    fun <T> parse(string: String, type: Type): T

    fun toMap(string: String): Map<String, Any?>

    fun <T> toList(string: String, clazz: Class<T>): List<T>

}
