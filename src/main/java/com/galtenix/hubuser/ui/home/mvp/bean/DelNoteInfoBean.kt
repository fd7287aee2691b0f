package com.galtenix.hubuser.ui.home.mvp.bean

/**
 * 删除圈子内容
 */
class DelNoteInfoBean
