package com.renlalin.qisdzx

/**
 * 用户反馈请求数据类
 */
class FeedbackRequest {
    /**
     * 反馈内容
     */
    var content: String? = null
    
    /**
     * 反馈类型
     * 默认为1
     */
    var feedbackType: Int = 1
    
    /**
     * 应用来源
     */
    var appSource: String? = null
    
    /**
     * 应用版本号
     */
    var appVersion: String? = null
    
    /**
     * 用户联系方式
     */
    var contactInformation: String? = null
    
    /**
     * 设备唯一标识
     */
    var deviceId: String? = null
}
