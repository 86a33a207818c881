package com.fenmera.cpc.model

/**
 * One entry of the feedback history: what was sent and the reply, whose content is empty until
 * one is given.
 */
class FeedbackInfo {
    var feedback: Feedback? = null
    var reply: Reply? = null

    class Feedback {
        var content: String? = null
        var time: String? = null
    }

    class Reply {
        var content: String? = null
    }
}
