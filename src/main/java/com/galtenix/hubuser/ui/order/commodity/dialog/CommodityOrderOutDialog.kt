/*
 * Shows the refund reasons in a list, lets the user tap one, and on the confirm button passes the
 * chosen reason to the caller's callback and closes. The selection lives in each Reason's isClick
 * flag, in the same list the adapter shows. setContentDialog must run before the layout data is
 * set, because reason and call are lateinit and are read in initCommodityOrderOutDialogAdapter and
 * oneClick; otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package com.galtenix.hubuser.ui.order.commodity.dialog

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.ui.order.commodity.adapter.CommodityOrderOutDialogAdapter
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.Reason
import com.galtenix.hubuser.utils.other.To

/** 类 : CommodityOrderOutDialog
 *  功 能 : 选择退款原因弹出框
 */

class CommodityOrderOutDialog: BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

    private lateinit var reason: List<Reason>
    /**
     * Created with no data; the reasons are filled in once the layout is ready.
     */
    private val dialogAdapter = CommodityOrderOutDialogAdapter(null)
    private lateinit var call: CommodityOrderOutDialogCall
    interface CommodityOrderOutDialogCall {
        fun commodityOrderOutSelect(reason: Reason)
    }

    override fun setLayoutID(): Int = R.layout.dialog_commodity_order_out

    override fun setLayoutData() {
        initCommodityOrderOutDialogAdapter()
    }

    //  初始化适配器
    private fun initCommodityOrderOutDialogAdapter() {
        dialogAdapter.onItemClickListener = this
        dialogAdapter.setNewData(reason)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = dialogAdapter
    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById<TextView>(R.id.one_btn)).subscribe { this.oneClick() }
    }

    //  确定
    private fun oneClick() {
        // A tap clears every flag but one, so this normally finds one reason. If the incoming list
        // already had several flagged and nothing was tapped, click[0] sends the first of them.
        val click = dialogAdapter.data.filter { it.isClick  }
        if (click.isEmpty()) To.Tips("请选择退款原因")
        else {
            call.commodityOrderOutSelect(click[0])
            dismiss()
        }
    }

    //  接收数据
    fun setContentDialog(reason: List<Reason>, call: CommodityOrderOutDialogCall) {
        this.reason = reason
        this.call = call
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        setClick(dialogAdapter.data[position])
    }

    //  设置选中
    private fun setClick(itemData: Reason) {
        // map is used only for its side effect. It clears every flag before the tapped item is
        // set, so tapping row 2 after row 0 leaves only row 2 selected. The item is the same
        // object held in dialogAdapter.data.
        dialogAdapter.data.map{ it.isClick = false }
        itemData.isClick = true
        // A full refresh redraws both the old and the new selection.
        dialogAdapter.notifyDataSetChanged()
    }
}
