/*
 * Declares an empty class with no fields, constructor or methods.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

class LikeBean {

}
