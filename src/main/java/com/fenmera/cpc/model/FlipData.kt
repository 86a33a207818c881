/*
 * One flipping entry with two tags, two titles and an image, all nullable.
 */
package com.fenmera.cpc.model

data class FlipData(
        val tag1: String?,
        val tag2: String?,
        val title1: String?,
        val title2: String?,
        val image: String?,
)
