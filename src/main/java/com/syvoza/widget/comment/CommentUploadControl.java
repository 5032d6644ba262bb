/*
 * Publishes comments, replies to comments and replies to replies, first showing each new entry in
 * the list at once and then sending it to the server in a task handed to ThreadUtil.async. Each
 * public method builds a local bean flagged as local, stamped with the signed-in user from
 * createCurrentUser and the time from FORMAT, and gives it to an adapter or the registered
 * OnCommentCallback. It then fills a string form map and, inside the task, uploads any chosen
 * images through asyncUploadImages and calls the matching CommonApiService endpoint. The outcome
 * reaches the caller only through CommentCallback.commentIsSucCallback, with true for a successful
 * response and false for an error response or IOException.
 */
package com.syvoza.widget.comment;

import android.os.Looper;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.adapter.CommentReplyAdapter;
import com.syvoza.adapter.CommentViewAdapter;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.CommentContentBean;
import com.syvoza.bean.CommentReplyBean;
import com.syvoza.bean.CommentReplyDetailBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.fileupload.FileUploadApiService;
import com.syvoza.tools.ClickRegisterHelperImpl;
import com.syvoza.ui.common.CommonApiService;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpClient;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.ThreadUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;

import java.util.Optional;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

// 正常逻辑的发布评论操作 在这里处理
public class CommentUploadControl {
    /**
     * Shared static formatter giving local time strings such as "yyyy-MM-dd HH:mm:ss" in the
     * default locale, used as created_at on every locally shown comment or reply.
     */
    private static SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Each call returns a new instance, so each caller gets its own callback registry in
     * mCommonCallback.
     */
    public static CommentUploadControl create() {
        return new CommentUploadControl();
    }

    /**
     * Registry for OnCommentCallback listeners; sendComment hands its locally built comment to
     * whatever get() returns here instead of touching the adapter itself.
     */
    public ClickRegisterHelperImpl<OnCommentCallback> mCommonCallback = ClickRegisterHelperImpl.create(OnCommentCallback.class);


    /**
     * 发表只有文字图片的评论
     *
     * @param commentsList   列表 需要本地操作的
     * @param relation_id    id
     * @param relation_type  type
     * @param comment_string 评论内容
     * @param choiceImage    需要上传的图片
     */
    public void sendComment(List<CommentBean> commentsList,
                            CommentViewAdapter commentAdapter,
                            final String relation_id, final String relation_type,
                            final String comment_string, final List<LocalMedia> choiceImage
            , final CommentCallback commonCallback) {
        // The local preview is built only when an adapter is passed; the network request below is
        // sent either way.
        if (commentAdapter != null) {
            CommentBean comment = new CommentBean();
            comment.setLocal(true);
            comment.setUser(createCurrentUser());
            comment.setCreated_at(FORMAT.format(System.currentTimeMillis()));

            CommentContentBean commentContent = new CommentContentBean();
            comment.setComment(commentContent);
            commentContent.setComment_content(comment_string);
            ArrayList<ImageBean> images = new ArrayList<>();
            commentContent.setImages(images);

            // Local image entries use the on-device path as the full image and the compressed path
            // as the thumbnail, so the preview shows before any upload finishes.
            if (!CheckUtils.isEmpty(choiceImage)) {
                // 本地显示选中的图片
                for (LocalMedia choice : choiceImage) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setImage_url(choice.getPath());
                    imageBean.setThumbnail_url(choice.getCompressPath());
                    images.add(imageBean);
                }
            }

            mCommonCallback.get().onSendComment(comment);
        }

        // Form fields for the create-comment request; the map is final so the background task can
        // add the "images" field after uploading.
        final Map<String, String> finalMap = new HashMap<>();
        finalMap.put("relation_id", relation_id);
        finalMap.put("relation_type", relation_type);
        finalMap.put("comment_content", comment_string);

        new SoftReference<>(commentAdapter);
        ThreadUtil.async(() -> {
            try {
                // Runs inside the async task, which asyncUploadImages requires: called on the main
                // thread it uploads nothing and returns an empty list.
                List<ImageUploadBean> imageBean = asyncUploadImages(choiceImage);
                //有可能要上传图片
                if (!CheckUtils.isEmpty(imageBean)) {
                    // The images field is a JSON array of the upload results and is left out
                    // entirely when no upload succeeded, so a text-only comment sends just three
                    // fields.
                    finalMap.put("images", JsonUtil.toJsonString(imageBean));
                }
                // The call is executed synchronously on the task's thread; a non-2xx response
                // reports false, while a network failure lands in the catch below.
                Response<?> response = HttpClient.create(CommonApiService.class).syncCreateComment(finalMap).execute();
                if (response.isSuccessful()) {
                    if (commonCallback == null) return;
                    commonCallback.commentIsSucCallback(true);
                } else {
                    if (commonCallback == null) return;
                    commonCallback.commentIsSucCallback(false);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (commonCallback != null) {
                    commonCallback.commentIsSucCallback(false);
                }
            }
        });
    }


    /**
     * 评论回复 需要使用
     *
     * @param commentBeanList   评论列表
     * @param comment_id        comment_id
     * @param reply_string      回复数据
     * @param commonCallback    回调是否成功
     * @param choiceImage       reply img
     */
    public void reply(final List<CommentBean> commentBeanList,
                      final CommentViewAdapter commentAdapter,
                      final String comment_id, String reply_string,
                      final List<LocalMedia> choiceImage, final CommentCallback commonCallback) {
        // 找到对应的评论 插入回复数据 操作adapter
        int position = -1;
        // Looks for the server-side comment with the given id so the reply can be shown under it
        // without reloading the list.
        if (commentBeanList != null & commentAdapter != null) {
            for (CommentBean commentBean : commentBeanList) {
                CommentContentBean commentContent = commentBean.getComment();
                // position is raised before the skip check so it always equals the bean's index in
                // commentBeanList; with [local, A, B] and B as the target it ends at 2.
                position++;
                // Local comments have no server id yet and beans without content cannot match, so
                // both are passed over.
                if (commentBean.isLocal() || commentContent == null) continue;
                if (TextUtils.equals(commentContent.getComment_id(), comment_id)) {

                    // 上来先更新评论数据
                    commentContent.setReply_count(commentContent.getReply_count() + 1);

                    // A comment with no reply list yet gets a new one attached, so the adapter
                    // sees the added reply.
                    List<CommentReplyBean> replyList = commentBean.getReply();
                    if (replyList == null) {
                        replyList = new ArrayList<>();
                        commentBean.setReply(replyList);
                    }

                    CommentReplyBean reply = new CommentReplyBean();
                    reply.setUser(createCurrentUser());
                    reply.setReply_content(reply_string);
                    replyList.add(reply);
                    // Only the matched row is refreshed, at the index worked out above.
                    commentAdapter.refreshNotifyItemChanged(position);
                    break;
                }
            }
        }


        // Reply requests carry the parent comment id and the text; images are added later only if
        // any uploads succeed.
        final Map<String, String> finalMap = new HashMap<>();
        finalMap.put("comment_id", comment_id);
        finalMap.put("reply_content", reply_string);

        new SoftReference<>(commentAdapter);
        ThreadUtil.async(new Runnable() {
            @Override
            public void run() {
                try {

                    // Images are uploaded in the background task before the reply request, and
                    // their results go into the same form map.
                    List<ImageUploadBean> imageBean = asyncUploadImages(choiceImage);
                    if (!CheckUtils.isEmpty(imageBean)) {
                        finalMap.put("images", JsonUtil.toJsonString(imageBean));
                    }

                    // Same success and failure reporting as sendComment, but against the
                    // create-reply endpoint.
                    Response<?> response = HttpClient.create(CommonApiService.class).syncCreateReply(finalMap).execute();
                    if (response.isSuccessful()) {
                        if (commonCallback != null) {
                            commonCallback.commentIsSucCallback(true);
                        }
                    } else {
                        if (commonCallback != null) {
                            commonCallback.commentIsSucCallback(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (commonCallback != null) {
                        commonCallback.commentIsSucCallback(false);
                    }
                }
            }
        });
    }


    /**
     * Variant for the reply-detail screen: the new reply is shown as a CommentReplyDetailBean at
     * the top of a CommentReplyAdapter, and the request sent is the same as in the other reply
     * method.
     */
    public void reply(final List<CommentReplyDetailBean> commentBeanList,
                      final CommentReplyAdapter commentAdapter,
                      final String comment_id, final String reply_string,
                      final List<LocalMedia> choiceImage, final CommentCallback commonCallback) {
        // 插入回复数据 操作adapter
        if (commentBeanList != null && commentAdapter != null) {
            // Marked local and timestamped like a new comment, so it can be told apart from
            // replies loaded from the server.
            CommentReplyDetailBean detailBean = new CommentReplyDetailBean();
            detailBean.setLocal(true);
            detailBean.setCreated_at(FORMAT.format(System.currentTimeMillis()));
            CommentReplyBean reply = new CommentReplyBean();
            reply.setUser(createCurrentUser());
            reply.setReply_content(reply_string);
            // The detail bean and its reply share one user object built from the current user.
            detailBean.setUser(reply.getUser());
            detailBean.setReply(reply);
            // Inserted at index 0, so the newest reply appears first; commentBeanList is only
            // checked for null and is not changed here.
            commentAdapter.addData(0, detailBean);

        }

        final Map<String, String> finalMap = new HashMap<>();
        finalMap.put("comment_id", comment_id);
        finalMap.put("reply_content", reply_string);

        new SoftReference<>(commentAdapter);
        ThreadUtil.async(new Runnable() {
            @Override
            public void run() {
                try {

                    List<ImageUploadBean> imageBean = asyncUploadImages(choiceImage);
                    if (!CheckUtils.isEmpty(imageBean)) {
                        finalMap.put("images", JsonUtil.toJsonString(imageBean));
                    }

                    Response<?> response = HttpClient.create(CommonApiService.class).syncCreateReply(finalMap).execute();
                    if (response.isSuccessful()) {
                        if (commonCallback != null) {
                            commonCallback.commentIsSucCallback(true);
                        }
                    } else {
                        if (commonCallback != null) {
                            commonCallback.commentIsSucCallback(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (commonCallback != null) {
                        commonCallback.commentIsSucCallback(false);
                    }
                }
            }
        });
    }


    /**
     * Posts a reply aimed at another user's reply, showing it at the top of the reply adapter and
     * sending the target user's id with the request.
     */
    public void replyToReply(final CommentReplyAdapter commentAdapter,
                             final String comment_id, final String reply_string,
                             final List<LocalMedia> choiceImage, final RCOtherUserInfo otherUserInfo,
                             final CommentCallback commonCallback) {
        // 插入回复数据 操作adapter
        if (commentAdapter != null) {

            // The user is set once on the detail bean and then reused for the inner reply.
            CommentReplyDetailBean detailBean = new CommentReplyDetailBean();
            detailBean.setLocal(true);
            detailBean.setUser(createCurrentUser());
            detailBean.setCreated_at(FORMAT.format(System.currentTimeMillis()));


            CommentReplyBean reply = new CommentReplyBean();
            detailBean.setReply(reply);
            reply.setReply_content(reply_string);
            // The target user is kept on the local reply so the preview can show who is being
            // answered.
            reply.setTarget(otherUserInfo);
            reply.setUser(detailBean.getUser());
            ArrayList<ImageBean> images = new ArrayList<>();
            reply.setImages(images);

            if (!CheckUtils.isEmpty(choiceImage)) {
                // 本地显示选中的图片
                for (LocalMedia choice : choiceImage) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setImage_url(choice.getPath());
                    imageBean.setThumbnail_url(choice.getCompressPath());
                    images.add(imageBean);
                }
            }

            // The preview carries the chosen images at once, using the same local and compressed
            // paths as sendComment.
            commentAdapter.addData(0, detailBean);
        }

        final Map<String, String> finalMap = new HashMap<>();
        finalMap.put("comment_id", comment_id);
        finalMap.put("reply_content", reply_string);
        // The target user id is read from otherUserInfo while the form map is built, before the
        // background task starts.
        finalMap.put("target_user_id", otherUserInfo.getUser_id());

        ThreadUtil.async(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ImageUploadBean> imageBean = asyncUploadImages(choiceImage);
                    if (!CheckUtils.isEmpty(imageBean)) {
                        finalMap.put("images", JsonUtil.toJsonString(imageBean));
                    }

                    // Sent to the reply-to-reply endpoint; results are reported as in the other
                    // methods.
                    Response<?> response = HttpClient.create(CommonApiService.class).syncCreateReplyToReply(finalMap).execute();
                    if (response.isSuccessful()) {
                        if (commonCallback != null) {
                            commonCallback.commentIsSucCallback(true);
                        }
                    } else {
                        if (commonCallback != null) {
                            commonCallback.commentIsSucCallback(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (commonCallback != null) {
                        commonCallback.commentIsSucCallback(false);
                    }
                }
            }
        });
    }


    /**
     * Copies the id, photo and name of the user held by RCUserClient into a fresh RCOtherUserInfo
     * for use as the author of local entries.
     */
    private RCOtherUserInfo createCurrentUser() {
        RCOtherUserInfo userInfo = new RCOtherUserInfo();
        RCUserInfo currentUser = RCUserClient.getUserInfo();
        userInfo.setUser_id(currentUser.getUser_id());
        userInfo.setUser_photo(currentUser.getUser_photo());
        userInfo.setUser_name(currentUser.getUser_name());
        return userInfo;
    }


    /**
     * Uploads the chosen files one at a time and collects the data of each successful upload in
     * input order.
     */
    private List<ImageUploadBean> asyncUploadImages(List<LocalMedia> choose) {
        // Stays empty when choose is null or when called on the main looper's thread, in which
        // case callers leave out the images field.
        List<ImageUploadBean> imageBeanList = new ArrayList<>();
        // 是异步线程
        if (choose != null && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            final FileUploadApiService apiService = HttpClient.create(FileUploadApiService.class);
            for (LocalMedia localMedia : choose) {
                // The compressed file is sent, with the original path passed to
                // CheckUtils.emptyDef as the fallback value.
                String filePath = CheckUtils.emptyDef(localMedia.getCompressPath(),
                        localMedia.getPath());
                final File file = new File(filePath);
                // Each file is sent as a multipart part named upload_file, with CJK characters in
                // its file name replaced.
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file",
                        replaceChinese(file.getName()), fileBody);
                try {
                    // A failed response, an empty body or a failed request adds nothing for that
                    // file, so three images with one failure give a two-element list and the other
                    // uploads still go ahead.
                    Optional.of(apiService.uploadFile(body).execute())
                            .filter(Response::isSuccessful)
                            .map(Response::body)
                            .map(BaseBean::getData)
                            .ifPresent(imageBeanList::add);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return imageBeanList;
    }


    /**
     * Listener that receives the local preview comment built by sendComment.
     */
    public interface OnCommentCallback {
        void onSendComment(CommentBean commentBean);
    }

    /**
     * Returns "" for a null or empty name; otherwise each character in the matched range becomes
     * the two letters "ym".
     */
    private static String replaceChinese(String str) {
        if (TextUtils.isEmpty(str)) return "";
        // The pattern covers the common CJK ideographs block and is compiled again on each call.
        Pattern patternChines = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher matcherChines = patternChines.matcher(str);
        // Each match is replaced on its own, so a name made of two such characters plus ".jpg"
        // becomes "ymym.jpg".
        return matcherChines.replaceAll("ym");
    }
}
