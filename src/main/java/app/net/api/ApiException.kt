/*
 * API failure carrying a numeric code and a replaceable message.
 */
package app.net.api

class ApiException(var code: Int, override var message: String) : RuntimeException()
