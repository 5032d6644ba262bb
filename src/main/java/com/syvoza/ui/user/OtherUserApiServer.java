/*
 * Declares the Retrofit endpoints behind the other-user, hospital and doctor screens. Each call
 * returns a Call whose body is a BaseBean wrapping the typed payload. OtherUserModelManager
 * creates these calls through HttpClient and enqueues them. Single lookups pass one @Query value,
 * while listing endpoints take a @QueryMap that the manager fills with filter and paging keys. The
 * hospital and doctor detail lookups send their id under the user_id key.
 */
package com.syvoza.ui.user;

import com.syvoza.bean.CouponBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.hospital_doctor.DoctorDetailBean;
import com.syvoza.bean.hospital_doctor.HospitalDetailBean;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OtherUserApiServer {

    //用户中心-获取用户信息
    @GET("user/detail")
    Call<BaseBean<UserCenterInfoBean>> getUserDetail(@Query("user_id") String userId);

    //用户中心-获取用户推荐内容   推送
    @GET("content/user/content")
    Call<BaseBean<List<String>>> getUserContent(@QueryMap Map<String, String> params);

    //用户中心-获取用户收藏内容查询
    @GET("user/collect/content")
    Call<BaseBean<List<UserCollectionBean>>> getUserCollection(@QueryMap Map<String, String> params);

    //根据id获取医院信息
    @GET("hospital/info")
    Call<BaseBean<HospitalDetailBean>> getHospitalDetailInfo(@Query("user_id") String hospitalId);

    /**
     * 客户端获取医院推荐医生列表
     */
    @GET("doctor/list")
    Call<BaseBean<List<DoctorBean>>> getHospitalDoctor(@Query("hospital_id")String hospitalId);

    //根据id获取医生信息
    @GET("doctor/info")
    Call<BaseBean<DoctorDetailBean>> getDoctorDetailInfo(@Query("user_id") String doctorId);

    //根据类型和名称获取商品信息
    @GET("product")
    Call<BaseBean<List<ProductBean>>> getRecommendProduct(@QueryMap Map<String, String> params);

    //根据类型和名称获取日记信息
    @GET("diary-group")
    Call<BaseBean<List<DiaryBean>>> getRecommendDiary(@QueryMap Map<String, String> params);

    /**
     * Hospital coupon page; the manager sends hospital_id plus the paging keys.
     */
    @GET("coupon")
    Call<BaseBean<List<CouponBean> > > getHospitalCoupon(@QueryMap Map<String, String> params);

    /**
     * Answer page for one user; the map carries user_id and the paging keys.
     */
    @GET("content/user/answer")
    Call<BaseBean<List<AnswerBean>>> getCenterAnswer(@QueryMap Map<String, String> params);
}
