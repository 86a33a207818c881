package com.fenmera.cpc.model

import android.graphics.Bitmap

/**
 * 弹窗二合一
 * 包含弹窗图片和链接
 */
class PopupData(var image: Bitmap, var linkUrl: String, var id: Int)
