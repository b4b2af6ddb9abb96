/*
 * Holds profile edit input: the user name and the self-introduction, both empty by default.
 */
package com.evvolin.app.data.entity

data class EditEntity (
    var nickname  : String = "",        //ユーザーネーム
    var intro : String = ""           //自己紹介
)
