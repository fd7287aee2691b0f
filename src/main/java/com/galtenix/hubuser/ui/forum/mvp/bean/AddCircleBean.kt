/*
 * Declares an empty class with no properties, constructor parameters or behaviour.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

class AddCircleBean
