/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.galtenix.hubuser.ui.mobtech.bean;

public class TencentJsonBeanHolder {
}
