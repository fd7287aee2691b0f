/*
 * Declares an empty class that holds no data and defines no members.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

class AddPostBean
