/*
 * Declares an empty class with no fields or methods, so it can only serve as a type.
 */
package com.syvoza.bean;

public class UserCountBean {
}
