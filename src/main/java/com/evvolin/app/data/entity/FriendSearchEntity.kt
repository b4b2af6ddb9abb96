package com.evvolin.app.data.entity

/**
 * Every field has a default, so callers set only the search filters they need.
 */
data class FriendSearchEntity(
    var gender: String = "",            //フレンドサーチのクエリパラメータ
    var prefecture: Int = 0,            //都道府県
    var age_s: Int = 0,                 //年齢のはじまり int
    var age_e: Int = 0,                 //年齢のおわり int
    var photo: Int = 0,                 //画像の有無
    var block: Int = 0,                 //ブロック済ユーザーの有無
    var newface: Int = 0,               //新規登録ユーザーの有無
    var sort: String = "",              //並び順
    var lastTime: String = ""           //さらに為の検索用クエリパラメータ
)
