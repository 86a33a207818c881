/*
 * Models the bottom tab bar response: Result holds bar colors, a tab_type and the tab items, each
 * item holding text, before and after icons, an action and optional buttons. ButtonItem is the one
 * Parcelable type here; its constructor reads a Parcel in exactly the order writeToParcel writes
 * it, and the companion CREATOR rebuilds single instances and arrays from Parcels.
 */
package com.fenmera.cpc.model.resp

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

class BottomTabResp : BaseResp() {
    var result: Result? = null

    inner class Result {
        var id: Int = 0
        var bg_color: String? = null
        var before_click_color: String? = null
        var after_click_color: String? = null
        var tab_type: Int = 0
        var items: List<BottomTabItem>? = null
    }

    inner class BottomTabItem {
        var text: String? = null
        var before_click_icon: String? = null
        var after_click_icon: String? = null
        var action_type: Int = 0
        var action: String? = null
        var buttons: ArrayList<ButtonItem>? = null

        var bitmapBefore: Bitmap? = null
        var bitmapAfter: Bitmap? = null

    }

    open class  ButtonItem : Parcelable {
        var button_type: Int = 0
        var show_text: String
        var click_icon: String
        var link_url: String
        var bitmapButton: Bitmap

        /**
         * The only constructor, so instances come from a Parcel through CREATOR or a subclass;
         * fields must be read as an int, three strings, then the bitmap, matching writeToParcel,
         * or later values shift.
         */
        protected constructor(`in`: Parcel) {
            button_type = `in`.readInt()
            show_text = `in`.readString()
            click_icon = `in`.readString()
            link_url = `in`.readString()
            bitmapButton = `in`.readParcelable(Bitmap::class.java.classLoader)
        }

        override fun writeToParcel(dest: Parcel, i: Int) {
            dest.writeInt(button_type)
            dest.writeString(show_text)
            dest.writeString(click_icon)
            dest.writeString(link_url)
            dest.writeParcelable(bitmapButton, i)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ButtonItem> {
            override fun createFromParcel(parcel: Parcel): ButtonItem {
                return ButtonItem(parcel)
            }

            /**
             * Returns an array of size empty slots for the caller to fill.
             */
            override fun newArray(size: Int): Array<ButtonItem?> {
                return arrayOfNulls(size)
            }
        }


    }

}
