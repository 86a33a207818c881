/*
 * Pairs a category's display name with its url_name, both nullable and null by default.
 */
package com.fenmera.cpc.model

class Category {
    var category_name: String? = null
    var url_name: String? = null
}
