/*
 * Implements IJson by splitting the work between two libraries. The org.json types build and print
 * tree-style JSONObject and JSONArray values, while fastjson converts between JSON text and
 * arbitrary Java objects, maps and lists. The tree builders absorb malformed input and hand back
 * empty containers. The fastjson-backed parse, toMap and toList calls have no catch, so any
 * exception they raise reaches the caller.
 */
package com.ym.base.tools.json

import com.ym.base.tools.LogUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class FastJsonImpl : IJson {
    override fun toJsonString(objects: Any): String {
        // org.json values already print themselves as JSON text, so only other objects go through
        // fastjson's serializer.
        return when (objects) {
            is JSONObject -> {
                objects.toString()
            }
            is JSONArray -> {
                objects.toString()
            }
            else -> {
                com.alibaba.fastjson.JSONObject.toJSONString(objects)
            }
        }
    }

    override fun toJsonObject(string: String): JSONObject {
        return try {
            JSONObject(string)
        } catch (e: JSONException) {
            // Malformed text is logged and replaced by an empty object, so callers get {} rather
            // than an exception.
            LogUtil.printStackTrace(e)
            JSONObject()
        }
    }

    override fun toJsonArray(string: String): JSONArray {
        return try {
            JSONArray(string)
        } catch (e: JSONException) {
            LogUtil.printStackTrace(e)
            JSONArray()
        }
    }

    override fun <T> parse(string: String, clazz: Class<T>): T {
        return com.alibaba.fastjson.JSONObject.parseObject(string, clazz)
    }

    override fun <T> parse(string: String, type: Type): T {
        return com.alibaba.fastjson.JSONObject.parseObject(string, type)
    }

    override fun toMap(string: String): Map<String, Any?> {
        // Keys are turned into strings with toString() and copied into a new mutable map; null
        // values are kept.
        val result = mutableMapOf<String, Any?>()
        val parsedMap: Map<*, *> = com.alibaba.fastjson.JSONObject.parseObject(string, Map::class.java)
        parsedMap.forEach {
            result[it.key.toString()] = it.value
        }
        return result
    }

    override fun <T> toList(string: String, clazz: Class<T>): List<T> {
        // A null result from fastjson becomes an empty list, which keeps the non-null return type.
        return com.alibaba.fastjson.JSONObject.parseArray(string, clazz) ?: arrayListOf()
    }
}
