/*
 * Reads image dimensions from the width and height query parameters of an image URL and derives a
 * scaled display height, and picks a name out of a space-separated address. When a parameter
 * repeats, the last value wins, converted by FormatUtil.formatPositiveInteger.
 */
package com.ym.base.tools;

import android.net.Uri;
import android.text.TextUtils;

import com.ym.base.bean.RCImageSize;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParseUtil {

    // 直辖市
    private static Set<String> unicipalitiesm = new HashSet<>(Arrays.asList("北京市", "上海市", "重庆市", "天津市"));

    /**
     * 从url中获取图片尺寸
     *
     * @param url 图片链接
     */
    public static RCImageSize parseImgSizeByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return new RCImageSize();
        }
        Uri uri = Uri.parse(url);
        RCImageSize size = new RCImageSize();
        List<String> widthParam = uri.getQueryParameters("width");
        if (widthParam.size() > 0) {
            size.setWidth(FormatUtil.formatPositiveInteger(widthParam.get(widthParam.size() - 1)));
        }

        List<String> heightParam = uri.getQueryParameters("height");
        if (heightParam.size() > 0) {
            size.setHeight(FormatUtil.formatPositiveInteger(heightParam.get(heightParam.size() - 1)));
        }
        return size;
    }

    /**
     * Scales the URL height by target/urlWidth, where target is imgWidth, or the screen width when
     * imgWidth is 0; integer maths multiplies first. Example: width=1080&height=720 with imgWidth
     * 540 gives 720*540/1080 = 360. A missing width returns 0 before any division.
     */
    public static int getHeightImgSizeByUrl(String url,int imgWidth) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Uri uri = Uri.parse(url);
        RCImageSize size = new RCImageSize();
        List<String> widthParam = uri.getQueryParameters("width");
        if (widthParam.size() > 0) {
            size.setWidth(FormatUtil.formatPositiveInteger(widthParam.get(widthParam.size() - 1)));

        }

        List<String> heightParam = uri.getQueryParameters("height");
        if (heightParam.size() > 0) {
            size.setHeight(FormatUtil.formatPositiveInteger(heightParam.get(heightParam.size() - 1)));
        }

        int imageWidth = size.getWidth(); //原图宽度
        int imageHeight = size.getHeight(); // 原图高度
        if (imageWidth == 0) {
            // 链接中没有宽度时无法按比例计算
            return 0;
        }
        int screenwidth = DensityUtil.getWidth();
        return imgWidth == 0 ? imageHeight * screenwidth / imageWidth : imageHeight * imgWidth / imageWidth;
    }

    /**
     * 根据有效地址，截取省份
     *
     * @param detailArea 有效地址
     * @return 城市
     */
    public static String parseProvinceByDetailArea(String detailArea) {
        if (TextUtils.isEmpty(detailArea)) {
            return "";
        }

        // Splits on runs of whitespace; e.g. 广东省 深圳市 南山区 returns the second token 深圳市, but 北京市 朝阳区
        // returns 北京市 because a municipality takes the province's place.
        String[] sr = detailArea.split("\\s+"); //广东省 深圳市 南山区
        if (CheckUtils.isEmpty(sr)) {
            return "";
        }

        if (unicipalitiesm.contains(sr[0])) {
            return sr[0];
        }

        if (sr.length > 1) {
            return sr[1];
        }

        // A single token that is not a municipality is returned as it is.
        return sr[0];
    }
}
