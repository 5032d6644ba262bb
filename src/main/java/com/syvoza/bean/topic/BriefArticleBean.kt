/*
 * Holds a short article summary: album id, optional album, article id, title and brief content.
 */
package com.syvoza.bean.topic

import com.syvoza.bean.AlbumBean

class BriefArticleBean {
    var album_id = 0
    var article_content_brief: String? = null
    var album: AlbumBean? = null
    var article_id: String? = null
    var article_title: String? = null
}
