package com.evvolin.app.data.entity

/**
 * Login data
 */
data class LoginEntity(
    var uu: String = "",
    var pn: String = "",
    var vc: Int = 0,
    var vn: String = "",
    var csu: String = ""
)
