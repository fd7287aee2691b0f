package com.galtenix.hubuser.utils.pay.event

/**
 * 支付成功
 */
class PaySucceedEvent
