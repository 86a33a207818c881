/*
 * Response model carrying a nullable list of ItemDeal objects as its result.
 */
package com.fenmera.cpc.model.resp

import com.fenmera.cpc.model.ItemDeal

class BatchDealsResp : BaseResp() {

    var result: List<ItemDeal>? = null

}
