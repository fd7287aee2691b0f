/*
 * Collects a vehicle's brand, model, plate number, licence texts and photos, copies them into the
 * presenter's body and submits them through AddVehiclePresenter. The "str" extra picks one of
 * three modes while the title is set up: edit an existing vehicle passed as the serialized "bean"
 * extra (with a delete option), arrive from vehicle selection (no skip button), or add a new
 * vehicle with a skip button that leads to MainActivity. ImageSelectUtils hands its photo adapter
 * back through bindingAdapter and supplies the chosen pictures when the form is sent. Dialog
 * callbacks end the flow: dismissing the success dialog finishes or routes through intentMain, and
 * confirming the two-button dialog calls the delete API with the stored vehicle id.
 */
package com.galtenix.hubuser.ui.login.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.login.mvp.presenter.AddVehiclePresenter
import com.galtenix.hubuser.ui.login.mvp.view.AddVehicleView
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleItem
import com.galtenix.hubuser.utils.img.ImageMultiAdapter
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.other.To

//添加车辆
class AddVehicleActivity : BaseActivity() , ImageSelectUtils.CameraMultipleCallBack  , AddVehicleView , AppOneDialog.AppToastDialogCall , AppTwoDialog.AppToastTwoDialogCall{
    /**
     * Read once on first access; a missing extra or any unknown value falls into the add-new
     * branch of setIntentType.
     */
    private val idStr : String? by lazy { intent.getStringExtra("str") }     //进入方式
    /**
     * This activity is passed as the CameraMultipleCallBack, which is how bindingAdapter receives
     * the photo adapter.
     */
    private val imageUtils : ImageSelectUtils by lazy { ImageSelectUtils(this, this, null) }
    /**
     * The presenter's body is the request form that sendBtnClick fills in before calling the API.
     */
    private val presenter : AddVehiclePresenter by lazy { AddVehiclePresenter(this, this, context) }

    /**
     * Only set in edit mode; determineClick reads its id when deleting.
     */
    private var vehicleInfo : VehicleItem? = null

    override fun getActivityLayout(): Int = R.layout.activity_add_vehicle

    override fun setActivityTitle() {
        setIntentType()
        findViewById<TextView>(R.id.title_content).text = "添加车辆"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    private fun setIntentType(){
        // For example, str = "VehicleSelect" only hides the skip button, while a missing str shows
        // it with the text "跳过".
        when(idStr){
            "onItemClick" -> onItemClickIntent()    //修改已有车辆
            "VehicleSelect" -> vehicleSelectIntent()  //从车辆选择跳转
            else -> {
                //新增车辆，可跳过
                addIntent()
            }
        }
    }

    private fun addIntent() {
        findViewById<TextView>(R.id.skipBtn).text = "跳过"
        findViewById<TextView>(R.id.skipBtn).visibility = View.VISIBLE
    }

    private fun vehicleSelectIntent(){
        findViewById<TextView>(R.id.skipBtn).visibility = View.GONE
    }

    private fun onItemClickIntent(){
        findViewById<TextView>(R.id.right_content).text = "删除"
        findViewById<TextView>(R.id.send_btn).text = "修改资料"
        findViewById<TextView>(R.id.right_content).visibility = View.VISIBLE

        // The non-null assertion on the next line throws if the "bean" extra is missing in edit
        // mode.
        vehicleInfo = intent.getSerializableExtra("bean") as VehicleItem?
        setUserVehicleInfo(vehicleInfo!!)
    }

    private fun setUserVehicleInfo(vehicleInfo: VehicleItem){
        // Copying the id into body carries it into the request sent by sendVehicleInfoApi; the
        // other modes never set body.id here.
        presenter.body.id = vehicleInfo.id.toString()
        findViewById<EditText>(R.id.input_platform).setText(vehicleInfo.truckBrand)
        findViewById<EditText>(R.id.input_model).setText(vehicleInfo.truckModel)
        findViewById<EditText>(R.id.input_truck_num).setText(vehicleInfo.truckNum)
        findViewById<EditText>(R.id.input_driverLicense).setText(vehicleInfo.driverLicense)
        findViewById<EditText>(R.id.input_travelLicense).setText(vehicleInfo.travelLicense)
        // Existing photos are loaded into the image selector so they appear in the grid.
        imageUtils.addData(vehicleInfo.truckPics)
    }

    override fun initActivityData() {
        imageUtils.initMultipleImage(3)
    }

    override fun clickListener() {
        To.viewClick(findViewById<ImageView>(R.id.return_view))
            .subscribe { finish() }

        To.viewClick(findViewById<TextView>(R.id.send_btn))
            .subscribe { sendBtnClick() }

        // The right-hand title button goes through intentMain, which acts on whatever label it
        // currently shows.
        To.viewClick(findViewById<TextView>(R.id.right_content))
            .subscribe { intentMain() }

        // Skip opens the main screen and finishes this one, so Back does not return to the form.
        To.viewClick(findViewById<TextView>(R.id.skipBtn))
            .subscribe { To.intentA(MainActivity::class.java) ; finish() }
    }

    private fun sendBtnClick(){
        // Every field is trimmed, so whitespace-only input reaches the presenter as an empty
        // string.
        presenter.body.truckBrand = findViewById<EditText>(R.id.input_platform).text.toString().trim()
        presenter.body.truckModel = findViewById<EditText>(R.id.input_model).text.toString().trim()
        presenter.body.truckNum = findViewById<EditText>(R.id.input_truck_num).text.toString().trim()
        presenter.body.driverLicense = findViewById<EditText>(R.id.input_driverLicense).text.toString().trim()
        presenter.body.travelLicense = findViewById<EditText>(R.id.input_travelLicense).text.toString().trim()
        presenter.body.truckPics = imageUtils.getResultMulti()

        presenter.sendVehicleInfoApi()
    }

    private fun intentMain(){
        // The label decides the action: "跳过" opens the main screen, "删除" asks for delete
        // confirmation, and any other label does nothing.
        if (findViewById<TextView>(R.id.right_content).text == "跳过") {
            To.intentA( MainActivity::class.java )
            finish()
        }else if (findViewById<TextView>(R.id.right_content).text == "删除"){
            AppTwoDialog().setCall(this).setContent("确定要删除车辆吗？").show(context)
        }
    }

    override fun determineClick() {
        // Uses the id of the vehicle passed in edit mode.
        presenter.getDelTruckDataApi(vehicleInfo!!.id.toString())
    }

    /**
     * Cancelling the delete confirmation needs no action.
     */
    override fun cancelClick() {
    }

    override fun bindingAdapter(imageAdapter: ImageMultiAdapter) {
        // Photos are laid out three per row.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = imageAdapter
    }

    override fun onAddVehicleDataRequest() {
        // isCancelable = false stops Back or an outside touch from closing the dialog, so the flow
        // continues only through dismissClick.
        AppOneDialog().apply { isCancelable = false }.setContent("上传成功").setCall(this).show(context)
    }

    override fun showLoadingDialog() {
            showLoading()
        }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun dismissClick() {
        // Edit and vehicle-select entries return to the previous screen; the add-new entry goes
        // through intentMain, which checks the right_content label.
        if (idStr == "VehicleSelect" || idStr == "onItemClick") finish() else intentMain()
    }
}
