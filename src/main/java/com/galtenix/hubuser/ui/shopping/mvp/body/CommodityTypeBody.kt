package com.galtenix.hubuser.ui.shopping.mvp.body

/**
 * A new body asks for type 1, which is the mall, unless changed.
 */
class CommodityTypeBody {
    //    获取类型 1：商城  2：积分  3：服务
    var type: String = "1"
}
