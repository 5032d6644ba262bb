/*
 * Holds an Int icon, a content text and a nullable point that defaults to 0.
 */
package com.syvoza.bean.personal

class PersonalExpandContentBean (val icon:Int, val content:String, val point:Int? = 0)
