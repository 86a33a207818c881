package com.fenmera.cpc.main.msgcenter.model

/**
 * Order message (message_type 3): listed in MsgFlowResp, no screen reads its fields.
 */
class OrderMsg
