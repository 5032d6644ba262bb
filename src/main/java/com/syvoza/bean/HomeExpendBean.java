/*
 * Binds BaseMainBean to MainImageBean details, adding no members of its own.
 */
package com.syvoza.bean;

public class HomeExpendBean extends BaseMainBean<MainImageBean> {
}
