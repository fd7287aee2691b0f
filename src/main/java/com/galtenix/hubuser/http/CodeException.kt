/*
 * IOException that carries a numeric code and a message, with data-class equality.
 */
package com.galtenix.hubuser.http

import java.io.IOException

data class CodeException(var code: Int, var msg: String) : IOException()
