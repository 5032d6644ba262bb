package com.syvoza.ui.rich_editor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对通过jp.wasabeef:richeditor-android编辑的富文本编辑器的
 * 正文进行处理
 */
public class RichEditorProcess {
    
    /**
     * Never returns null. Null or empty content gives an empty list. Quotes stay outside the
     * group, so src="a.jpg" yields a.jpg.
     */
    @NonNull
    public static ArrayList<String> filterAllImagesPath(String content) {
        ArrayList<String> images = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return images;
        }
        
        Pattern pattern = Pattern.compile("<img\\s+src=\"([^\"]+)\"");
        Matcher matcher = pattern.matcher(content);
        
        while (matcher.find()) {
            if (matcher.groupCount() >= 1) {
                String group = matcher.group(1);
                images.add(group);
            }
        }
        return images;
    }
    
    // 用<p>标签包裹每个img标签
    public static String wrapperPTagForContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        
        // The matcher scans the original text. The result is built in a separate buffer, so match
        // positions stay valid.
        Pattern pattern = Pattern.compile("<img\\s+src=\"[^>]+\">");
        Matcher matcher = pattern.matcher(content);
        StringBuffer buffer = new StringBuffer();
    
        while (matcher.find()) {
            if (matcher.groupCount() >= 0) {
                String group = matcher.group();
                // Only the current match is wrapped, so a tag that appears twice is wrapped once
                // at each of its positions.
                matcher.appendReplacement(buffer, Matcher.quoteReplacement("<p>" + group + "</p>"));
            }
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
    
    /**
    * @Action  将html格式的字符串中的img标签内容过滤出来放到list中
    * @param inputString
    * @return
    * List<String>
    */
    public static List<String> filterImgLabel(String inputString){
        List<String> list = new ArrayList<>();
        if(inputString == null){
            return list;
        }
        //定义HTML标签的正则表达式
        String regxpForImgTag="<img([^>]+)>";
        //创建图片的正则表达式对象
        Pattern patternForImage=Pattern.compile(regxpForImgTag);
        Matcher matcheForImage=patternForImage.matcher(inputString);
        while(matcheForImage.find()){
            list.add(matcheForImage.group(0));
        }
        return list;
    }
    
    /**
     * @Action  将html格式的字符串中的br标签内容过滤出来放到list中
     * @param inputString
     * @return
     * List<String>
     */
    public static List<String> filterBrLabel(String inputString){
        List<String> list = new ArrayList<>();
        if(inputString == null){
            return list;
        }
        //定义HTML标签的正则表达式
        String regxpForBrTag="<br>";
        //创建br标签的正则表达式对象
        Pattern patternForBr=Pattern.compile(regxpForBrTag);
        Matcher matcheForBr=patternForBr.matcher(inputString);
        while(matcheForBr.find()){
            list.add(matcheForBr.group(0));
        }
        return list;
    }
}
