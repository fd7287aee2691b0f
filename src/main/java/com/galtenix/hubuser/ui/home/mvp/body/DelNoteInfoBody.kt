/*
 * Request body whose only field, id, is private and written through setId; Gson still serializes
 * private fields.
 */
package com.galtenix.hubuser.ui.home.mvp.body

class DelNoteInfoBody {
    private var id: String? = null

    fun setId(id: String?) {
        this.id = id
    }
}
