/*
 * Shared constants: the base host URL and the IMAGE_ONE query-string suffix.
 */
package com.galtenix.hubuser.http

object HostUtils {
    const val HOST_URL = "http://service.example:8881/"

    const val IMAGE_ONE = "?vframe/jpg/offset/0/rotate/auto"
}
