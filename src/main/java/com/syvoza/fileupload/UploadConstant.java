/*
 * Holds the status codes shared by the task, image and video tables, and the strings stored in a
 * task's type column.
 */
package com.syvoza.fileupload;

public class UploadConstant {

    /**
     * Returned by status lookups when no record exists for a path, and given to newly inserted
     * tasks.
     */
    public static final int UPLOAD_NOT_EXIST = -2;

    /**
     * 文件上传失败
     */
    public static final int UPLOAD_FAIL = -1;

    /**
     * 初始状态
     */
    public static final int UPLOAD_INIT = 0;

    /**
     * 上传成功
     */
    public static final int UPLOAD_SUCCESS = 1;


    /**
     * 问题的发布
     */
    public static final String UPLOAD_TYPE_QUESTION = "question";

    /**
     * 答案页的发布
     */
    public static final String UPLOAD_TYPE_ANSWER = "answer";

    /**
     * 文章的发布
     */
    public static final String UPLOAD_TYPE_ARTICLE = "article";

    /**
     * 状态的发布
     */
    public static final String UPLOAD_TYPE_MOMENT = "moment";
}
