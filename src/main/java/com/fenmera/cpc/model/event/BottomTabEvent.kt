/*
 * Pairs a BottomTabInfo with a source flag, where the companion defines 1 for cache and 2 for
 * network.
 */
package com.fenmera.cpc.model.event

import com.fenmera.cpc.model.BottomTabInfo

class BottomTabEvent(var bottomTabInfo: BottomTabInfo, var from: Int) {

    companion object {
        var FROM_CACHE = 1
            private set
        var FROM_NET = 2
            private set
    }

}
