package com.renlalin.qisdzx

/**
 * API 响应消息
 * 用于封装API返回的标准响应格式
 * 
 * @property msg 响应消息描述
 * @property result 响应数据对象
 * @property status 响应状态码
 */
data class ResultMessage(val msg: String, val result: Result?, val status: Int)
