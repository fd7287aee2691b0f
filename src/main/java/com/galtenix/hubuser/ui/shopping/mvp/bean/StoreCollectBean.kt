package com.galtenix.hubuser.ui.shopping.mvp.bean

/**
 *  店铺收藏
 */

public class StoreCollectBean()
