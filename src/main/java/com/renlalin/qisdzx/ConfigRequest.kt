/*
 * Three nullable strings, all null until set, matching same-named ConfigInfo fields.
 */
package com.renlalin.qisdzx

class ConfigRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
