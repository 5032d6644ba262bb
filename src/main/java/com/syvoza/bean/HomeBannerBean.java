/*
 * Binds BaseMainBean to MainImageBean details, adding no members of its own.
 */
package com.syvoza.bean;

public class HomeBannerBean extends BaseMainBean<MainImageBean> {
}
