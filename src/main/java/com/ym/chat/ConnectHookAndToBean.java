/*
 * An empty class with no fields or methods.
 */
package com.ym.chat;

public class ConnectHookAndToBean {
}
