/*
 * Holds one truck's licences, brand, model, plate number and picture list.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import java.io.Serializable
import java.util.ArrayList

data class VehicleItem(
    val driverLicense: String,
    val id: Int,
    val travelLicense: String,
    val truckBrand: String,
    val truckModel: String,
    val truckNum: String,
    val truckPics: ArrayList<String>
):Serializable
