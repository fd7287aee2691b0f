/*
 * Callback contract that receives the password string once input is complete.
 */
package com.galtenix.hubuser.utils.pay.keyboard;

public interface OnPasswordInputFinish {
    /**
     * 输入完毕后调用接口
     * @param password
     */
    void inputFinish(String password);
}
