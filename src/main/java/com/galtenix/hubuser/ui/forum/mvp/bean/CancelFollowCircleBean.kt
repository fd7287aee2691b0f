/*
 * Declares an empty class; it carries no fields, methods or constructor arguments.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

class CancelFollowCircleBean
