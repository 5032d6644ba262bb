/*
 * Collects what the product detail page shows about one item: brand and wiki text, price lists,
 * image lists, certification lines, parsed HTML tags and welfare entries. It has only accessors.
 * Each has* boolean is set on its own, and no accessor derives it from the matching list, so the
 * code that fills this bean decides which sections appear. Every field stays null or false until
 * its setter is called.
 */
package com.syvoza.bean.product_detail;

import com.syvoza.bean.ImageBean;
import com.syvoza.bean.MatterBean;
import com.syvoza.bean.ProductWikiBrandBean;
import com.ym.base.tools.html_parse.bean.RCHtmlTagBean;

import java.util.List;

/**
 * 商品详情页Info结构
 */
public class ProductDetailTotalInfoBean {

    private ProductWikiBrandBean brand;
    private String specification;
    private String wikiImg;
    private List<String> wikiAuth;
    private String wikiEffect;
    private String wikiFeature;
    private String wikiName;
    private String wikiTitleName;
    /**
     * Exposed through getPrice and setPrice, not getMPrice, so a search for the field name will
     * not find its callers.
     */
    private List<ProductDetailPriceBean> mPrice;
    private List<MatterBean> otherPrice;
    private List<ImageBean> productImgs;
    private List<ImageBean> environmentImages;
    /**
     * The six flags from here down are plain booleans defaulting to false. None is computed from
     * the lists above, so a flag set true while its list is null or empty is not caught here.
     */
    private boolean hasPriceTab;
    private boolean hasExtraPrice;
    private boolean hasImageDetail;
    private boolean hasMedicineRecord;
    private boolean hasEnvironmentImages;
    private boolean hasBuyKnow;
    /**
     * Kept apart from wikiAuth; both are string lists, and nothing in this class links one to the
     * other.
     */
    private List<String> auth;
    private String recordTitle;
    /**
     * The parsed tag list and the raw htmlString are held side by side; setting one does not
     * update the other.
     */
    private List<RCHtmlTagBean> mHtmlTags;
    private String htmlString;
    /**
     * A free-form string, unlike the int codes in ProductDetailAdapterBean; no value is checked
     * here.
     */
    private String type;

    /**
     * Welfare entries reuse MatterBean, the same element type as otherPrice, and hasWelfare below
     * is set independently of this list.
     */
    private List<MatterBean> mWelfareBeanList;
    private boolean hasWelfare;

    public List<String> getAuth() {
        return auth;
    }

    public void setAuth(List<String> auth) {
        this.auth = auth;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public ProductWikiBrandBean getBrand() {
        return brand;
    }

    public void setBrand(ProductWikiBrandBean brand) {
        this.brand = brand;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getWikiImg() {
        return wikiImg;
    }

    public void setWikiImg(String wikiImg) {
        this.wikiImg = wikiImg;
    }

    public List<String> getWikiAuth() {
        return wikiAuth;
    }

    public void setWikiAuth(List<String> wikiAuth) {
        this.wikiAuth = wikiAuth;
    }

    public String getWikiEffect() {
        return wikiEffect;
    }

    public void setWikiEffect(String wikiEffect) {
        this.wikiEffect = wikiEffect;
    }

    public String getWikiFeature() {
        return wikiFeature;
    }

    public void setWikiFeature(String wikiFeature) {
        this.wikiFeature = wikiFeature;
    }

    public String getWikiName() {
        return wikiName;
    }

    public void setWikiName(String wikiName) {
        this.wikiName = wikiName;
    }

    public String getWikiTitleName() {
        return wikiTitleName;
    }

    public void setWikiTitleName(String wikiTitleName) {
        this.wikiTitleName = wikiTitleName;
    }

    public List<ProductDetailPriceBean> getPrice() {
        return mPrice;
    }

    public void setPrice(List<ProductDetailPriceBean> mPrice) {
        this.mPrice = mPrice;
    }

    public List<MatterBean> getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(List<MatterBean> otherPrice) {
        this.otherPrice = otherPrice;
    }

    /**
     * productImgs and environmentImages are separate ImageBean lists; hasImageDetail and
     * hasEnvironmentImages are never checked against them.
     */
    public List<ImageBean> getProductImgs() {
        return productImgs;
    }

    public void setProductImgs(List<ImageBean> productImgs) {
        this.productImgs = productImgs;
    }

    public List<ImageBean> getEnvironmentImages() {
        return environmentImages;
    }

    public void setEnvironmentImages(List<ImageBean> environmentImages) {
        this.environmentImages = environmentImages;
    }

    /**
     * Returns only the stored flag and does not inspect mPrice.
     */
    public boolean isHasPriceTab() {
        return hasPriceTab;
    }

    public void setHasPriceTab(boolean hasPriceTab) {
        this.hasPriceTab = hasPriceTab;
    }

    public boolean isHasExtraPrice() {
        return hasExtraPrice;
    }

    public void setHasExtraPrice(boolean hasExtraPrice) {
        this.hasExtraPrice = hasExtraPrice;
    }

    public boolean isHasImageDetail() {
        return hasImageDetail;
    }

    public void setHasImageDetail(boolean hasImageDetail) {
        this.hasImageDetail = hasImageDetail;
    }

    public boolean isHasMedicineRecord() {
        return hasMedicineRecord;
    }

    public void setHasMedicineRecord(boolean hasMedicineRecord) {
        this.hasMedicineRecord = hasMedicineRecord;
    }

    public boolean isHasEnvironmentImages() {
        return hasEnvironmentImages;
    }

    public void setHasEnvironmentImages(boolean hasEnvironmentImages) {
        this.hasEnvironmentImages = hasEnvironmentImages;
    }

    public boolean isHasBuyKnow() {
        return hasBuyKnow;
    }

    public void setHasBuyKnow(boolean hasBuyKnow) {
        this.hasBuyKnow = hasBuyKnow;
    }

    /**
     * This accessor keeps the m prefix (getmHtmlTags), while getPrice and getWelfareBeanList drop
     * it.
     */
    public List<RCHtmlTagBean> getmHtmlTags() {
        return mHtmlTags;
    }

    public void setmHtmlTags(List<RCHtmlTagBean> mHtmlTags) {
        this.mHtmlTags = mHtmlTags;
    }

    public String getHtmlString() {
        return htmlString;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the field's own list reference, so a caller that modifies the list changes this
     * bean's contents.
     */
    public List<MatterBean> getWelfareBeanList() {
        return mWelfareBeanList;
    }

    public void setWelfareBeanList(List<MatterBean> mWelfareBeanList) {
        this.mWelfareBeanList = mWelfareBeanList;
    }

    public boolean isHasWelfare() {
        return hasWelfare;
    }

    public void setHasWelfare(boolean hasWelfare) {
        this.hasWelfare = hasWelfare;
    }
}
