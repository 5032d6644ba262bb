/*
 * Holds a type, title and count, plus an optional list of expand content items that is null by
 * default.
 */
package com.syvoza.bean.personal

class PersonExpandBean (val type:Int,val title:String,val count:Int, val expandData:MutableList<PersonalExpandContentBean>? = null)
