/*
 * Supplies a random canned greeting for a doctor or a hospital conversation, drawn from two fixed
 * phrase lists. The controller is a shared instance obtained from SingleInstanceProvider, and each
 * list has its own Random.
 */
package com.ym.chat.tools;

import com.ym.base.tools.SingleInstanceProvider;

import java.util.Random;

public class RCIMAutoSendMsgController {


    public static RCIMAutoSendMsgController get() {
        return SingleInstanceProvider.get(RCIMAutoSendMsgController.class);
    }

    private Random mDoctorRandom = new Random();
    private Random mHospitalRandom = new Random();

    private String[] doctorAutoHello = new String[]{
            "您好，医生，想向您咨询医美相关问题~",
            "医生现在方便吗？我想咨询~",
            "有点疑惑想找您解答~",
            "您主要擅长哪些项目呀~",
            "医生在吗？有问题想问您~"
    };

    /**
     * The second and third entries are identical, so that phrase is returned with probability 2/4
     * and each other phrase with 1/4.
     */
    private String[] hospitalAutoHello = new String[]{
            "您好，关注贵医院很久了，想向您咨询医美相关问题~",
            "现在方便吗？我想咨询~",
            "现在方便吗？我想咨询~",
            "在吗？可不可以帮我解答几个问题~"
    };

    /**
     * nextInt(length) yields 0 to 4, so each of the five doctor phrases is equally likely; uid
     * does not affect the choice.
     */
    public String getAutoSendDoctorHello(String uid) {
        return doctorAutoHello[mDoctorRandom.nextInt(doctorAutoHello.length)];
    }

    public String getAutoSendHospitalHello(String uid) {
        return hospitalAutoHello[mHospitalRandom.nextInt(hospitalAutoHello.length)];
    }


}
