/*
 * Declares an empty class with no properties and no constructor parameters.
 */
package com.galtenix.hubuser.ui.forum.mvp.body

class RealTitleBody
