/*
 * Glide target for an image loaded as a local cache file: onResourceReady passes the file and its
 * animation directly to handleResource.
 */
package com.fenmera.cpc.main.activity

import java.io.File

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

/**
 * 图片本地缓存文件加载
 */
class FileResourceTarget : SimpleTarget<File>() {
    override fun onResourceReady(resources: File, glideAnimation: GlideAnimation<in File>) {
        handleResource(resources, glideAnimation)
    }

    fun handleResource(resources: File, glideAnimation: GlideAnimation<in File>) {

    }
}
