/*
 * Holds one image record: URLs, width and height, ids, type fields, name and creation time, with
 * numbers defaulting to zero.
 */
package com.syvoza.bean.topic

class CoverBean {
    var thumbnail_url: String? = null
    var image_type = 0
    var height = 0
    var image_id = 0
    var album_id = 0
    var width = 0
    var image_url: String? = null
    var laravel_through_key = 0
    var created_at: String? = null
    var type = 0
    var image_name: String? = null
}
