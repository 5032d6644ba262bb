/*
 * Declares three private boolean fields and no methods.
 */
package com.ym.base.widget.refresh;

public class Builder {
    private boolean count;
    private boolean enablePull;
    private boolean enableRefresh;


}
