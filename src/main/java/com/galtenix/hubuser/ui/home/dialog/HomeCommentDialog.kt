/*
 * Shows the comment list for one video post in a dialog and lets the user send a new comment. A
 * HomeCommentDialogPresenter does the loading and posting. It calls back through the
 * HomeCommentDialogView methods to install the list adapter, toggle loading and clear or refocus
 * the input. Loading indicators are not drawn here but forwarded to the HomeCommentCall host, so
 * setHomeCommentCall must be called with the post and host before the dialog lays out.
 */
package com.galtenix.hubuser.ui.home.dialog

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.ui.home.adapter.HomeCommentAdapter
import com.galtenix.hubuser.ui.home.empty.HomeCommentEmpty
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.presenter.HomeCommentDialogPresenter
import com.galtenix.hubuser.ui.home.mvp.view.HomeCommentDialogView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.functions.Consumer

class HomeCommentDialog : BaseDialogFragment(), HomeCommentDialogView {

    private var presenter: HomeCommentDialogPresenter = HomeCommentDialogPresenter(this)

    private lateinit var call : HomeCommentCall

    private lateinit var item: HomeFollowItem

    /**
     * Returns this so the call can be chained before the dialog is shown.
     */
    fun setHomeCommentCall(item: HomeFollowItem,call: HomeCommentCall): HomeCommentDialog {
        this.item = item
        this.call = call
        return this
    }

    override fun setLayoutData() {
        // The adapter is prepared before the comments for item are requested.
        presenter.initAdapter()


        presenter.getVideoComment(item)
    }

    override fun showLoadingDialog() {
        call.showDialog()
    }

    override fun dismissLoadingDialog() {
        call.dismissDialog()
    }

    override fun setAdapterView(adapter: HomeCommentAdapter) {
        // The empty view appears whenever the adapter holds no comments.
        adapter.setEmptyView(HomeCommentEmpty(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun onAddCommentDataRequest() {
        // The input is cleared when the presenter reports the add request. On error the text is
        // kept and focus returns to the field instead.
        requireView().findViewById<EditText>(R.id.input_content).setText("")
    }

    override fun onAddCommentDataError() {
        requireView().findViewById<EditText>(R.id.input_content).requestFocus()
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_home_comment
    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById<ImageView>(R.id.cancel_btn))
            .subscribe(object : Consumer<Any> {
                override fun accept(it: Any?) {
                    dismiss();
                }
            })

        To.viewClick(requireView().findViewById<TextView>(R.id.send_btn)).subscribe(object :
            Consumer<Any>{
            override fun accept(it: Any?) {
                sendBtnClick()
            }
        })
    }

    interface HomeCommentCall{
        fun showDialog()

        fun dismissDialog()
    }

    private fun sendBtnClick() {
        // The trimmed text goes to the presenter as it is; a blank entry becomes an empty string,
        // and no check is made here.
        val comment: String = requireView().findViewById<EditText>(R.id.input_content).text.toString().trim()

        presenter.addComment(comment,item.id)
    }
}
