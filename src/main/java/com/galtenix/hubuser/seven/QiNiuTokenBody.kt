/*
 * Request body for the upload-token call, carrying a type and a list of file entries.
 */
package com.galtenix.hubuser.seven

class QiNiuTokenBody {
    var type: String? = null
    var files = ArrayList<String>()
}
