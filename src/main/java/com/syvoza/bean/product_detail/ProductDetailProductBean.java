/*
 * Parsed from the head of the product detail response. The prices are text and are shown as given,
 * the reservation count is an int, and the cat coin and instalment settings sit beside the option
 * list. The flash sale bean nests this one, so both pages share one product head.
 */
package com.syvoza.bean.product_detail;

import com.syvoza.bean.order.FqOptionBean;
import java.util.List;

/**
 * The product head of the product detail page: prices, area, reservations and instalment options.
 */
public class ProductDetailProductBean {
    private String name;
    private String price;
    /**
     * The earlier price, as text like price. Nothing here compares the two.
     */
    private String oldPrice;
    private String area;
    /**
     * A primitive int, so a missing key reads as 0 reservations.
     */
    private int reserveCount;
    /**
     * Cat coins, as a number text.
     */
    private String score;
    /**
     * Whether the product can be paid with cat coins.
     */
    private boolean scoreEnable;
    /**
     * Whether Huabei instalments are offered.
     */
    private boolean fq;
    /**
     * The instalment choices, each a FqOptionBean. The list is null when the response has no such
     * key.
     */
    private List<FqOptionBean> fqPption;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isScoreEnable() {
        return scoreEnable;
    }

    public void setScore(boolean scoreEnable) {
        this.scoreEnable = scoreEnable;
    }

    public boolean isFq() {
        return fq;
    }

    public void setFq(boolean fq) {
        this.fq = fq;
    }

    public List<FqOptionBean> getFqPption() {
        return fqPption;
    }

    public void setFqPption(List<FqOptionBean> fqPption) {
        this.fqPption = fqPption;
    }
}
