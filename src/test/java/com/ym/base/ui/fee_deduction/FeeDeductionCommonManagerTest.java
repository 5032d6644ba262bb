package com.ym.base.ui.fee_deduction;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.LocationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FeeDeductionCommonManagerTest {

    private static final String DATA = "{\"doctors\":[{\"user_id\":\"301\",\"user_name\":\"王丽\",\"user_type\":\"doctor\",\"hospital_id\":\"201\","
            + "\"user_attributes\":{\"doctor_title\":\"主任医师\"},\"hospital\":{\"user_id\":\"201\",\"user_name\":\"华美医院\",\"user_attributes\":{\"user_address\":\"徐汇区肇嘉浜路100号\"}}}]}";

    /** Opening a doctor's page reports one fee-deduction click for that doctor, with the cached city as its area. */
    @Test
    public void openingADoctorReportsAClickWithTheCachedCity() {
        ApiServer server = Api.start(DATA);
        LocationUtil.saveCacheLocationCity("上海");
        RCRouter.startDoctorDetail(RuntimeEnvironment.getApplication(), "301");
        Screens.next(null);
        JSONArray logs = server.collection("ad_logs");
        Screens.waitFor(() -> logs.size() > 0, 10000);
        JSONObject log = logs.getJSONObject(0);
        assertEquals("301", log.getString("report_id"));
        assertEquals("doctor", log.getString("report_type"));
        assertEquals("click", log.getString("action_type"));
        assertEquals("android", log.getString("client"));
        assertEquals("上海", JSONObject.parseObject(log.getString("area")).getString("user_area"));
    }
}
