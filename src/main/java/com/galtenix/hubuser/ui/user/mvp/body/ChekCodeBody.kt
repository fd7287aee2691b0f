/*
 * Request body with a phone and a code, both null until set.
 */
package com.galtenix.hubuser.ui.user.mvp.body

class ChekCodeBody {
    var phone: String? = null
    var code: String? = null
}
