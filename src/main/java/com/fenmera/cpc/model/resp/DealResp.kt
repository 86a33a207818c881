/*
 * Response model whose result is a single nullable TaoDeal.
 */
package com.fenmera.cpc.model.resp

import com.fenmera.cpc.model.TaoDeal

class DealResp : BaseResp() {

    var result: TaoDeal? = null

}
