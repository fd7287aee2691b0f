package com.galtenix.hubuser.utils.pay.event

/**
 * 支付失败
 */
class PayFailedEvent
