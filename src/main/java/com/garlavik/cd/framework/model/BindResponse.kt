package com.garlavik.cd.framework.model

import com.garlavik.cd.framework.okhttp.model.BaseResp

/**
 * Reply of the device bind call; only logged.
 */
class BindResponse : BaseResp()
