package com.welveno.android.repository.network.api.model

import java.io.Serializable

/**
 * Serializable so instances can be passed whole; every field has a default, so an object built
 * with no arguments is valid and empty.
 */
class TypeProductResponse : Serializable {
    var classId = 0
    var id = 0

    //商品类型
    var productType = 0

    //商品标题
    var productTitle = ""

    //有效期
    var validTime = ""

    //促销文案
    var promotionMethod = arrayListOf<String>()

    //长链接
    var longLink = ""

    //短链接
    var shortLink = ""

    //图片地址
    var imageUrl = ""

    //App内链地址
    var appLInk = ""

    //微信AppId
    var wxAppId = ""

    //微信原始id
    var wxOriginalId = ""

    //微信拉起路径
    var wxUrl = ""

    //是否为商品
    var isProduct = true
}
