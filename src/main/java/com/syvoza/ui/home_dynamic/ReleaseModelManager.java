/*
 * A singleton that turns release requests (answers, articles, moments, questions) into parameter
 * maps and sends them through ReleaseApiService, plus two topic-list queries. Articles, moments
 * and questions all end in releaseContent, which reads "type" back from the map to pick the toast
 * text. When a taskId above -1 is given, it also posts a success or failure TaskUploadEvent on
 * EventBus, and a supplied MutableLiveData receives "suc" or "fail". Answers and articles first
 * rewrite local image paths in their HTML to uploaded URLs and wrap the body in p tags.
 */
package com.syvoza.ui.home_dynamic;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.SimpleImageBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.fileupload.ImageUploadDBManager;
import com.syvoza.fileupload.UploadConstant;
import com.syvoza.fileupload.event.TaskUploadEvent;
import com.syvoza.http.ReleaseApiService;
import com.syvoza.ui.rich_editor.RichEditorProcess;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class ReleaseModelManager {
    private static final String TAG = "ReleaseModelManager";

    private ReleaseModelManager(){}

    public static ReleaseModelManager get(){
        // Created lazily on the first get(), because the JVM initializes Holder only when it is
        // first used.
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static ReleaseModelManager INSTANCE = new ReleaseModelManager();
    }

    public void releaseAnswer(String questionId, String str){
        // A taskId of -1 means no task, so no TaskUploadEvent is posted.
        releaseAnswer(questionId, str, -1);
    }

    /** 回答问题 */
    public void releaseAnswer(String questionId, String str, int taskId){
        Map<String,String> map = new WeakHashMap<>();
        map.put("question_id", questionId);
        map.put("answer_content", replaceLocalImagePath(str));

        HttpClient.create(ReleaseApiService.class)
                .releaseAnswer(map)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> baseBean, RCResponse response) {
                        // Answers use the "answer" key, which is not read from a map as in
                        // releaseContent.
                        onReleaseTips("answer", true);
                        if (taskId > -1) EventBus.getDefault().post(new TaskUploadEvent(UploadConstant.UPLOAD_SUCCESS,taskId));
                    }

                    @Override
                    protected void onServiceErrorCode(BaseBean<String> baseBean, RCResponse response) {
                        super.onServiceErrorCode(baseBean, response);
                        onReleaseTips("answer", false);
                        if (taskId > -1) EventBus.getDefault().post(new TaskUploadEvent(UploadConstant.UPLOAD_FAIL,taskId));
                    }
                });
    }


    public void releaseArticle(String title, String content, String topic, String cover, String circleId){
        releaseArticle(title, content, topic, cover, -1, circleId);
    }
    /** 发表文章 */
    public void releaseArticle(String title, String content, String topic, String cover, int taskId, String circleId){
        // Articles pass no LiveData, so only the toast and the optional task event report the
        // outcome.
        releaseContent(null, createArticleParams(title, content, topic, cover, circleId), taskId);
    }

    /**
     * title, topics, circle and cover are added only when non-empty; content is always sent after
     * image rewriting.
     */
    private Map<String,String> createArticleParams(String title, String content, String topic, String cover, String circleId){
        Map<String,String> map = new WeakHashMap<>();
        map.put("type", "article");
        if (!TextUtils.isEmpty(title)) map.put("title", title);
        map.put("content", replaceLocalImagePath(content));
        if (!TextUtils.isEmpty(topic)) map.put("topics", topic);
        if (!TextUtils.isEmpty(circleId)) map.put("circle", circleId);
        if (!TextUtils.isEmpty(cover)) map.put("cover", cover);
        return map;
    }

    /**
     * Finds every local image path in the HTML and replaces it with the image_url that
     * ImageUploadDBManager stored for that path. The method expects a stored record for each path
     * found.
     */
    private String replaceLocalImagePath(String content){
        List<String> smallImgList = RichEditorProcess.filterAllImagesPath(content);
        ImageUploadBean imageInfo;
        for (int i = 0; i < smallImgList.size(); i++) {
            imageInfo = ImageUploadDBManager.get().getImageInfo(smallImgList.get(i));
            content = content.replace(smallImgList.get(i), imageInfo.getImage_url());
        }
        // 正文需要包裹在 p 标签中
        content = RichEditorProcess.wrapperPTagForContent(content);
        return content;
    }

    public void releaseDynamic(String topic, String content, List imgBeans, String vid, int taskId, String coverUrl){
        // The task-based path always sends an empty circle.
        Map<String, String> params = createDynamicParams(topic, content, imgBeans, vid, coverUrl, "");
        // Null means topic or content was empty; nothing is sent and no task event is posted.
        if (params == null) return;
        releaseContent(null, params, taskId);
    }

    /** 发表动态 */
    public void releaseDynamic(String topic, String content, List imgBeans, String vid, MutableLiveData<String> mutableLiveData, String coverUrl, String circleId){
        Map<String, String> params = createDynamicParams(topic, content, imgBeans, vid, coverUrl, circleId);
        if (params == null) return;
        // No taskId here, so success or failure reaches only the LiveData and the toast.
        releaseContent(mutableLiveData, params);
    }

    /**
     * Returns null when topic or content is empty, and callers then send nothing. "video" is added
     * only when vid is non-empty, with the preview start fixed to "1".
     */
    private Map<String, String> createDynamicParams(String topic, String content, List imgBeans, String vid, String coverUrl, String circleId){
        Map<String,String> map = new WeakHashMap<>();
        map.put("type", "moment");
        if (TextUtils.isEmpty(topic) || TextUtils.isEmpty(content)) return null;
        map.put("topics", topic);
        // Put without any check, unlike in createArticleParams, so an empty or null circleId is
        // still included.
        map.put("circle", circleId);
        map.put("content", content);
        if (imgBeans != null && imgBeans.size() > 0) {
            String jsonPicStr = JsonUtil.toJsonString(imgBeans);
            map.put("images", jsonPicStr);
        }
        if (!TextUtils.isEmpty(vid)) {
            VidBean vidBean = new VidBean(vid);
            vidBean.setPreview_start_time("1");
            map.put("video", JsonUtil.toJsonString(vidBean));
            map.put("cover", coverUrl);
        }
        return map;
    }

    /** 提问题 */
    public void releaseAskQuestion(String title, String topic, String content, List<SimpleImageBean> imgBeans, int taskId){
        // Unlike the four-argument overload, nothing is checked here, and topic is sent as given
        // rather than serialized.
        Map<String,String> map = new WeakHashMap<>();
        map.put("type", "question");
        map.put("title", title);
        map.put("topics", topic);
        if (!TextUtils.isEmpty(content)) map.put("content", content);
        if (imgBeans != null && imgBeans.size() > 0) {
            String jsonPicStr = JsonUtil.toJsonString(imgBeans);
            map.put("images", jsonPicStr);
        }
        releaseContent(null, map,taskId);
    }

    /** 提问题 */
    public void releaseAskQuestion(String title, List<String> topicBeans, String content, List<ImageUploadBean> imageBeans){
        // Returns silently, with no toast or LiveData signal, when the title is empty or there are
        // no topics.
        if (TextUtils.isEmpty(title)) return;
        if (topicBeans == null || topicBeans.size() == 0) return;
        Map<String,String> map = new WeakHashMap<>();
        map.put("type", "question");
        map.put("title", title);
        // Topic names go out as a JSON array string, e.g. ["a","b"].
        String topic = JsonUtil.toJsonString(topicBeans);
        map.put("topics", topic);
        if (!TextUtils.isEmpty(content)) map.put("content", content);

        // Only url and name are carried over from each ImageUploadBean. An empty or null input
        // sends no "images" key.
        List<SimpleImageBean> simpleImageBeans = null;
        if (imageBeans != null && imageBeans.size() > 0){
            simpleImageBeans = new ArrayList<>();
            for (ImageUploadBean upload : imageBeans) {
                SimpleImageBean simpleImageBean = new SimpleImageBean();
                simpleImageBean.image_url = upload.getImage_url();
                simpleImageBean.image_name = upload.getImage_name();
                simpleImageBeans.add(simpleImageBean);
            }
        }
        if (simpleImageBeans != null && simpleImageBeans.size() > 0){
            String jsonPicStr = JsonUtil.toJsonString(simpleImageBeans);
            map.put("images", jsonPicStr);
        }
        // Neither LiveData nor taskId is passed, so the toast is the only outcome signal.
        releaseContent(null, map);
    }

    /**
     * Serialized to JSON as the "video" field; vid is the uploaded video's id.
     */
    private class VidBean {
        public String vid;
        public String preview_start_time;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getPreview_start_time() {
            return preview_start_time;
        }

        public void setPreview_start_time(String preview_start_time) {
            this.preview_start_time = preview_start_time;
        }


        public VidBean(String vid) {
            this.vid = vid;
        }
    }

    private void releaseContent(MutableLiveData<String> mutableLiveData, Map<String,String> params) {
        releaseContent(mutableLiveData, params, -1);
    }

    private void releaseContent(MutableLiveData<String> mutableLiveData, Map<String,String> params, int taskId){
        // Captured before the call is queued; it drives the log line and the toast text in both
        // callbacks.
        final String type = params.get("type");
        LogUtil.e("发布", "发布 " + type + " 参数 = " + JsonUtil.toJsonString(params));
        HttpClient.create(ReleaseApiService.class)
                .releaseContent(params)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> baseBean, RCResponse response) {
                        if (mutableLiveData != null) {
                            // postValue lets the callback deliver the value from any thread.
                            mutableLiveData.postValue("suc");
                        }
                        onReleaseTips(type, true);
                        // The default of -1 fails this test, so callers without a task post no
                        // event.
                        if (taskId > -1) EventBus.getDefault().post(new TaskUploadEvent(UploadConstant.UPLOAD_SUCCESS,taskId));
                    }

                    @Override
                    protected void onServiceErrorCode(BaseBean<String> baseBean, RCResponse response) {
                        // A server error code sends the failure counterparts of the three success
                        // signals.
                        super.onServiceErrorCode(baseBean, response);
                        if (mutableLiveData != null) {
                            mutableLiveData.postValue("fail");
                        }
                        onReleaseTips(type, false);
                        if (taskId > -1) EventBus.getDefault().post(new TaskUploadEvent(UploadConstant.UPLOAD_FAIL,taskId));
                    }
                });
    }

    private void onReleaseTips(String type, boolean success){
        // An empty type shows no toast; an unrecognized one shows just the bare success or failure
        // word.
        if (TextUtils.isEmpty(type)) return;
        String str = success ? "成功！" : "失败！";

        if (type.equals("question")){
            str = "提问题" + str;
        }else if (type.equals("moment")){
            str = "发布动态" + str;
        }else if (type.equals("article")){
            str = "写文章" + str;
        }else if (type.equals("answer")){
            str = "回答问题" + str;
        }

        // If showing the toast throws, this prepares a Looper on the current thread and tries
        // again. Looper.loop() then runs that thread's message loop and does not return until the
        // loop is quit.
        try {
            ToastUtil.showToast(str);
        }catch (Exception e){
            Looper.prepare();
            ToastUtil.showToast(str);
            Looper.loop();
        }
    }

    /**
     * Posts only on success; on failure nothing reaches liveData, so observers get no reply.
     */
    public void getHotTopic(String keyword, int page, MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> liveData){
        HttpClient.create(ReleaseApiService.class)
                .getHotTopicList(keyword, page)
                .enqueue(new HttpCallback<List<TopicBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<TopicBean>> baseBean, RCResponse response) {
                        ArrayHttpRequestSuccessCall<TopicBean> arrayHttpRequestSuccessCall = new ArrayHttpRequestSuccessCall<>();
                        arrayHttpRequestSuccessCall.setBase(baseBean);
                        liveData.postValue(arrayHttpRequestSuccessCall);
                    }
                });
    }

    /**
     * Same flow as getHotTopic, against the getTopicList endpoint.
     */
    public void getTopicList(String keyword, int page, MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> liveData){
        HttpClient.create(ReleaseApiService.class)
                .getTopicList(keyword, page)
                .enqueue(new HttpCallback<List<TopicBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<TopicBean>> baseBean, RCResponse response) {
                        ArrayHttpRequestSuccessCall<TopicBean> arrayHttpRequestSuccessCall = new ArrayHttpRequestSuccessCall<>();
                        arrayHttpRequestSuccessCall.setBase(baseBean);
                        liveData.postValue(arrayHttpRequestSuccessCall);
                    }
                });
    }
}
