/*
 * User account data from an OAuth login, which toBaseUser copies into a new BaseUser.
 */
package com.garlavik.cd.usercenter.pojo

class OAuthUser {

    var id: Int = 0

    var userName: String = ""

    var email: String = ""

    var phoneNumber: String = ""

    var inviteCode: String = ""
    var activeStatus: Int = 0
    var setedNickName: Boolean = false

    var avatar: String = ""

    var accessToken: String = ""

    fun toBaseUser(): BaseUser {
        val baseUser = BaseUser()

        // The numeric id becomes a string, so 42 becomes "42".
        baseUser.id = id.toString()
        baseUser.name = this.userName
        // The nickname flag maps to 1 or 0, and isActive is true only for an activeStatus of 1, so
        // 0 or 2 give false.
        baseUser.isNikeNamed = if (this.setedNickName) 1 else 0
        // 1: 激活
        baseUser.isActive = this.activeStatus == 1
        baseUser.email = this.email

        baseUser.image = this.avatar

        baseUser.phoneNumber = this.phoneNumber

        baseUser.accessToken = this.accessToken
        return baseUser

    }

}
