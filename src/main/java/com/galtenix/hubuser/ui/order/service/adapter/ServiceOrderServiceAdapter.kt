/*
 * Shows a list of service orders, choosing one of nine row layouts per item and wiring each row's
 * buttons to actions that depend on the order's status. The base adapter picks a layout from the
 * item's type using the table built in init, then calls convert for each bound row. convert fills
 * the fields every row shares and attaches click listeners that forward to the callback held in
 * call. That callback must be supplied through setServiceOrderServiceAdapterCall before any button
 * is tapped, because each listener reads call only when it is clicked.
 */
package com.galtenix.hubuser.ui.order.service.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderListInfoItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * Rows come from the given list, which is handed unchanged to the base adapter, so a null list is
 * accepted here.
 */
class ServiceOrderServiceAdapter(data: MutableList<ServiceOrderListInfoItem>?) :
    BaseMultiItemQuickAdapter<ServiceOrderListInfoItem, BaseViewHolder>(data) {

    /**
     * Registers a layout for each item type from 1 to 9; the base adapter inflates rows from this
     * mapping, so this class registers no layout for any other type.
     */
    init {
        addItemType(1, R.layout.item_service_order_payment)
        addItemType(2, R.layout.item_service_order_service)
        addItemType(3, R.layout.item_service_order_conduct)
        addItemType(4, R.layout.item_service_order_evaluate)
        addItemType(5, R.layout.item_service_order_out_refuse)
        addItemType(6, R.layout.item_service_order_out)
        addItemType(7, R.layout.item_service_order_fail)
        addItemType(8, R.layout.item_service_order_ok)
        addItemType(9, R.layout.item_service_order_complete)

    }

    /**
     * Fills the shared fields, then switches on orderStatus to bind the buttons. A status outside
     * 1 to 9 matches no branch, so its row gets only the shared fields and no listeners. Each
     * listener reads helper.position when tapped rather than when bound, so the callback receives
     * the row's position at click time.
     */
    override fun convert(helper: BaseViewHolder, item: ServiceOrderListInfoItem) {
        helper.setText(R.id.tv_order_time,"下单时间："+item.createTime)
        helper.setText(R.id.tv_service_content,item.serviceName)
        helper.setText(R.id.tv_service_time,"服务时间："+item.serviceTime)
        ImageLoad.setImage(item.servicePic,helper.getView(R.id.image_view) as ImageView)
        // An orderType of exactly "1" is labelled as on-site service; any other value is labelled
        // as an in-store appointment.
        helper.setText(R.id.tv_service_way,"服务类型："+if (item.orderType == "1") "上门服务" else "预约到店")
        when(item.orderStatus){
            // Status 1 binds cancel and pay and keeps the button labels that come with the layout.
            1 -> {
                helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.cancelOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.payOrderClick(item,helper.position)
                    }
                })
            }
            // Status 2 is the only branch that rewrites the button labels. Which button triggers
            // which action depends on both the order type and the deposit amount.
            2-> {
                if (item.orderType == "1") {
                    // A deposit above zero, for example 50, which gives 50.0, makes
                    // tv_cancel_order a call button and tv_pay a refund request sent through
                    // outOrderClick. A deposit of 0 gives 0.0 and takes the else branch instead.
                    if (item.frontMoney.toDouble() > 0) {
                        helper.setText(R.id.tv_cancel_order,"拨打电话")
                        helper.setText(R.id.tv_pay,"申请退款")
                        helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                            override fun onClick(v: View?) {
                                call.callPhoneOrderClick(item,helper.position)
                            }
                        })
                        helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                            override fun onClick(v: View?) {
                                call.outOrderClick(item,helper.position)
                            }
                        })
                    }else {
                        // With no deposit the roles swap: tv_pay places the call and
                        // tv_cancel_order cancels the order.
                        helper.setText(R.id.tv_pay,"拨打电话")
                        helper.setText(R.id.tv_cancel_order,"取消订单")
                        helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                            override fun onClick(v: View?) {
                                call.callPhoneOrderClick(item,helper.position)
                            }
                        })
                        helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                            override fun onClick(v: View?) {
                                call.cancelOrderClick(item,helper.position)
                            }
                        })
                    }
                } else {
                    // For any orderType other than "1", tv_cancel_order places the call and tv_pay
                    // cancels the order. This is the reverse of the zero-deposit on-site case.
                    helper.setText(R.id.tv_cancel_order,"拨打电话")
                    helper.setText(R.id.tv_pay,"取消订单")
                    helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                        override fun onClick(v: View?) {
                            call.callPhoneOrderClick(item,helper.position)
                        }
                    })
                    helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                        override fun onClick(v: View?) {
                            call.cancelOrderClick(item,helper.position)
                        }
                    })
                }
            }
            // Status 3 offers a call and marking the order as complete.
            3-> {
                helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.callPhoneOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.orderCompleteClick(item,helper.position)
                    }
                })
            }
            // Status 4 offers a call and an evaluation of the order.
            4-> {
                helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.callPhoneOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.orderEvaluateClick(item,helper.position)
                    }
                })
            }
            // Status 5 binds three buttons: tv_look to cancelOrderClick, tv_cancel_order to the
            // call action and tv_pay to the order details.
            5-> {
                helper.setOnClickListener(R.id.tv_look, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.cancelOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.callPhoneOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.intentDetailsClick(item,helper.position)
                    }
                })
            }
            // Status 6 binds the same actions as status 5 but has no tv_look binding.
            6-> {
                helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.callPhoneOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.intentDetailsClick(item,helper.position)
                    }
                })
            }
            // Status 7 binds tv_look to the call action, tv_cancel_order to cancelOutOrderClick
            // and tv_pay to outOrderClick.
            7-> {
                helper.setOnClickListener(R.id.tv_look, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.callPhoneOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.cancelOutOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.outOrderClick(item,helper.position)
                    }
                })
            }
            // Status 8 binds exactly the same actions as status 5.
            8-> {
                helper.setOnClickListener(R.id.tv_look, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.cancelOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.callPhoneOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.intentDetailsClick(item,helper.position)
                    }
                })
            }
            // Status 9 binds exactly the same actions as statuses 5 and 8.
            9-> {
               helper.setOnClickListener(R.id.tv_look, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.cancelOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_cancel_order, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.callPhoneOrderClick(item,helper.position)
                    }
                })
                helper.setOnClickListener(R.id.tv_pay, object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        call.intentDetailsClick(item,helper.position)
                    }
                })
            }
        }
    }

    /**
     * Assigned only through setServiceOrderServiceAdapterCall. A tap before that raises
     * UninitializedPropertyAccessException, because listeners read this field at click time.
     */
    private lateinit var call: ServiceOrderServiceAdapterCall

    /**
     * Replaces any earlier callback. Listeners that are already bound read the field when clicked,
     * so they use the new callback without the list being rebound.
     */
    fun setServiceOrderServiceAdapterCall(call: ServiceOrderServiceAdapterCall) {
        this.call = call
    }

    /**
     * Receives each button action together with the bound item and its position. Which method
     * fires is chosen by orderStatus in convert, and several statuses share the same method.
     */
    interface ServiceOrderServiceAdapterCall {
        fun orderCompleteClick(item: ServiceOrderListInfoItem,position:Int)
        fun payOrderClick(item: ServiceOrderListInfoItem,position:Int)
        fun orderEvaluateClick(item: ServiceOrderListInfoItem,position:Int)
        fun cancelOrderClick(item: ServiceOrderListInfoItem,position:Int)
        fun cancelOutOrderClick(item: ServiceOrderListInfoItem,position:Int)
        fun callPhoneOrderClick(item: ServiceOrderListInfoItem,position:Int)
        fun intentDetailsClick(item: ServiceOrderListInfoItem,position:Int)
        fun outOrderClick(item: ServiceOrderListInfoItem,position:Int)

    }

}
