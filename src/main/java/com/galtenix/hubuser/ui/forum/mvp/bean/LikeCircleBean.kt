/*
 * Declares a type with no properties or members, so its instances carry no data.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

class LikeCircleBean
