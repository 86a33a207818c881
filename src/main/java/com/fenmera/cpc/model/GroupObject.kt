/*
 * A titled, linked group that holds a nullable list of GroupItem entries.
 */
package com.fenmera.cpc.model

data class GroupObject(
        val title: String?,
        val url: String?,
        val items: List<GroupItem>?
        )
