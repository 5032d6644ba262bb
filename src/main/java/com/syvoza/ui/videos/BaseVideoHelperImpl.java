/*
 * Abstract IVideoController base that only stores the registered rendering-start listener in a
 * protected field for subclasses to use.
 */
package com.syvoza.ui.videos;

public abstract class BaseVideoHelperImpl implements IVideoController {
    protected AliVideoListHelper.OnRenderingStartListener onRenderingStartListener;

    @Override
    public void registerRenderingStartListener(AliVideoListHelper.OnRenderingStartListener onRenderingStartListener){
        this.onRenderingStartListener = onRenderingStartListener;
    }
}
