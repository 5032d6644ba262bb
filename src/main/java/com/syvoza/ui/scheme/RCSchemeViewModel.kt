/*
 * Defines three Parcelable beans and a ViewModel whose public MutableLiveData fields any holder of
 * the ViewModel can read, observe or set. RCGetPriceBean carries four nullable strings for a price
 * request. RCChatBean carries a chat type, ids, an optional RCChatSchemaInfo and an optional
 * QuoteBean list. RCChatBean embeds RCChatSchemaInfo's bytes directly, so the two beans' write and
 * read code must stay in step. Each CREATOR reads fields in the same order that writeToParcel
 * wrote them, because Parcel data is positional.
 */
package com.syvoza.ui.scheme

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvoza.bean.DoctorBean
import com.syvoza.bean.scheme.QuoteBean
import com.syvoza.ui.scheme.bean.RCSchemeHospitalBean

class RCSchemeViewModel : ViewModel() {

    /**
     * Each field goes through writeString and readString, so a null id or key comes back as null.
     */
    data class RCGetPriceBean(
        var id: String?,
        var postKey: String?,
        var hospitalId: String?,
        var doctorId: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(postKey)
            parcel.writeString(hospitalId)
            parcel.writeString(doctorId)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RCGetPriceBean> = object : Parcelable.Creator<RCGetPriceBean> {
                // Reads must follow the order id, postKey, hospitalId, doctorId from
                // writeToParcel, or values land in the wrong fields.
                override fun createFromParcel(source: Parcel): RCGetPriceBean = RCGetPriceBean(
                    id = source.readString(),
                    postKey = source.readString(),
                    hospitalId = source.readString(),
                    doctorId = source.readString()
                )

                override fun newArray(size: Int): Array<RCGetPriceBean?> = arrayOfNulls(size)
            }
        }
    }

    enum class ChatType {
        HOSPITAL,
        DOCTOR,
        SCHEME_DETAIL,
        SCHEME,
    }

    data class RCChatBean(
        val chatType: ChatType,
        val projectId: String,
        var userId: String?,
        var imId: String?,
        var chatInfo: RCChatSchemaInfo?,
        var hospitals: MutableList<QuoteBean>?
    ) : Parcelable {

        /**
         * Writes chatType's name, projectId, userId and imId, then a 0/1 flag with chatInfo, then
         * a flag, count and items for hospitals. For two hospitals the tail is 1, 2, item, item,
         * and null hospitals is a single 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(chatType.name)
            writeString(projectId)
            writeString(userId)
            writeString(imId)
            // A leading flag marks whether the nullable field follows
            chatInfo?.let {
                writeInt(1)
                // chatInfo is written inline, with no class name in front, so the reader must call
                // RCChatSchemaInfo.CREATOR directly rather than readParcelable.
                it.writeToParcel(parcel, 0)
            } ?: writeInt(0)
            hospitals?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeParcelable(it, flags)
                }
            } ?: writeInt(0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RCChatBean> = object : Parcelable.Creator<RCChatBean> {
                override fun createFromParcel(source: Parcel): RCChatBean = source.run {
                    RCChatBean(
                        chatType = ChatType.valueOf(this.readString()!!),
                        projectId = readString()!!,
                        userId = this.readString(),
                        imId = this.readString(),
                        chatInfo = if (readInt() == 0) null else RCChatSchemaInfo.CREATOR.createFromParcel(
                            this
                        ),
                        hospitals = if (readInt() == 0) null else mutableListOf<QuoteBean>().run {
                            // A written count of 0 gives an empty list, which differs from the
                            // null case that the preceding flag marks. Each item is unwrapped with
                            // !!.
                            var size = readInt()
                            while (size != 0) {
                                add(
                                    readParcelable<QuoteBean>(
                                        RCChatBean::class.java.classLoader
                                    )!!
                                )
                                --size
                            }
                            this
                        }
                    )
                }

                override fun newArray(size: Int): Array<RCChatBean?> = arrayOfNulls(size)
            }
        }
    }

    data class RCChatSchemaInfo(
        val doctor: DoctorBean?,
        val hospital: RCSchemeHospitalBean?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable accepts null, and the matching readParcelable returns null, so both
            // fields round-trip without extra flags.
            parcel.writeParcelable(doctor, flags)
            parcel.writeParcelable(hospital, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RCChatSchemaInfo> = object : Parcelable.Creator<RCChatSchemaInfo> {
                override fun createFromParcel(source: Parcel): RCChatSchemaInfo = RCChatSchemaInfo(
                    doctor = source.readParcelable<DoctorBean>(
                        RCChatSchemaInfo::class.java.classLoader
                    ),
                    hospital = source.readParcelable<RCSchemeHospitalBean>(
                        RCChatSchemaInfo::class.java.classLoader
                    )
                )

                override fun newArray(size: Int): Array<RCChatSchemaInfo?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * getPrice returns this same instance, so writes through either name reach the same observers.
     */
    private val mGetPrice = MutableLiveData<RCGetPriceBean>()
    val getPrice: MutableLiveData<RCGetPriceBean>
        get() = mGetPrice
    /**
     * Every field here is a public MutableLiveData, so any holder of the ViewModel can set it and
     * all observers receive the latest value.
     */
    val mScrollToTop = MutableLiveData<Boolean>()
    val mTitleOffset = MutableLiveData<RCSchemeDetailTitleHelper.OffsetNode>()
    val mTitleHeight = MutableLiveData<Int>()
    val mChat = MutableLiveData<RCChatBean>()
}
