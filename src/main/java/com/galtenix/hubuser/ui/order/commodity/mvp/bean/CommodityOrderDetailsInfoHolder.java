/*
 * Declares an empty public class, with no members, in the commodity order bean package.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean;

public class CommodityOrderDetailsInfoHolder {
}
