/*
 * Holds version details as nullable strings, mustUpdate included, all null until set.
 */
package com.renlalin.qisdzx

class VersionInfo{
    var downloadUrl: String? = null
    var versionBody: String? = null
    var versionId: String? = null
    var mustUpdate: String? = null
}
