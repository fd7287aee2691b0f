/*
 * Holds the fields for a circle-creation request. The caller fills in the name, area, creator,
 * phone, ID number and both image lists with their flags. userId is read from SPUtils key "_2"
 * once, when the object is built.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

import com.blankj.utilcode.util.SPUtils

class AddCircleBody {
    var id: String? = null
    var userId: String? = SPUtils.getInstance().getString("_2")

    var circleName: String? = null  //圈子名称
    var area: String? = null  // 地区
    var createPersonName: String? = null   //创建人
    var phone: String? = null //电话
    var identityNum: String? = null  //身份证号
    var circleLogo = arrayListOf<String>()  //圈子logo
    var isCircleLogo: Boolean = false  //是否是圈子logo
    var circlePic = arrayListOf<String>()  // 营业执照
    var isCirclePic: Boolean = false  //是否是营业执照

}
