package com.fenmera.cpc.main.msgcenter.model

/**
 * Recommendation message (message_type 4): listed in MsgFlowResp, no screen reads its fields.
 */
class RecommMsg
