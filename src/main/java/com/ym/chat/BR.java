package com.ym.chat;

/**
 * A generated class to help keep track of resources for data binding. Resources here
 * are only needed at compile-time so that data binding logic can be generated properly.
 */
public class BR {
  public static final int _all = 0;

}
