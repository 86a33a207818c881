/*
 * Response model carrying a nullable list of Category objects as result.
 */
package com.fenmera.cpc.model.resp

import com.fenmera.cpc.model.Category

class CateResp : BaseResp() {

    var result: List<Category>? = null

}
