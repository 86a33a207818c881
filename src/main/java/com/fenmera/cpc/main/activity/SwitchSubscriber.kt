/*
 * RxJava subscriber that casts each emitted item to SwitchResp and records whether the server
 * enables the schema switch; errors go to ErrorReporter.
 */
package com.fenmera.cpc.main.activity

import com.fenmera.cpc.model.resp.SwitchResp

import rx.Subscriber

import unnamed.ErrorReporter
import unnamed.PreferencesManager

/**
 * Stores the schema switch returned by the server.
 */
class SwitchSubscriber : Subscriber<Any>() {
    override fun onCompleted() {

    }

    override fun onNext(o: Any) {
        applySwitch(o as SwitchResp?)
    }

    override fun onError(e: Throwable) {
        ErrorReporter.report(e)
    }

    fun applySwitch(resp: SwitchResp?) {
        if (resp != null && resp.isSuccess) {
            // Stores true only when schema is exactly 1, so 0 or 2 store false; an unsuccessful
            // response leaves the stored flag unchanged.
            PreferencesManager.getInstance().putBoolean(PreferencesManager.httpsSwitchKey, resp.schema == 1)
        }
    }
}
