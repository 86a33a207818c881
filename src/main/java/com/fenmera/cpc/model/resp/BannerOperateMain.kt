/*
 * Response model whose only added field is a nullable template result.
 */
package com.fenmera.cpc.model.resp

import com.fenmera.cpc.main.home.templates.models.TemplateInterfaceModel

/**
 * 氛围图
 */
class BannerOperateMain : BaseResp() {
    var result: TemplateInterfaceModel? = null
}
