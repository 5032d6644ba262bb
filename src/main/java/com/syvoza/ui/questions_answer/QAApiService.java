package com.syvoza.ui.questions_answer;

import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 问答服务
 */
public interface QAApiService {
    /**
     * 获取问答数据
     *
     * @param params 参数
     * @return
     */
    @GET("content")
    Call<BaseBean<List<QABean>>> getQuestions(@QueryMap Map<String, String> params);

    /**
     * 获取指定问题详情从问题接口
     *
     * @param questionId 问题id
     * @return
     */
    @GET("content/{id}")
    Call<BaseBean<QuestionBean>> getQuestionDetailQuestionBean(@Path("id") String questionId);

    /**
     * 获取指定问题详情从回答接口
     *
     * @param parameters 参数
     * @return
     */
    @GET("/content/answer")
    Call<BaseBean<List<AnswerBean>>> getQuestionDetailAnswer(@QueryMap Map<String, String> parameters);

    /**
     * 获取指定问题详情推荐商品从商品接口
     *
     * @param parameters 参数
     * @return
     */
    @GET("product")
    Call<BaseBean<List<ProductBean>>> getQuestionDetailRecommendProduct(@QueryMap Map<String, String> parameters);

    /**
     * 获取问题详情推荐动态
     *
     * @param parameters 参数
     * @return
     */
    @GET("content/recomm")
    Call<BaseBean<List<MomentBean>>> getQuestionRecommendMoment(@QueryMap Map<String, String> parameters);

    /**
     * 问答中心用户所有问答列表
     *
     * @param parameters 参数
     * @return
     */
    @GET("content/user/content")
    Call<List<QABean>> getUserCenterList(@QueryMap Map<String, String> parameters);


    /**
     * 获取可邀请回答问题的专家列表
     *
     * @param questionId 问题id
     * @param pageNumber 页码
     * @param perPage    每页数量
     * @return
     */
    @GET("doctor/list")
    Call<BaseBean<List<DoctorBean>>> getInviteDoctors(
            @Query("question_id") String questionId,
            @Query("page") int pageNumber,
            @Query("per_page") int perPage);

    /**
     * 获取用户邀请过的专家列表
     *
     * @return 返回用户邀请过的专家列表
     */
    @GET("/content/question/{question_id}/invite/doctors")
    Call<BaseBean<List<QuestionInviteUserBean>>>
    getUserInviteDoctors(@Path("question_id") String questionId);

    /**
     * 向服务端插入一条邀请记录
     *
     * @param questionId   问题id
     * @param inviteUserId 邀请的专家id
     * @return 操作结果
     */
    @POST("content/question/invite")
    @FormUrlEncoded
    Call<BaseBean<String>> insertInvite(@Field("question_id") String questionId,
                                        @Field("invite_user_id") String inviteUserId);

    /**
     * 获取回答详情
     *
     * @param answerId 回答id
     * @return 回答详情
     */
    @GET("content/answer/{id}")
    Call<BaseBean<AnswerDetailBean>> getAnswerDetail(@Path("id") String answerId);

}
