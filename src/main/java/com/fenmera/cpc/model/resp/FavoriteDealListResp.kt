/*
 * Favorites page response declared as a data class, so generated equality and copy use only
 * result; FavoriteDeal extends ItemDeal with an isCheck flag, initially false.
 */
package com.fenmera.cpc.model.resp

import com.fenmera.cpc.model.ItemDeal
import java.io.Serializable

data class FavoriteDealListResp(var result: Result?) : BaseResp(), Serializable {

    class Result : Serializable {

        var has_next: Boolean = false
        var objects: List<FavoriteDeal>? = null

        class FavoriteDeal : ItemDeal() {
            var isCheck: Boolean = false
        }
    }

}
