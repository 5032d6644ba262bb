package com.syvoza.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义极光推送通用服务
 */
public class JPushCommonCusService extends JCommonService {

}
