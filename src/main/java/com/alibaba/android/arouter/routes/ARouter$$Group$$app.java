/*
 * Registers the "app" route group for the router: one method fills a map supplied by the caller,
 * linking each route path string to metadata that names the screen class to open. The method
 * writes 92 entries. Each is an activity route in group "app", with a null parameter-type map,
 * priority -1 and extra Integer.MIN_VALUE. The class keeps no state between calls, so every call
 * writes the same fixed set of keys into whatever map it is given. Any entries the map already
 * holds under other keys are left alone.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvoza.ui.ai_photo.CameraSkinActivity;
import com.syvoza.ui.ai_photo.SkinHistoryActivity;
import com.syvoza.ui.article.ArticleDetailNative02Activity;
import com.syvoza.ui.classify.ClassifyActivity;
import com.syvoza.ui.classify.NewClassifyActivity;
import com.syvoza.ui.common.AllNew215ClassifyActivity;
import com.syvoza.ui.contact.ContactPage;
import com.syvoza.ui.diary.DiaryAlbumActivity;
import com.syvoza.ui.diary.DiaryDetailActivity;
import com.syvoza.ui.diary.DiaryListActivity;
import com.syvoza.ui.doctors.DoctorsActivity;
import com.syvoza.ui.dynamic.DynamicDetailActivity;
import com.syvoza.ui.flash_sale.FlashSaleDetailActivity;
import com.syvoza.ui.footprint.FootprintActivity;
import com.syvoza.ui.good_product.GoodsActivity;
import com.syvoza.ui.groups.CircleDetailActivity;
import com.syvoza.ui.groups.CircleSelectOrMyJoinedListActivity;
import com.syvoza.ui.groups.ExpertAuthActivity;
import com.syvoza.ui.groups.ExpertTestActivity;
import com.syvoza.ui.home.HistoryUseProductActivity;
import com.syvoza.ui.home.SignActivity;
import com.syvoza.ui.home.SignProductActivity;
import com.syvoza.ui.home.SignSupplyActivity;
import com.syvoza.ui.home_dynamic.HomeDynamicActivity;
import com.syvoza.ui.home_dynamic.ReleaseArticleActivity;
import com.syvoza.ui.home_dynamic.ReleaseAskQuestionActivity;
import com.syvoza.ui.home_dynamic.ReleaseSelectActivity;
import com.syvoza.ui.hospitals.HospitalsActivity;
import com.syvoza.ui.init_tag.InitTagActivity;
import com.syvoza.ui.label_detail.LabelDetailActivity;
import com.syvoza.ui.main.MainActivity;
import com.syvoza.ui.message.MessageListActivity;
import com.syvoza.ui.personal.CatCoinMallActivity;
import com.syvoza.ui.personal.setting.AddressEditActivity;
import com.syvoza.ui.personal.MyCatCoinActivity;
import com.syvoza.ui.personal.MyCollectionActivity;
import com.syvoza.ui.personal.MyConcernListActivity;
import com.syvoza.ui.personal.MyDiaryActivity;
import com.syvoza.ui.personal.MyDoctorListActivity;
import com.syvoza.ui.personal.MyFansListActivity;
import com.syvoza.ui.personal.MyLikeActivity;
import com.syvoza.ui.personal.MyLikeContentActivity;
import com.syvoza.ui.personal.MyVideoActivity;
import com.syvoza.ui.personal.TaskListActivity;
import com.syvoza.ui.personal.coupon.MyCouponListActivity;
import com.syvoza.ui.personal.coupon.MyHistoricalRecordCoupon;
import com.syvoza.ui.personal.coupon.ProductCouponSelectActivity;
import com.syvoza.ui.personal.login.BindPhoneActivity;
import com.syvoza.ui.personal.login.FreeLoginActivity;
import com.syvoza.ui.personal.login.SelectLoginJPushActivity2;
import com.syvoza.ui.personal.login.UserPwdLoginActivity;
import com.syvoza.ui.personal.login.VerifyCodeLoginActivity;
import com.syvoza.ui.personal.order.DrawbackOrder;
import com.syvoza.ui.personal.order.OrderDetailActivity;
import com.syvoza.ui.personal.order.OrderEvaluationActivity;
import com.syvoza.ui.personal.order.OrderSnapshotActivity;
import com.syvoza.ui.personal.setting.AboutAppActivity;
import com.syvoza.ui.personal.setting.AccountRevokeActivity;
import com.syvoza.ui.personal.setting.AddressActivity;
import com.syvoza.ui.personal.setting.AlertPhoneActivity;
import com.syvoza.ui.personal.setting.BirthdayActivity;
import com.syvoza.ui.personal.setting.InviteFriendsActivity;
import com.syvoza.ui.personal.setting.InviteListActivity;
import com.syvoza.ui.personal.setting.NicknameActivity;
import com.syvoza.ui.personal.setting.PersonalInfo;
import com.syvoza.ui.personal.setting.Setting;
import com.syvoza.ui.personal.setting.SexActivity;
import com.syvoza.ui.pet.AdoptCatActivity;
import com.syvoza.ui.product.ProductDetailActivityV2;
import com.syvoza.ui.questions_answer.AnswerDetailActivity;
import com.syvoza.ui.questions_answer.QAListActivity;
import com.syvoza.ui.questions_answer.QuestionDetailActivity;
import com.syvoza.ui.rank.ListDoctorActivity;
import com.syvoza.ui.rank.ListHightGradeActivity;
import com.syvoza.ui.rank.ListInstitutionsActivity;
import com.syvoza.ui.rank.ListPersonActivity;
import com.syvoza.ui.scheme.RCSchemeActivity;
import com.syvoza.ui.scheme.RCSchemeDetailActivity;
import com.syvoza.ui.scheme.SchemeResultActivity;
import com.syvoza.ui.scheme.SchemeSearchActivity;
import com.syvoza.ui.search.SearchActivity;
import com.syvoza.ui.splash.SplashActivity;
import com.syvoza.ui.time_axis.TimeAxisDetailActivity;
import com.syvoza.ui.user.DoctorDetailActivity;
import com.syvoza.ui.user.HospitalDetailActivity;
import com.syvoza.ui.user.OtherUserInfoActivity;
import com.syvoza.ui.videos.VideoDetailActivity;
import com.syvoza.ui.videos.VideoListActivity;
import com.syvoza.ui.videos.VideoListZoomActivity;
import com.syvoza.ui.wiki.WikiClassifyActivity;
import com.syvoza.ui.wiki.WikiDetailActivity;
import com.syvoza.ui.wiki.WikiListActivity;

import java.util.Map;

/**
 * Implementing IRouteGroup is what lets this class receive a route map through loadInto. It
 * declares no fields, so an instance carries nothing beyond the entries its one method writes, and
 * separate instances behave the same.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * loadInto only adds entries and never reads or removes anything already in the map. Map.put
   * replaces the value stored under a key that is already present. A second call therefore leaves
   * the same 92 keys pointing at freshly built metadata, and an earlier entry under any of these
   * paths is silently overwritten. The map must not be null, because the first put would then
   * throw a NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The argument order for RouteMeta.build is type, destination class, path, group,
    // parameter-type map, priority and extra. The last three are the same in every entry here:
    // null, -1 and -2147483648, which is Integer.MIN_VALUE (-2^31, the smallest int). A new route
    // modelled on any entry needs only its key, class and path changed, and they should be changed
    // together.
    atlas.put("/app/about_app", RouteMeta.build(RouteType.ACTIVITY, AboutAppActivity.class, "/app/about_app", "app", null, -1, -2147483648));
    atlas.put("/app/account_revoke", RouteMeta.build(RouteType.ACTIVITY, AccountRevokeActivity.class, "/app/account_revoke", "app", null, -1, -2147483648));
    // Two neighbouring keys can lead to separate screens from related packages, so each is added
    // with its own put. "/app/address_edit" and "/app/address_list" open AddressEditActivity and
    // AddressActivity. A caller chooses between them only by the exact string it passes.
    atlas.put("/app/address_edit", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/app/address_edit", "app", null, -1, -2147483648));
    atlas.put("/app/address_list", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/app/address_list", "app", null, -1, -2147483648));
    atlas.put("/app/adopt_cat", RouteMeta.build(RouteType.ACTIVITY, AdoptCatActivity.class, "/app/adopt_cat", "app", null, -1, -2147483648));
    atlas.put("/app/alert_phone", RouteMeta.build(RouteType.ACTIVITY, AlertPhoneActivity.class, "/app/alert_phone", "app", null, -1, -2147483648));
    // The path string, not the class name, is what callers depend on. "/app/all_classify" opens
    // AllNew215ClassifyActivity, so the class behind a route can be renamed or swapped by changing
    // only the class literal, as long as the key stays the same.
    atlas.put("/app/all_classify", RouteMeta.build(RouteType.ACTIVITY, AllNew215ClassifyActivity.class, "/app/all_classify", "app", null, -1, -2147483648));
    // A path can have more than two segments. "/app/answer/detail" is stored as one whole key
    // under group "app", which comes from its first segment, and it is matched as a complete
    // string, not by prefix.
    atlas.put("/app/answer/detail", RouteMeta.build(RouteType.ACTIVITY, AnswerDetailActivity.class, "/app/answer/detail", "app", null, -1, -2147483648));
    // The class literal is resolved when this class is compiled, so deleting or moving
    // ArticleDetailNative02Activity breaks this file at build time instead of leaving a broken
    // route to be found at run time.
    atlas.put("/app/article_detail", RouteMeta.build(RouteType.ACTIVITY, ArticleDetailNative02Activity.class, "/app/article_detail", "app", null, -1, -2147483648));
    atlas.put("/app/bind_phone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/app/bind_phone", "app", null, -1, -2147483648));
    atlas.put("/app/birthday", RouteMeta.build(RouteType.ACTIVITY, BirthdayActivity.class, "/app/birthday", "app", null, -1, -2147483648));
    atlas.put("/app/cat_coin_mall", RouteMeta.build(RouteType.ACTIVITY, CatCoinMallActivity.class, "/app/cat_coin_mall", "app", null, -1, -2147483648));
    atlas.put("/app/circle_detail", RouteMeta.build(RouteType.ACTIVITY, CircleDetailActivity.class, "/app/circle_detail", "app", null, -1, -2147483648));
    atlas.put("/app/circle_select_myJoined", RouteMeta.build(RouteType.ACTIVITY, CircleSelectOrMyJoinedListActivity.class, "/app/circle_select_myjoined", "app", null, -1, -2147483648));
    atlas.put("/app/classify", RouteMeta.build(RouteType.ACTIVITY, ClassifyActivity.class, "/app/classify", "app", null, -1, -2147483648));
    // "/app/classify" and "/app/classify_new_330" are separate keys bound to different classes.
    // Sharing a prefix links them in no way, and removing one leaves the other reachable.
    atlas.put("/app/classify_new_330", RouteMeta.build(RouteType.ACTIVITY, NewClassifyActivity.class, "/app/classify_new_330", "app", null, -1, -2147483648));
    atlas.put("/app/contact_page", RouteMeta.build(RouteType.ACTIVITY, ContactPage.class, "/app/contact_page", "app", null, -1, -2147483648));
    atlas.put("/app/diaries", RouteMeta.build(RouteType.ACTIVITY, DiaryListActivity.class, "/app/diaries", "app", null, -1, -2147483648));
    atlas.put("/app/diary_album", RouteMeta.build(RouteType.ACTIVITY, DiaryAlbumActivity.class, "/app/diary_album", "app", null, -1, -2147483648));
    atlas.put("/app/diary_detail", RouteMeta.build(RouteType.ACTIVITY, DiaryDetailActivity.class, "/app/diary_detail", "app", null, -1, -2147483648));
    atlas.put("/app/doctor_detail", RouteMeta.build(RouteType.ACTIVITY, DoctorDetailActivity.class, "/app/doctor_detail", "app", null, -1, -2147483648));
    atlas.put("/app/doctors", RouteMeta.build(RouteType.ACTIVITY, DoctorsActivity.class, "/app/doctors", "app", null, -1, -2147483648));
    atlas.put("/app/dynamic_detail", RouteMeta.build(RouteType.ACTIVITY, DynamicDetailActivity.class, "/app/dynamic_detail", "app", null, -1, -2147483648));
    // The position of a put has no effect on lookups by key, so an entry can sit anywhere in the
    // method. This one is out of alphabetical order with no effect. Order would matter only if a
    // key were repeated, because the later put would then win.
    atlas.put("/app/release_select", RouteMeta.build(RouteType.ACTIVITY, ReleaseSelectActivity.class, "/app/release_select", "app", null, -1, -2147483648));
    // "/app/dynamic_release" opens HomeDynamicActivity while "/app/release_select" opens
    // ReleaseSelectActivity. Searching for a class name won't show which string reaches it, so
    // check this table when renaming either side.
    atlas.put("/app/dynamic_release", RouteMeta.build(RouteType.ACTIVITY, HomeDynamicActivity.class, "/app/dynamic_release", "app", null, -1, -2147483648));
    atlas.put("/app/expert_auth", RouteMeta.build(RouteType.ACTIVITY, ExpertAuthActivity.class, "/app/expert_auth", "app", null, -1, -2147483648));
    atlas.put("/app/expert_test", RouteMeta.build(RouteType.ACTIVITY, ExpertTestActivity.class, "/app/expert_test", "app", null, -1, -2147483648));
    atlas.put("/app/flash_sale_detail", RouteMeta.build(RouteType.ACTIVITY, FlashSaleDetailActivity.class, "/app/flash_sale_detail", "app", null, -1, -2147483648));
    atlas.put("/app/footprint", RouteMeta.build(RouteType.ACTIVITY, FootprintActivity.class, "/app/footprint", "app", null, -1, -2147483648));
    // Each login screen has its own key, namely free_pwd_login, user_pwd_login, verift_code_login
    // and select_login. Switching a caller to another login screen means changing the path it
    // passes, not any entry here.
    atlas.put("/app/free_pwd_login", RouteMeta.build(RouteType.ACTIVITY, FreeLoginActivity.class, "/app/free_pwd_login", "app", null, -1, -2147483648));
    atlas.put("/app/goods", RouteMeta.build(RouteType.ACTIVITY, GoodsActivity.class, "/app/goods", "app", null, -1, -2147483648));
    atlas.put("/app/historical_record_coupon", RouteMeta.build(RouteType.ACTIVITY, MyHistoricalRecordCoupon.class, "/app/historical_record_coupon", "app", null, -1, -2147483648));
    atlas.put("/app/history_use_product", RouteMeta.build(RouteType.ACTIVITY, HistoryUseProductActivity.class, "/app/history_use_product", "app", null, -1, -2147483648));
    atlas.put("/app/hospital_detail", RouteMeta.build(RouteType.ACTIVITY, HospitalDetailActivity.class, "/app/hospital_detail", "app", null, -1, -2147483648));
    atlas.put("/app/hospitals", RouteMeta.build(RouteType.ACTIVITY, HospitalsActivity.class, "/app/hospitals", "app", null, -1, -2147483648));
    atlas.put("/app/init_tag", RouteMeta.build(RouteType.ACTIVITY, InitTagActivity.class, "/app/init_tag", "app", null, -1, -2147483648));
    atlas.put("/app/invite_friends", RouteMeta.build(RouteType.ACTIVITY, InviteFriendsActivity.class, "/app/invite_friends", "app", null, -1, -2147483648));
    atlas.put("/app/invite_list", RouteMeta.build(RouteType.ACTIVITY, InviteListActivity.class, "/app/invite_list", "app", null, -1, -2147483648));
    atlas.put("/app/label_detail", RouteMeta.build(RouteType.ACTIVITY, LabelDetailActivity.class, "/app/label_detail", "app", null, -1, -2147483648));
    atlas.put("/app/list_doctor", RouteMeta.build(RouteType.ACTIVITY, ListDoctorActivity.class, "/app/list_doctor", "app", null, -1, -2147483648));
    atlas.put("/app/list_hight_grade", RouteMeta.build(RouteType.ACTIVITY, ListHightGradeActivity.class, "/app/list_hight_grade", "app", null, -1, -2147483648));
    // "/app/list_hospital" opens ListInstitutionsActivity. Callers that navigate by this string
    // refer to no class, so a plain reference search for ListInstitutionsActivity will not find
    // them.
    atlas.put("/app/list_hospital", RouteMeta.build(RouteType.ACTIVITY, ListInstitutionsActivity.class, "/app/list_hospital", "app", null, -1, -2147483648));
    atlas.put("/app/list_person", RouteMeta.build(RouteType.ACTIVITY, ListPersonActivity.class, "/app/list_person", "app", null, -1, -2147483648));
    // Removing an entry such as this one takes its key out of the map this method fills. The class
    // stays compiled and can still be started by direct reference, but lookups by this path find
    // nothing in this group.
    atlas.put("/app/main_act", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main_act", "app", null, -1, -2147483648));
    atlas.put("/app/message_list", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/app/message_list", "app", null, -1, -2147483648));
    atlas.put("/app/my_cat_coin", RouteMeta.build(RouteType.ACTIVITY, MyCatCoinActivity.class, "/app/my_cat_coin", "app", null, -1, -2147483648));
    atlas.put("/app/my_concern", RouteMeta.build(RouteType.ACTIVITY, MyConcernListActivity.class, "/app/my_concern", "app", null, -1, -2147483648));
    atlas.put("/app/my_coupon", RouteMeta.build(RouteType.ACTIVITY, MyCouponListActivity.class, "/app/my_coupon", "app", null, -1, -2147483648));
    atlas.put("/app/my_diary", RouteMeta.build(RouteType.ACTIVITY, MyDiaryActivity.class, "/app/my_diary", "app", null, -1, -2147483648));
    atlas.put("/app/my_doctor_list", RouteMeta.build(RouteType.ACTIVITY, MyDoctorListActivity.class, "/app/my_doctor_list", "app", null, -1, -2147483648));
    atlas.put("/app/my_fans", RouteMeta.build(RouteType.ACTIVITY, MyFansListActivity.class, "/app/my_fans", "app", null, -1, -2147483648));
    atlas.put("/app/my_like", RouteMeta.build(RouteType.ACTIVITY, MyLikeActivity.class, "/app/my_like", "app", null, -1, -2147483648));
    atlas.put("/app/my_like_content", RouteMeta.build(RouteType.ACTIVITY, MyLikeContentActivity.class, "/app/my_like_content", "app", null, -1, -2147483648));
    atlas.put("/app/my_video", RouteMeta.build(RouteType.ACTIVITY, MyVideoActivity.class, "/app/my_video", "app", null, -1, -2147483648));
    atlas.put("/app/nickname", RouteMeta.build(RouteType.ACTIVITY, NicknameActivity.class, "/app/nickname", "app", null, -1, -2147483648));
    atlas.put("/app/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/app/order_detail", "app", null, -1, -2147483648));
    atlas.put("/app/order_drawback", RouteMeta.build(RouteType.ACTIVITY, DrawbackOrder.class, "/app/order_drawback", "app", null, -1, -2147483648));
    atlas.put("/app/order_evaluation", RouteMeta.build(RouteType.ACTIVITY, OrderEvaluationActivity.class, "/app/order_evaluation", "app", null, -1, -2147483648));
    atlas.put("/app/order_snapshot", RouteMeta.build(RouteType.ACTIVITY, OrderSnapshotActivity.class, "/app/order_snapshot", "app", null, -1, -2147483648));
    atlas.put("/app/personal_info", RouteMeta.build(RouteType.ACTIVITY, PersonalInfo.class, "/app/personal_info", "app", null, -1, -2147483648));
    // "/app/product/coupon/use" has four segments, yet it is still a single key in group "app".
    // Middle segments such as "product" and "coupon" create no nested grouping.
    atlas.put("/app/product/coupon/use", RouteMeta.build(RouteType.ACTIVITY, ProductCouponSelectActivity.class, "/app/product/coupon/use", "app", null, -1, -2147483648));
    atlas.put("/app/product_detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivityV2.class, "/app/product_detail", "app", null, -1, -2147483648));
    atlas.put("/app/publish_content", RouteMeta.build(RouteType.ACTIVITY, ReleaseArticleActivity.class, "/app/publish_content", "app", null, -1, -2147483648));
    atlas.put("/app/publish_question", RouteMeta.build(RouteType.ACTIVITY, ReleaseAskQuestionActivity.class, "/app/publish_question", "app", null, -1, -2147483648));
    atlas.put("/app/question/detail", RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity.class, "/app/question/detail", "app", null, -1, -2147483648));
    atlas.put("/app/questions", RouteMeta.build(RouteType.ACTIVITY, QAListActivity.class, "/app/questions", "app", null, -1, -2147483648));
    // "/app/scheme" and "/app/scheme/detail" below are unrelated keys bound to RCSchemeActivity
    // and RCSchemeDetailActivity. Because the lookup uses the exact string, a request for one
    // never falls back to the other.
    atlas.put("/app/scheme", RouteMeta.build(RouteType.ACTIVITY, RCSchemeActivity.class, "/app/scheme", "app", null, -1, -2147483648));
    atlas.put("/app/scheme/detail", RouteMeta.build(RouteType.ACTIVITY, RCSchemeDetailActivity.class, "/app/scheme/detail", "app", null, -1, -2147483648));
    atlas.put("/app/scheme_result", RouteMeta.build(RouteType.ACTIVITY, SchemeResultActivity.class, "/app/scheme_result", "app", null, -1, -2147483648));
    atlas.put("/app/scheme_search", RouteMeta.build(RouteType.ACTIVITY, SchemeSearchActivity.class, "/app/scheme_search", "app", null, -1, -2147483648));
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/search", "app", null, -1, -2147483648));
    atlas.put("/app/select_login", RouteMeta.build(RouteType.ACTIVITY, SelectLoginJPushActivity2.class, "/app/select_login", "app", null, -1, -2147483648));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, Setting.class, "/app/setting", "app", null, -1, -2147483648));
    atlas.put("/app/sex", RouteMeta.build(RouteType.ACTIVITY, SexActivity.class, "/app/sex", "app", null, -1, -2147483648));
    atlas.put("/app/sign_list", RouteMeta.build(RouteType.ACTIVITY, SignActivity.class, "/app/sign_list", "app", null, -1, -2147483648));
    atlas.put("/app/sign_product", RouteMeta.build(RouteType.ACTIVITY, SignProductActivity.class, "/app/sign_product", "app", null, -1, -2147483648));
    atlas.put("/app/sign_supply", RouteMeta.build(RouteType.ACTIVITY, SignSupplyActivity.class, "/app/sign_supply", "app", null, -1, -2147483648));
    // "/app/skin/camera" and "/app/skin/history" share the segment "skin", but only "app" is
    // passed as the group. Both sit in the same map as every other route here, and there is no
    // separate "skin" group.
    atlas.put("/app/skin/camera", RouteMeta.build(RouteType.ACTIVITY, CameraSkinActivity.class, "/app/skin/camera", "app", null, -1, -2147483648));
    atlas.put("/app/skin/history", RouteMeta.build(RouteType.ACTIVITY, SkinHistoryActivity.class, "/app/skin/history", "app", null, -1, -2147483648));
    // The splash screen is registered like any other activity route, with the same priority and
    // extra values. Nothing in this method marks it as an entry point or gives it precedence.
    atlas.put("/app/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splash", "app", null, -1, -2147483648));
    atlas.put("/app/task_list", RouteMeta.build(RouteType.ACTIVITY, TaskListActivity.class, "/app/task_list", "app", null, -1, -2147483648));
    atlas.put("/app/time_axis", RouteMeta.build(RouteType.ACTIVITY, TimeAxisDetailActivity.class, "/app/time_axis", "app", null, -1, -2147483648));
    // "/app/user_center" opens OtherUserInfoActivity, so the key describes the destination page
    // while the class name describes its implementation. Code that builds this path must keep the
    // exact spelling and case.
    atlas.put("/app/user_center", RouteMeta.build(RouteType.ACTIVITY, OtherUserInfoActivity.class, "/app/user_center", "app", null, -1, -2147483648));
    atlas.put("/app/user_collect", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/app/user_collect", "app", null, -1, -2147483648));
    atlas.put("/app/user_pwd_login", RouteMeta.build(RouteType.ACTIVITY, UserPwdLoginActivity.class, "/app/user_pwd_login", "app", null, -1, -2147483648));
    atlas.put("/app/verift_code_login", RouteMeta.build(RouteType.ACTIVITY, VerifyCodeLoginActivity.class, "/app/verift_code_login", "app", null, -1, -2147483648));
    atlas.put("/app/video_detail", RouteMeta.build(RouteType.ACTIVITY, VideoDetailActivity.class, "/app/video_detail", "app", null, -1, -2147483648));
    atlas.put("/app/video_list", RouteMeta.build(RouteType.ACTIVITY, VideoListActivity.class, "/app/video_list", "app", null, -1, -2147483648));
    // "/app/video_list" and "/app/video_list_zoom" differ by a suffix but are distinct keys bound
    // to VideoListActivity and VideoListZoomActivity. Exact-string lookup keeps a request for one
    // from matching the other.
    atlas.put("/app/video_list_zoom", RouteMeta.build(RouteType.ACTIVITY, VideoListZoomActivity.class, "/app/video_list_zoom", "app", null, -1, -2147483648));
    atlas.put("/app/wiki_classify", RouteMeta.build(RouteType.ACTIVITY, WikiClassifyActivity.class, "/app/wiki_classify", "app", null, -1, -2147483648));
    atlas.put("/app/wiki_detail", RouteMeta.build(RouteType.ACTIVITY, WikiDetailActivity.class, "/app/wiki_detail", "app", null, -1, -2147483648));
    // This is the last put. The method returns nothing, so its only result is that these 92 keys
    // are now present in the caller's map. A new route must be added as its own put inside this
    // method, or the map will never contain it.
    atlas.put("/app/wiki_list", RouteMeta.build(RouteType.ACTIVITY, WikiListActivity.class, "/app/wiki_list", "app", null, -1, -2147483648));
  }
}
