/*
 * Carries the payload of an AI skin-measurement chat message: an id and a user_name string held in
 * a nullable AiBean. encode writes the bean as a JSON object, and decode rebuilds it from such a
 * string. writeToParcel and the Parcel constructor, reached through CREATOR, move the same bean
 * across a Parcel as a single nested Parcelable.
 */
package com.ym.chat.message.body

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.ym.base.tools.json.JsonUtil

import kotlinx.android.parcel.Parcelize

import org.json.JSONObject

class RCIMMessageAiMeasureSkinBody() : RCIMMessageBody() {

    private var bean: AiBean? = null

    /**
     * With no bean the result is "{}". Otherwise both keys are written, e.g.
     * {"id":"7","user_name":"amy"}.
     */
    override fun encode(): String {

        if(this.bean == null) {
            return "{}"
        }else {
            val obj = JSONObject()
            obj.putOpt("id",this.bean?.id)
            obj.putOpt("user_name", this.bean?.user_name)
           return obj.toString()
        }
    }

    /**
     * A null input leaves the current bean as it was. optString fills absent keys with empty
     * strings, so even decoding "{}" sets a non-null bean.
     */
    override fun decode(data: String?) {
        if (data != null) {
            val obj = JsonUtil.toJsonObject(data)
            val id = obj.optString("id")
            val user = obj.optString("user_name")
            this.bean = AiBean(id, user)
        }
    }

    override fun getConversationListContent(context: Context?): CharSequence {
        return ""
    }

    @Parcelize
    data class AiBean (var id: String = "", var user_name: String = ""): Parcelable{
        override fun describeContents(): Int {
            return 0
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(bean, flags)
    }

    /**
     * Reads back exactly the one Parcelable that writeToParcel wrote. The AiBean class loader lets
     * the nested type be resolved.
     */
    constructor(source: Parcel) : this() {
        this.bean = source.readParcelable(AiBean::class.java.getClassLoader())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RCIMMessageAiMeasureSkinBody> = object : Parcelable.Creator<RCIMMessageAiMeasureSkinBody> {
            override fun createFromParcel(source: Parcel): RCIMMessageAiMeasureSkinBody {
                return RCIMMessageAiMeasureSkinBody(source)
            }

            override fun newArray(size: Int): Array<RCIMMessageAiMeasureSkinBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
