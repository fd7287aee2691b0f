/*
 * Holds string constants that other code refers to by name, so each literal value lives in one
 * place; changing a value here changes it for every use of that constant.
 */
package com.galtenix.hubuser.utils.other

object KEY {

    const val USER_ID = "_2"
    const val SYSTEM_KEY = "_-1"

    const val USER_LOGIN = "_3"

    const val PUSH_ID  = "-4"

    const val USER_AGREEMENT = "_2"
    const val USER_AGREEMENT_OK = "-3"

    const val USER_WU_MAN = "0"
    const val USER_MAN = "1"

    const val USER_PRIVACY = "_privacy" // 隐私政策

    const val EXAMINE_KEY = "_EXAMINE_KEY" // 是否在审核状态
    const val SERVICE_PHONE = "_SERVICE_PHONE" // 客服电话

    const val STORE_ID = "_-5" // 门店ID

    const val IMAGE_USER_PIC = "1" // 图片
    const val IMAGE_USER_VIDEO = "2"  // 视频
}
