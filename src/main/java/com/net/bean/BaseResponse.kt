package com.net.bean

/** The backend's answer: [code] 200 on success, [message], and the [data] asked for. */
class BaseResponse<T>(val code: Int, val message: String?, val data: T?)
