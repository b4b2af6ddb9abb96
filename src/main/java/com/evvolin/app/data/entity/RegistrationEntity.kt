package com.evvolin.app.data.entity

/**
 * Registration data
 */
data class RegistrationEntity(
    var nickname: String = "",
    var code: String = "",
    var gender: String = "",
    var birthday: String = "",
    var age: Int = 0,
    var prefecture: Int = 0,
    var city: Int = 0,
    var intro: String = "プロフィール閲覧ありがとうございます♪\\n誰でも気軽に話しかけてくださいね(^_-)-☆"
)
