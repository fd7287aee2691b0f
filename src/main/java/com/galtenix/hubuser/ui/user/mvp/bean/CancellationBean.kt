/*
 * Empty class: it has no properties, constructor parameters or methods at all.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

class CancellationBean
