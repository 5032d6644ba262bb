package com.ym.base.tools.html_parse;

import com.ym.base.tools.html_parse.bean.RCHtmlTagBean;

import java.util.List;

/**
 * Turns an HTML fragment into text and image items.
 */
public interface IRCHtmlParse {
    List<RCHtmlTagBean> parse(String html);
}
