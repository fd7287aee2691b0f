/*
 * Binds trade-in order rows for a RecyclerView list. Each item's type picks one of seven row
 * layouts, convert fills the shared text and image fields, and the item's orderStatus decides
 * which action buttons report to which callback. Clicks go to a NewOrderAdapterCall that the host
 * registers through setNewOrderAdapterCall. The listeners read the lateinit call field only when a
 * button is tapped, so registration must happen before any tap, though binding works without it.
 * Each callback receives the clicked item and the holder's position at click time.
 */
package com.galtenix.hubuser.ui.order.old.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderListItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * description 以旧换新 NewOrderAdapter
 */
class NewOrderAdapter(data: MutableList<NewOrderListItem>?) :
    BaseMultiItemQuickAdapter<NewOrderListItem, BaseViewHolder>(data) {

    /**
     * Registers layouts for item type values 1 to 7. BaseMultiItemQuickAdapter picks a row's
     * layout from its item's type, while convert branches on orderStatus, which is a separate
     * field.
     */
    init {
        addItemType(1, R.layout.item_new_order_examine)
        addItemType(2, R.layout.item_new_order_payment)
        addItemType(3, R.layout.item_new_order_service)
        addItemType(4, R.layout.item_new_order_zxing)
        addItemType(5, R.layout.item_new_order_evaluate)
        addItemType(6, R.layout.item_new_order_complete)
        addItemType(7, R.layout.item_new_order_refuse)
    }

    /**
     * Sets the price, name, purchase-method label, order time and product image for every row,
     * then wires click listeners only for orderStatus 1 to 7. Any other status leaves the row's
     * buttons without new listeners. For example, a totalPrice of 299 renders as 总价￥299 and a
     * price of 199 as 实付款￥199.
     */
    override fun convert(helper: BaseViewHolder, item: NewOrderListItem) {
        helper.setText(R.id.tv_total_amount, "总价￥${item.totalPrice}")
        helper.setText(R.id.tv_payment_amount, "实付款￥${item.price}")
        helper.setText(R.id.tv_goods_name, item.productName)
        helper.setText(R.id.tv_payment_way, "购买方式：以旧换新")
        helper.setText(R.id.tv_order_time, "下单时间：${item.createTime}")
        val productPic = item.productPic
        ImageLoad.setImage(productPic, helper.getView<ImageView>(R.id.image_view))
        when (item.orderStatus) {
            1 -> {//待审核
                // In the pending-review state the tv_payment button fires the phone callback and
                // the customer-service button fires cancellation.
                helper.setOnClickListener(R.id.tv_payment, View.OnClickListener {
                    // helper.position is read when the click happens, so it gives the holder's
                    // position at that moment rather than at bind time.
                    call.phoneClick(item, helper.position)
                })
                helper.setOnClickListener(R.id.tv_consult_online_customer_service, View.OnClickListener {
                    call.cancelOrderClick(item, helper.position)
                })
            }
            2 -> {//待付款
                helper.setOnClickListener(R.id.tv_payment, View.OnClickListener {
                    call.payClick(item, helper.position)
                })
                helper.setOnClickListener(R.id.tv_consult_online_customer_service, View.OnClickListener {
                    call.phoneClick(item, helper.position)
                })
                // Only the pending-payment state wires tv_cancel_order_reason; every other status
                // binds just tv_payment and the customer-service button.
                helper.setOnClickListener(R.id.tv_cancel_order_reason, View.OnClickListener {
                    call.cancelOrderClick(item, helper.position)
                })
            }
            3 -> {//待服务
                helper.setOnClickListener(R.id.tv_payment, View.OnClickListener {
                    call.completeClick(item, helper.position)
                })
                helper.setOnClickListener(R.id.tv_consult_online_customer_service, View.OnClickListener {
                    call.phoneClick(item, helper.position)
                })
            }
            4 -> {//待取货
                helper.setOnClickListener(R.id.tv_payment, View.OnClickListener {
                    call.zxingClick(item, helper.position)
                })
                helper.setOnClickListener(R.id.tv_consult_online_customer_service, View.OnClickListener {
                    call.phoneClick(item, helper.position)
                })
            }
            5 -> {//待评价
                helper.setOnClickListener(R.id.tv_payment, View.OnClickListener {
                    call.evaluateClick(item, helper.position)
                })
                helper.setOnClickListener(R.id.tv_consult_online_customer_service, View.OnClickListener {
                    call.phoneClick(item, helper.position)
                })
            }
            6 -> {//已完成
                helper.setOnClickListener(R.id.tv_payment, View.OnClickListener {
                    call.cancelOrderClick(item, helper.position)
                })
                helper.setOnClickListener(R.id.tv_consult_online_customer_service, View.OnClickListener {
                    call.phoneClick(item, helper.position)
                })
            }
            7 -> {//已拒绝
                helper.setOnClickListener(R.id.tv_payment, View.OnClickListener {
                    call.cancelOrderClick(item, helper.position)
                })
                helper.setOnClickListener(R.id.tv_consult_online_customer_service, View.OnClickListener {
                    call.phoneClick(item, helper.position)
                })
            }
        }

    }


    /**
     * Host-side handlers for the row buttons; each receives the bound item and the holder position
     * read at click time.
     */
    interface NewOrderAdapterCall {
        /**
         * 取消订单 点击
         */
        fun cancelOrderClick(orderListDataBean: NewOrderListItem, position: Int)

        /**
         * 联系电话 点击
         */
        fun phoneClick(orderListDataBean: NewOrderListItem, position: Int)

        /**
         * 支付 点击
         */
        fun payClick(orderListDataBean: NewOrderListItem, position: Int)

        /**
         * 取货码 点击
         */
        fun zxingClick(orderListDataBean: NewOrderListItem, position: Int)

        /**
         * 去评价 点击
         */
        fun evaluateClick(orderListDataBean: NewOrderListItem, position: Int)

        /**
         * 服务完成 点击
         */
        fun completeClick(orderListDataBean: NewOrderListItem, position: Int)
    }

    /**
     * Reading this before setNewOrderAdapterCall throws UninitializedPropertyAccessException, and
     * that happens on the first button click, not during binding.
     */
    private lateinit var call: NewOrderAdapterCall

    fun setNewOrderAdapterCall(call: NewOrderAdapterCall) {
        this.call = call
    }


}
