/*
 * Holds one token string, null until something sets it.
 */
package com.data.bean

class TokenInfo {
    var token: String? = null
}
