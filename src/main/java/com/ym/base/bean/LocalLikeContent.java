/*
 * Wraps a list of BaseLikeContent interest tags, stored as interest_tag, with a getter and setter.
 */
package com.ym.base.bean;

import java.util.List;

public class LocalLikeContent {
    private List<BaseLikeContent> interest_tag;

    public List<BaseLikeContent> getInterest_tag() {
        return interest_tag;
    }

    public void setInterest_tag(List<BaseLikeContent> interest_tag) {
        this.interest_tag = interest_tag;
    }
}
