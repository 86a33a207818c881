package com.garlavik.cd.usercenter.pojo

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The signed-in user as the app keeps it. An empty id means logged out; id is never null.
 */
class BaseUser {
    var id: String = ""
    var name: String = ""
    var isNikeNamed: Int = 0
    var isActive: Boolean = false
    var email: String = ""
    var image: String = ""
    var phoneNumber: String = ""
    var accessToken: String = ""

    fun isLogin(): Boolean = id.isNotEmpty() && id != "0"

    fun getTuanNickName(): String = name

    companion object {
        /**
         * Reads the stored login result ({"loginResult":{"user":{...}}}); empty or unreadable
         * text gives a logged-out user.
         */
        @JvmStatic
        fun fromJson(json: String?): BaseUser {
            try {
                val root = Gson().fromJson(json, JsonObject::class.java)
                val user = root?.getAsJsonObject("loginResult")?.getAsJsonObject("user")
                if (user != null) {
                    return Gson().fromJson(user, OAuthUser::class.java).toBaseUser()
                }
            } catch (e: Exception) {
                unnamed.ErrorReporter.report(e)
            }
            return BaseUser()
        }
    }
}
