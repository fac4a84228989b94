package com.data.bean

/** An agreement page: [protocolType] 1 privacy policy, 2 user agreement, 7 third-party SDK list, 8 personal information list. */
class AgreementInfo {
    var protocolType = 0
    /**
     * This stays null until set, so readers must handle a missing address.
     */
    var protocolUrl: String? = null
}
