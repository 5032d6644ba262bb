package com.ym.base.tools.html_parse;

import com.ym.base.tools.html_parse.bean.RCHtmlTagBean;

import java.util.List;

/**
 * Entry point for HTML parsing. A parser keeps its results, so each call uses a fresh one.
 */
public class RCHtmlParse {

    public static List<RCHtmlTagBean> parse(String html) {
        IRCHtmlParse parser = new RCHtmlParseV2();
        return parser.parse(html);
    }
}
