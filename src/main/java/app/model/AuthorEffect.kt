/*
 * Gson fills one ranked author entry, mapping JSON keys nickname, num and attention onto renamed
 * properties.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * rank has no annotation, so Gson reads it from the key rank.
 */
data class AuthorEffect(
    var rank : Int, //排名
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("nickname")
    var name :String,
    @SerializedName("num")
    var effect : Long,
    @SerializedName("attention")
    var followState : Boolean,//是否关注
    @SerializedName("authorId")
    var authorId: String
)
