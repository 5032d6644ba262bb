/*
 * Holds one certification tag: its name, image URL and numeric id.
 */
package com.syvoza.bean.circle_expert

class CertAttrBean {
    var tag_name: String? = null
    var img_url: String? = null
    var tag_id: Int = 0
}
