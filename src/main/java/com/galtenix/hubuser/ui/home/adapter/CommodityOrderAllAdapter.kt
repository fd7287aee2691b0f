/*
 * Multi-layout list adapter for product orders, where each item's view type picks one of ten
 * layouts covering order states such as awaiting payment, shipping, receiving, pickup, review,
 * refused and done. convert first fills the fields shared by every layout. Their labels depend on
 * orderType: "1" shows a money total and the amount paid, and any other value shows an original
 * price and points. It then wires the buttons for that view type to methods of
 * CommodityOrderAllAdapterCall, passing the item and its current position.
 * setCommodityOrderAllAdapterCall must be called before any button is tapped, because the
 * listeners read the lateinit field at click time.
 */
package com.galtenix.hubuser.ui.home.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * 商品全部订单
 */
class CommodityOrderAllAdapter(data: MutableList<CommodityOrderListItem>?) : BaseMultiItemQuickAdapter<CommodityOrderListItem, BaseViewHolder>(data) {

    /**
     * Left uninitialized until setCommodityOrderAllAdapterCall runs, so a click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var call:CommodityOrderAllAdapterCall

    /**
     * 加载多种布局
     */
    init {
        //待付款
        addItemType(1,R.layout.item_commodity_order_payment)
        //出货
        addItemType(2,R.layout.item_commodity_order_deliver)
        //待收货
        addItemType(3,R.layout.item_commodity_order_receiving)
        //待提货
        addItemType(4,R.layout.item_commodity_order_zxing)
        //待评价
        addItemType(5,R.layout.item_commodity_order_evaluate)
        //已出货
        addItemType(6,R.layout.item_commodity_order_out)
        //已拒单
        addItemType(7,R.layout.item_commodity_order_refuse)
        //已完成
        addItemType(8,R.layout.item_commodity_order_complete)
        //申请出货已同意
        addItemType(9,R.layout.item_commodity_order_out_ok)
        //申请出货未同意
        addItemType(10,R.layout.item_commodity_order_out_no)
    }

    /**
     * For example, an item with orderType "2" and integralNum 50 shows "积分：50" in the now-price
     * field and the raw buyType with no label. Every layout must contain text_time, text_title,
     * text_attr, text_num, text_original_price, text_now_price and image_view, since these are set
     * before the view type is checked.
     */
    override fun convert(helper: BaseViewHolder, item: CommodityOrderListItem) {
        if (item.orderType == "1"){
            helper.setText(R.id.text_time,"下单时间：${item.createTime}")
            helper.setText(R.id.text_title,item.productName)
            helper.setText(R.id.text_attr,"购买方式：${item.buyType}")
            helper.setText(R.id.text_num,"数量x${item.buyNum}")
            helper.setText(R.id.text_original_price,"总价￥：${item.totalPrice}")
            helper.setText(R.id.text_now_price,"实付款￥：${item.price}")
            ImageLoad.setImage(item.productPic,helper.getView(R.id.image_view))

        }else{
            helper.setText(R.id.text_time,"下单时间：${item.createTime}")
            helper.setText(R.id.text_title,item.productName)
            helper.setText(R.id.text_attr,item.buyType)
            helper.setText(R.id.text_num,"数量x${item.buyNum}")
            helper.setText(R.id.text_original_price,"原价￥：${item.totalPrice}")
            helper.setText(R.id.text_now_price,"积分："+item.integralNum)
            ImageLoad.setImage(item.productPic,helper.getView(R.id.image_view))
        }
        // Each branch wires text_tv and get_phone, and types 7 and 10 also wire text_1.
        // helper.position is read inside each lambda, so the callback gets the row's position when
        // tapped, not when bound.
        when(helper.itemViewType){
            //待付款
            1 -> {
                //付款
                helper.setOnClickListener(R.id.text_tv){
                    this.call.payOrderClick(item,helper.position)
                }
                //取消
                helper.setOnClickListener(R.id.get_phone) {
                    this.call.cancelOrderClick(item,helper.position)
                }
            }
            //出货
            2 -> {
                // Holders of view type 2 are recycled between items of either orderType. That is
                // why both branches set the button text and the get_phone visibility explicitly;
                // without that, a row could keep the label or hidden button of an earlier item.
                if (item.orderType == "1"){
                    //申请退款
                    helper.setText(R.id.text_tv,"申请退款")
                    //拨打电话
                    helper.setText(R.id.get_phone,"拨打电话")
                    //显示拨打电话按钮
                    helper.setVisible(R.id.get_phone,true)

                    helper.setOnClickListener(R.id.text_tv){
                        this.call.outOrderClick(item,helper.position)
                    }
                    helper.setOnClickListener(R.id.get_phone) {
                        this.call.callPhoneOrderClick(item,helper.position)
                    }
                }else{
                    //查看详情
                    helper.setText(R.id.text_tv,"查看详情")
                    //隐藏拨打电话按钮
                    helper.setVisible(R.id.get_phone,false)
                    // In this branch get_phone is hidden and gets no new listener, so only the
                    // details action can be reached.
                    helper.setOnClickListener(R.id.text_tv){
                        this.call.intentOrderClick(item,helper.position)
                    }
                }
            }
            //待收货
            3 -> {
                //收货
                helper.setOnClickListener(R.id.text_tv){
                    this.call.getOrderClick(item,helper.position)
                }
                //拨打电话
                helper.setOnClickListener(R.id.get_phone) {
                    this.call.callPhoneOrderClick(item,helper.position)
                }
            }
            //提货
            4 -> {
                //提货码
                helper.setOnClickListener(R.id.text_tv){
                    this.call.zxingOrderClick(item,helper.position)
                }
                //电话
                helper.setOnClickListener(R.id.get_phone) {
                    this.call.callPhoneOrderClick(item,helper.position)
                }
            }
            //评价
            5 -> {
                //评价
                helper.setOnClickListener(R.id.text_tv){
                    this.call.evaluateOrderClick(item,helper.position)
                }
                //拨打电话
                helper.setOnClickListener(R.id.get_phone) {
                    this.call.callPhoneOrderClick(item,helper.position)
                }
            }
            //已出货
            6 -> {
                //查看详情
                helper.setOnClickListener(R.id.text_tv){
                    this.call.intentOrderClick(item,helper.position)
                }
                //拨打电话
                helper.setOnClickListener(R.id.get_phone) {
                    this.call.callPhoneOrderClick(item,helper.position)
                }
            }
            //已拒单
            7 -> {
                helper.setOnClickListener(R.id.text_tv){
                    this.call.intentOrderClick(item,helper.position)
                }
                helper.setOnClickListener(R.id.get_phone) {
                    this.call.callPhoneOrderClick(item,helper.position)
                }

                // Type 7 is one of two layouts with a third button, text_1. Here it sends the
                // cancel callback, while get_phone sends the call callback.
                helper.setOnClickListener(R.id.text_1){
                    this.call.cancelOrderClick(item,helper.position)
                }
            }
            //已完成
            8 -> {
                helper.setOnClickListener(R.id.text_tv){
                    this.call.intentOrderClick(item,helper.position)
                }
                // For completed orders get_phone sends cancelOrderClick, not the call callback
                // used by most other types.
                helper.setOnClickListener(R.id.get_phone) {
                    this.call.cancelOrderClick(item,helper.position)
                }
            }
            //申请出货已同意
            9 -> {
                //查看详情
                helper.setOnClickListener(R.id.text_tv){
                    this.call.intentOrderClick(item,helper.position)
                }
                //拨打电话
                helper.setOnClickListener(R.id.get_phone) {
                    this.call.callPhoneOrderClick(item,helper.position)
                }
            }
            //申请出货未同意
            10 -> {
                // Type 10 swaps the usual roles: get_phone sends the cancel-shipping request, and
                // the extra text_1 button sends the phone call.
                helper.setOnClickListener(R.id.text_tv){
                    this.call.outOrderClick(item,helper.position)
                }
                helper.setOnClickListener(R.id.get_phone) {
                    this.call.cancelOutPhoneOrderClick(item,helper.position)
                }

                helper.setOnClickListener(R.id.text_1){
                    this.call.callPhoneOrderClick(item,helper.position)
                }
            }
        }
    }

    /**
     * 绑定回调
     */
    fun setCommodityOrderAllAdapterCall(call:CommodityOrderAllAdapterCall){
        // Replaces any earlier callback, and every listener uses whichever callback is set when it
        // is tapped, including listeners bound earlier.
        this.call = call
    }

    /**
     * 点击事件回调
     */
    interface CommodityOrderAllAdapterCall {
        /**
         * 付款
         */
        fun payOrderClick(item: CommodityOrderListItem, index: Int)

        /**
         * 跳转订单详情
         */
        fun intentOrderClick(item: CommodityOrderListItem, position: Int)

        /**
         * 拨打电话
         */
        fun callPhoneOrderClick(item: CommodityOrderListItem, position: Int)

        /**
         * 收货
         */
        fun getOrderClick(item: CommodityOrderListItem, position: Int)

        /**
         * 二维码
         */
        fun zxingOrderClick(item: CommodityOrderListItem, position: Int)

        /**
         * 出货
         */
        fun outOrderClick(item: CommodityOrderListItem, position: Int)

        /**
         * 评价
         */
        fun evaluateOrderClick(item: CommodityOrderListItem, position: Int)

        /**
         * 取消订单
         */
        fun cancelOrderClick(item: CommodityOrderListItem, position: Int)

        /**
         * 取消申请出货
         */
        fun cancelOutPhoneOrderClick(item: CommodityOrderListItem, position: Int)
    }

}
