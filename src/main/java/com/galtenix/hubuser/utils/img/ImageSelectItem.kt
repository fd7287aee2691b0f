package com.galtenix.hubuser.utils.img

/**
 * 本地选择图片
 */
class ImageSelectItem(var add: Boolean = false, var imageString: String = "")
