/*
 * Declares a class with no fields, constructor parameters or members of its own.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

class RealLikesBean
