package app.model

import com.google.gson.annotations.SerializedName as c

data class AuthorEffect(
    var rank : Int, //排名
    @c("avatar")
    var avatar: String,
    @c("nickname")
    var name :String,
    @c("num")
    var effect : Long,
    @c("attention")
    var followState : Boolean,//是否关注
    @c("authorId")
    var authorId: String
)
