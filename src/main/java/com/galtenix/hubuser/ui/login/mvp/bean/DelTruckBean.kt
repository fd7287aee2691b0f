package com.galtenix.hubuser.ui.login.mvp.bean

//删除车辆
class DelTruckBean
