/*
 * Holds one chat message: the user type, the send time, the text, an optional image Bitmap, and
 * sc.
 */
package com.evvolin.app.data.entity

import android.graphics.Bitmap

data class ChatEntity (
    var tu : Int = 0,       //タイプユーザー
    var lt : String = "",   //送信時間
    var ms : String = "",   //メッセージ
    var upfile : Bitmap? = null,    //画像
    var sc : Int = 0
)
