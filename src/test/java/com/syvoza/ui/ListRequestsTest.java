/*
 * Runs the app's list-fetching modules against data served by Api and checks which names come
 * back, in what order. Each request writes its answer into a MutableLiveData. names() waits,
 * pumping the main looper, until a value lands, then maps the entries to names. Each test restarts
 * the server with the same data, so no test depends on another having run. The expectations pin
 * down the server's sorting and filtering: weight, place totals, distance, doctors taking their
 * hospital's distance, category membership through project ids, followed circles, and the score
 * flag.
 */
package com.syvoza.ui;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.circle_expert.CircleBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.syvoza.ui.flash_sale.FlashSaleModelManager;
import com.syvoza.ui.groups.CircleExpertModuleManager;
import com.syvoza.ui.wiki.WikiModelManager;
import com.ym.base.http.BaseBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** The lists answer what the app's modules ask for: the sort chosen, the category, the user, the flash sale's products. */
@RunWith(RobolectricTestRunner.class)
public class ListRequestsTest {

    /**
     * Hospitals carry sort_weight 3/2/1, place_total 5/9/1 and distances 300 and 1200, with none
     * for Yanxi. Doctors work at 202 and 201. Category 11 holds project 1101, which only diary 701
     * uses. User 101 follows circle 902. Products 501–503 share group g1 and activity A1, with
     * is_score absent, 0 and 1.
     */
    private static final String DATA = "{\"hospitals\":["
            + "{\"user_id\":\"201\",\"user_name\":\"Huamei\",\"sort_weight\":3,\"distance\":\"300\",\"user_statistic\":{\"place_total\":5}},"
            + "{\"user_id\":\"202\",\"user_name\":\"Meilai\",\"sort_weight\":2,\"distance\":\"1200\",\"user_statistic\":{\"place_total\":9}},"
            + "{\"user_id\":\"203\",\"user_name\":\"Yanxi\",\"sort_weight\":1,\"user_statistic\":{\"place_total\":1}}],"
            + "\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"Wang\",\"hospital_id\":\"202\",\"user_statistic\":{\"case\":3}},"
            + "{\"user_id\":\"302\",\"user_name\":\"Chen\",\"hospital_id\":\"201\",\"user_statistic\":{\"case\":1}}],"
            + "\"classify\":[{\"class_id\":\"11\",\"class_name\":\"Eyes\",\"child\":[{\"class_id\":\"1101\",\"project\":[{\"project_id\":\"1101\"}]}]}],"
            + "\"diaries\":[{\"diary_group_id\":\"701\",\"diary_group_title\":\"Eyelids\",\"project_id\":\"1101\"},"
            + "{\"diary_group_id\":\"702\",\"diary_group_title\":\"Fillers\",\"project_id\":\"1201\"}],"
            + "\"circles\":[{\"circle_id\":\"901\",\"circle_name\":\"Eyes\"},{\"circle_id\":\"902\",\"circle_name\":\"Skin\"}],"
            + "\"relations\":[{\"user_id\":\"101\",\"kind\":\"follow\",\"type\":\"circle\",\"id\":\"902\"}],"
            + "\"products\":[{\"product_id\":\"501\",\"product_name\":\"Cash only\",\"product_group_id\":\"g1\",\"activity_id\":\"A1\"},"
            + "{\"product_id\":\"502\",\"product_name\":\"Cash too\",\"product_group_id\":\"g1\",\"activity_id\":\"A1\",\"is_score\":0},"
            + "{\"product_id\":\"503\",\"product_name\":\"For coins\",\"product_group_id\":\"g1\",\"activity_id\":\"A1\",\"is_score\":1}]}";

    /**
     * This one shared module instance is reused by every test.
     */
    private static final WikiModelManager WIKI = SingleInstanceProvider.get(WikiModelManager.class);

    @Test
    public void hospitalsAndDoctorsComeInTheChosenOrder() {
        Api.start(DATA);
        // "intelligent" follows sort_weight from high to low: 3, 2, 1.
        assertEquals(List.of("Huamei", "Meilai", "Yanxi"), hospitals("intelligent"));
        // "place_total" puts the largest first: 9 Meilai, 5 Huamei, 1 Yanxi.
        assertEquals(List.of("Meilai", "Huamei", "Yanxi"), hospitals("place_total"));
        // "nearest" puts 300 before 1200, and the hospital with no distance comes last.
        assertEquals(List.of("Huamei", "Meilai", "Yanxi"), hospitals("nearest"));
        // a doctor is as near as the hospital it works at
        assertEquals(List.of("Wang", "Chen"), doctors("case"));
        // Chen's hospital 201 is at 300 and Wang's hospital 202 is at 1200, so Chen comes first.
        assertEquals(List.of("Chen", "Wang"), doctors("nearest"));
    }

    @Test
    public void aCategorysDiaryTabHoldsItsDiaries() {
        Api.start(DATA);
        MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> got = new MutableLiveData<>();
        // Category "11" reaches diary 701 through project 1101. Diary 702's project 1201 is not in
        // it.
        WIKI.getDiarys(got, null, 1, 10, null, "intelligent", "11");
        assertEquals(List.of("Eyelids"), names(got, list -> list.getBase().getData(), DiaryBean::getDiary_group_title));
    }

    @Test
    public void myJoinedCirclesAreTheOnesIFollow() {
        Api.start(DATA);
        MutableLiveData<ArrayHttpRequestSuccessCall<CircleBean>> got = new MutableLiveData<>();
        // Passing user "101" limits the list to circles that user follows, so only 902 appears and
        // Eyes does not.
        SingleInstanceProvider.get(CircleExpertModuleManager.class).getCircleListData(10, 1, null, "101", "hot", got, null);
        assertEquals(List.of("Skin"), names(got, list -> list.getBase().getData(), CircleBean::getCircle_name));
    }

    @Test
    public void theFlashSaleListKeepsProductsWithoutAScoreFlag() {
        Api.start(DATA);
        MutableLiveData<BaseBean<List<ProductBean>>> got = new MutableLiveData<>();
        // Product 503, flagged is_score 1, is left out. A missing flag and a flag of 0 both stay.
        FlashSaleModelManager.get().getFlashSaleHotProduct(1, "g1", "A1", got);
        assertEquals(List.of("Cash only", "Cash too"), names(got, BaseBean::getData, ProductBean::getProduct_name));
    }

    private static List<String> hospitals(String sort) {
        MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> got = new MutableLiveData<>();
        // Page 1 with size 10 holds all three hospitals, so the order is the full result.
        WIKI.getHospitals(got, null, 1, 10, null, sort, "");
        return names(got, list -> list.getBase().getData(), HospitalBean::getUser_name);
    }

    private static List<String> doctors(String sort) {
        MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> got = new MutableLiveData<>();
        WIKI.getDoctors(got, null, 1, 10, null, sort, "");
        return names(got, list -> list.getBase().getData(), DoctorBean::getUser_name);
    }

    /** The names of the entries the module hands on, once it does. */
    private static <A, T> List<String> names(MutableLiveData<A> got, Function<A, List<T>> entries, Function<T, String> name) {
        // If no answer arrives within five seconds, this throws AssertionError, including when a
        // request fails without setting a value.
        Screens.waitFor(() -> got.getValue() != null, 5000);
        List<String> names = new ArrayList<>();
        // The extractor hides the wrapper's shape: list calls unwrap through getBase().getData(),
        // while the flash sale uses BaseBean.getData directly.
        for (T t : entries.apply(got.getValue())) {
            names.add(name.apply(t));
        }
        return names;
    }
}
