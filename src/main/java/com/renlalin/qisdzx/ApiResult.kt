package com.renlalin.qisdzx

/**
 * API请求结果密封类
 * 用于封装API请求的各种结果状态
 * 
 * @param T 结果数据的类型
 */
sealed class ApiResult<out T> {
    /**
     * 请求成功
     * @param data 返回的业务数据
     */
    data class Success<out T>(val data: T? = null) : ApiResult<T>()
    
    /**
     * 请求失败 - 发生异常
     * @param exception 异常对象
     */
    data class Error(val exception: Exception) : ApiResult<Nothing>()
    
    /**
     * 请求失败 - 错误消息
     * @param message 错误消息
     */
    data class ErrorMessage(val message: String) : ApiResult<Nothing>()

    /**
     * 重写toString方法
     * 提供更友好的结果描述
     */
    override fun toString(): String {
        /**
         * This when must cover every subclass or the sealed class stops compiling. ErrorMessage
         * prints only its message, without the bracketed form Success and Error use.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ErrorMessage -> message
        }
    }
}
