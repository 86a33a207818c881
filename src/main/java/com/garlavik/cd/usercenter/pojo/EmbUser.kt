package com.garlavik.cd.usercenter.pojo

/**
 * User entry of the invite-code reply; no caller reads its fields.
 */
class EmbUser
