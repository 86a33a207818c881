/*
 * Paged deal response; DealList defaults to has_next false and an empty objects list of ItemDeal.
 */
package com.fenmera.cpc.model.resp

import com.fenmera.cpc.model.ItemDeal
import java.io.Serializable

class DealListMain : BaseResp(), Serializable{

    var result: DealList? = null

    class DealList : Serializable {
        var has_next : Boolean = false
        var objects = ArrayList<ItemDeal>()
    }

}
