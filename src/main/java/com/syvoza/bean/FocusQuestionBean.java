/*
 * Declares an empty class with no fields or methods.
 */
package com.syvoza.bean;

public class FocusQuestionBean {
}
