/*
 * Binds BaseMainBean to HomeTabLayoutDetailBean details, adding no members of its own.
 */
package com.syvoza.bean;

public class HomeTabLayoutBean extends BaseMainBean<HomeTabLayoutDetailBean> {
}
