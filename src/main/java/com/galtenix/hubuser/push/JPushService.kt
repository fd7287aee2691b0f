/*
 * Extends the push SDK's JCommonService without overriding anything.
 */
package com.galtenix.hubuser.push

import cn.jpush.android.service.JCommonService

class JPushService: JCommonService(){
}
