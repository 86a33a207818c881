package com.fenmera.cpc.main.activity

import java.io.File

import unnamed.gx
import unnamed.hi

/**
 * 图片本地缓存文件加载
 */
class FileResourceTarget : hi<File>() {
    /**
     * Forwards the ready file and its animation to handleResource unchanged.
     */
    override fun onResourceReady(resources: File, glideAnimation: gx<in File>) {
        handleResource(resources, glideAnimation)
    }

    fun handleResource(resources: File, glideAnimation: gx<in File>) {

    }
}
