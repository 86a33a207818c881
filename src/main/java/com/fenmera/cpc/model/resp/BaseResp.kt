package com.fenmera.cpc.model.resp

/**
 * Common reply of the app's API: the framework's reply (status 1 is success, msg carries the
 * server's message) under the name the app's responses extend.
 */
open class BaseResp : com.garlavik.cd.framework.okhttp.model.BaseResp()
