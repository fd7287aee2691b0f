package com.galtenix.hubuser.ui.shopping.mvp.body

import com.luck.picture.lib.tools.SPUtils
import java.util.ArrayList

/**
 * hubType defaults to 1 (mall); hubPics starts as an empty list, weight is in kilograms, and
 * userId is read at construction.
 */
class NewInputOrderBody {
    //上传类型：1-商城 2-服务 3-优惠促销
    var hubType: String = "1"
    //    设备编号
    var hubId: String? = null
    //    重量
    var weight: String? = null//kg
    //    总价
    var price: String? = null
    //    图片
    var hubPics: ArrayList<String> = ArrayList()
    //    当用户商城积分录入或会员上传图片的时候，userId为登录id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    联系人
    var contactName: String? = null
    //    联系人电话
    var contactPhone: String? = null
    //    商品ID
    var productId : String ?= null
}
