/*
 * Response whose result holds a single Deal, alongside msg and status.
 */
package com.garlavik.cd.framework.okhttp.model

import com.garlavik.cd.framework.model.Deal

class DealResp : BaseResp() {
   var result: Deal? = null
}
