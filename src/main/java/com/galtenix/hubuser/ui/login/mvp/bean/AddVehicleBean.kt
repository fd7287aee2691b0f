package com.galtenix.hubuser.ui.login.mvp.bean

//车辆添加
class AddVehicleBean
