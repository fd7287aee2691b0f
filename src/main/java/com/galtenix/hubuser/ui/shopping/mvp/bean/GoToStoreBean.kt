package com.galtenix.hubuser.ui.shopping.mvp.bean

/**
 * @FileName GoToStoreBean
 * @Description 商品门店实体类
 */
class GoToStoreBean {
}
