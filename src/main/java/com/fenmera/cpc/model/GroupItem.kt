/*
 * One group entry: image, corner badge image, title, url and an integer price defaulting to 0.
 */
package com.fenmera.cpc.model

data class GroupItem(
        val image: String?,
        val corner_img: String?,
        val title: String?,
        val price: Int = 0,
        val url: String?)
