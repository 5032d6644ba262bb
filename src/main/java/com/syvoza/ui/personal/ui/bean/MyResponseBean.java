/*
 * Declares an empty type with no fields or methods.
 */
package com.syvoza.ui.personal.ui.bean;

public class MyResponseBean {
}
