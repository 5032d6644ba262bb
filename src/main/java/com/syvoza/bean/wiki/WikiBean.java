/*
 * Plain data holder for a short encyclopedia entry: id, name, description, highlight, target group
 * and a price range, with no logic beyond getters and setters.
 */
package com.syvoza.bean.wiki;

public class WikiBean {
    /**
     * wiki_id : 1
     * wiki_name : 凝胶填充术
     * describe : 描述
     * feature : 亮点
     * crowd : 人群
     * min_price : 36000
     * max_price : 42000
     */

    private String wiki_id;
    private String wiki_name;
    private String describe;
    private String feature;
    private String crowd;
    /**
     * Both prices are strings, so any comparison or arithmetic needs parsing first. The sample
     * above shows whole numbers such as 36000 and 42000.
     */
    private String min_price;
    private String max_price;

    public String getWiki_id() {
        return wiki_id;
    }

    public void setWiki_id(String wiki_id) {
        this.wiki_id = wiki_id;
    }

    public String getWiki_name() {
        return wiki_name;
    }

    public void setWiki_name(String wiki_name) {
        this.wiki_name = wiki_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }
}
