/*
 * Message-center group entry with a title, a preview message, a message count and a time,
 * identified by its message_type.
 */
package com.fenmera.cpc.main.msgcenter.model

class MsgGroupItem : IdItem {

    /**
     * 分组描述
     */
    var title: String? = null

    /**
     * 信息提示
     */
    var message: String? = null
    /**
     * 该组消息数
     */
    var num: Int = 0
    /**
     * 消息分群类型
     */
    var message_type: Int = 0

    var time: String? = null

    /**
     * The id is message_type, so two groups of the same type share an id.
     */
    override fun getUniqueId(): Int = message_type

    companion object {
        val TYPE_SYS = 1
        val TYPE_SALE = 2
        val TYPE_ORDER = 3
        val TYPE_RECOMM = 4
        val TYPE_EARN = 6
    }

}
