/*
 * Carries a tab number plus an optional type and url; the companion's tab constants 1 to 3 can be
 * read anywhere but reassigned only inside it.
 */
package com.fenmera.cpc.model.event

class BottomChangeEvent(var tab: Int) {
    var type: Int = 0
    var url: String? = null

    companion object {
        var TAB_OPERATE1 = 1
            private set
        var TAB_OPERATE2 = 2
            private set
        var TAB_OPERATE3 = 3
            private set
    }
}
