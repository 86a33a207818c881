package com.fenmera.cpc.main.msgcenter.model

/**
 * Earnings message (message_type 6): listed in MsgFlowResp, no screen reads its fields.
 */
class EarnMuchMsg
