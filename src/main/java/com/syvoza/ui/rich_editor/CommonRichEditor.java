/*
 * Extends the WebView-based RichEditor with four additions: a context adjustment for older Android
 * versions, line breaks inserted through the editor's JavaScript, padding given in dp, and
 * insertion of a picked image framed by line breaks.
 */
package com.syvoza.ui.rich_editor;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.luck.picture.lib.entity.LocalMedia;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;

import jp.wasabeef.richeditor.RichEditor;

public class CommonRichEditor extends RichEditor {
    
    public CommonRichEditor(Context context) {
        super(getFixedContext(context));
    }
    
    public CommonRichEditor(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }
    
    public CommonRichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }
    
    /**
     * Below API 23 this returns a new context built from a default Configuration. From API 23 up,
     * the given context is returned unchanged. Every constructor passes its context through here
     * before the superclass receives it.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            //必须要加这一行才能在sdk 23以下的使用到包含String的资源。
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
    
    private void init() {
    }
    public void setNewLine(){
        // prepareInsert runs first so that the insertHTML call after it lands at the editor's
        // saved caret position.
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertHTML('<br></br>');");
    }
    
    /**
     * Arguments are in dp, and each one is converted to pixels before setPadding.
     */
    public void setPaddingParams(int left, int top, int right, int bottom) {
        setPadding(DensityUtil.dp2Px(left), DensityUtil.dp2Px(top),
                DensityUtil.dp2Px(right), DensityUtil.dp2Px(bottom));
    }
    
    public void insertProcessedImage(LocalMedia media) {
        String path = media.getPath();
        // From Android Q on, the path comes from getAndroidQToPath instead of getPath.
        if (android.os.Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            path = media.getAndroidQToPath();
        }
    
        LogUtil.d("图片原始路径：" + path);
        LogUtil.d("图片原始路径：" + path);
        setNewLine();
        // The alt text closes its own quote and adds a style attribute. The image is then at most
        // 80% wide and centred as a block.
        insertImage(path, "image\" style=\"max-width:80%;margin: 0 auto;float:center;display:block;");
        setNewLine();
    
        LogUtil.d("processSelectedImage:::" + getHtml());
        
    }
}
