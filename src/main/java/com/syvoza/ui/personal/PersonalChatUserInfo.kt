/*
 * Gives chat history one view of a contact: id, name, avatar and source object.
 */
package com.syvoza.ui.personal

abstract class PersonalChatUserInfo {

    abstract fun extra(): Any

    abstract fun userAvatar(): String

    abstract fun userName(): String

    abstract fun userId() : String

}
