/*
 * Shows a popup that slides in from the top with a list of ServiceTypeItem rows, and reports the
 * tapped item to a TypePopupWindowCall before it dismisses. The content view is set in init,
 * onViewCreated looks up the RecyclerView, and setTypePopupWindowCall then stores the callback and
 * the list and builds the adapter. Until that call, the list has no adapter and the lateinit
 * fields are unset.
 */
package com.galtenix.hubuser.ui.shopping.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.adapter.ServiceTypeAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceTypeItem

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class TypePopupWindow(context: Context) :
    BasePopupWindow(context), BaseQuickAdapter.OnItemClickListener {

    private lateinit var adapter: ServiceTypeAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var call: TypePopupWindowCall
    private lateinit var listData: ArrayList<ServiceTypeItem>


    init {
        setContentView(createPopupById(R.layout.popupwindow_type))
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        initView(contentView)
    }

    /**
     * This only finds the RecyclerView; the adapter waits for setTypePopupWindowCall because it
     * needs the list.
     */
    private fun initView(contentView: View) {
        recyclerView = contentView.findViewById(R.id.recycler_view)
    }

    private fun initServiceTypeAdapter() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ServiceTypeAdapter(listData)
        adapter.onItemClickListener = this
        recyclerView.adapter = adapter
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    override fun onCreateDismissAnimation(width: Int, height: Int): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toShow()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // This reads from the popup's own adapter, the one the listener was attached to, so
        // position indexes that adapter's data.
        val o = this.adapter.data[position]
        call.onSelectClick(o)
        dismiss()
    }

    fun setTypePopupWindowCall(call: TypePopupWindowCall, listData: ArrayList<ServiceTypeItem>) {
        this.call = call
        this.listData = listData
        // This must come after onViewCreated has set recyclerView, or the lateinit access throws.
        // Calling it again replaces the callback, the list and the adapter.
        initServiceTypeAdapter()
    }

    interface TypePopupWindowCall {
        fun onSelectClick(selectItem: ServiceTypeItem)
    }

}
