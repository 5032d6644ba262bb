/*
 * Holds four integer counts for an expert authorization request, each defaulting to zero.
 */
package com.syvoza.bean.circle_expert

class ExpertAuthRequestBean {
    var experience: Int = 0
    var userfull: Int = 0
    var fans: Int = 0
    var creation_total: Int = 0
}
