/*
 * Declares a class with no properties, constructor parameters or methods.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

class SendRealCommentBean {
}
