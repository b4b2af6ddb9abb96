package com.evvolin.app.data.entity

/**
 * ProfileView data
 */
data class ProfileViewEntity(
    var tui: Int = 0,
    var referer: String = "",
)
