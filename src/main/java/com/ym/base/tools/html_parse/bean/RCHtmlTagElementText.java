/*
 * Holds the styled content of one text run, the same builder the parser appends to.
 * getSpaceContent prepends one newline the first time it is called on non-empty content and
 * returns that same builder.
 */
package com.ym.base.tools.html_parse.bean;

import android.text.SpannableStringBuilder;

public class RCHtmlTagElementText extends RCHtmlTagElement {
    private SpannableStringBuilder content;
    private boolean isInsert=false;
    public SpannableStringBuilder getContent() {
        return content;
    }

    public SpannableStringBuilder getSpaceContent(){
        // The flag is set even when content is null or empty, so a later call never adds the
        // newline.
        if (!isInsert){
            isInsert=true;
            if (content!=null&&content.length()>0){
                content.insert(0,"\n");
            }
        }
        return content;
    }


    public void setContent(SpannableStringBuilder content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return TYPE_TXT;
    }
}
