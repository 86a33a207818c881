/*
 * RxJava subscriber that stores per-page switch settings from the server in preferences. Each
 * emitted item is cast to PageTypeSwitchResp and applied, errors go to ErrorReporter, and
 * completion is ignored.
 */
package com.fenmera.cpc.main.activity

import android.text.TextUtils

import com.fenmera.cpc.model.resp.PageTypeSwitchResp

import rx.Subscriber

import unnamed.ErrorReporter
import unnamed.PreferencesManager

class PageTypeSwitchSubscriber : Subscriber<Any>() {
    override fun onCompleted() {

    }

    override fun onNext(o: Any) {
        // A null item passes this nullable cast and is then ignored by applyPageTypeSwitch, but an
        // item of another type makes the cast throw.
        applyPageTypeSwitch(o as PageTypeSwitchResp?)
    }

    override fun onError(e: Throwable) {
        ErrorReporter.report(e)
    }

    fun applyPageTypeSwitch(resp: PageTypeSwitchResp?) {
        if (resp != null && resp.isSuccess && resp.results != null) {
            val pageTypeSwitchList = resp.results!!
            for (pts in pageTypeSwitchList) {
                // Only page_id 1 is handled: it saves hit as an int and url_user as a string, with
                // a null or empty url stored as "".
                when (pts.page_id) {
                    1 -> {
                        PreferencesManager.getInstance().putInt(PreferencesManager.pageTypeSwitchSearchKey, pts.hit)
                        PreferencesManager.getInstance().putString(PreferencesManager.pageTypeSwitchSearchUserUrlKey,
                                if (TextUtils.isEmpty(pts.url_user)) "" else pts.url_user)
                    }
                }
            }
        }
    }
}
