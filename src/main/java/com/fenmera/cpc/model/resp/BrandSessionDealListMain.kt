/*
 * Paged deal response; DealList starts with has_next false and an empty, non-null deals list.
 */
package com.fenmera.cpc.model.resp

import com.fenmera.cpc.model.ItemDeal
import java.io.Serializable

class BrandSessionDealListMain : BaseResp(), Serializable {

    var result: DealList? = null

    class DealList : Serializable {
        var has_next = false
        var deals = ArrayList<ItemDeal>()
    }

}
