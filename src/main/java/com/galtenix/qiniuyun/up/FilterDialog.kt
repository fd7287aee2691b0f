/*
 * Shows the given built-in filters in a horizontal list inside a dialog, passes the tapped filter
 * to a FilterDialogCall, then dismisses itself. setFilterDialogCall must run before the view is
 * created, because setLayoutData reads data during onCreateView.
 */
package com.galtenix.qiniuyun.up

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter
import com.galtenix.qiniuyun.R

/**
 * 滤镜 dialog
 */
class FilterDialog : NewBaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

    private lateinit var call: FilterDialogCall
    private lateinit var data: List<PLBuiltinFilter>
    /**
     * Starts empty; setLayoutData fills it with data and makes this dialog its click listener.
     */
    private val filterAdapter = FilterAdapter(null)

    fun setFilterDialogCall(call: FilterDialogCall,data: List<PLBuiltinFilter>) {
        this.call = call
        this.data = data
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_filter
    }

    override fun setLayoutData() {
        filterAdapter.onItemClickListener = this
        filterAdapter.setNewData(data)
        // requireView works here, inside onCreateView, only because the base class overrides
        // getView to return the view it has just inflated.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = filterAdapter
    }

    override fun clickListener() {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        call.selectFilter(filterAdapter.data[position])
        dismiss()
    }

    interface FilterDialogCall {
        fun selectFilter(item: PLBuiltinFilter)
    }

}
