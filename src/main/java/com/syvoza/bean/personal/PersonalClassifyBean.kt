/*
 * Pairs a count with a label; as a data class, equality uses both fields.
 */
package com.syvoza.bean.personal

data class PersonalClassifyBean(val classifyCount: Int, val classifyLabel: String)
