/*
 * Shows the order form for one product, whose id comes from the "str" extra, and submits the
 * order. On start it sets the default radio choices, prepares a photo picker, and asks the
 * presenter for order data; the presenter fills in product, price and contact views through the
 * setter callbacks. The pickup point is chosen on HubActivity and comes back as a HubEventSelect
 * over EventBus, which writes the hub id into presenter.body. The pay button copies the form into
 * the same body and submits; on success the order details screen opens with the new order id and
 * this screen closes. EventBus registration in setActivityTitle is paired with unregistration in
 * onDestroy.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.order.old.activity.NewOrderDetailsActivity
import com.galtenix.hubuser.ui.shopping.event.HubEventSelect
import com.galtenix.hubuser.ui.shopping.mvp.bean.NewInputOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.presenter.NewInputOrderPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.NewInputOrderView
import com.galtenix.hubuser.ui.user.activity.HubActivity
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.ImageMultiAdapter
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.other.To

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新版本 社区团购-输入订单信息界面
 */
class NewInputOrderActivity : BaseActivity() ,NewInputOrderView, To.RetryCallBack,
    ImageSelectUtils.CameraMultipleCallBack, RadioGroup.OnCheckedChangeListener {

    //接收参数
    private val strId : String? by lazy {
        // Must be present: initActivityData, retryApiClick and the submission all use it, and the
        // first two dereference it with !!, which throws if it is null.
        intent.getStringExtra("str")
    }

    //照片工具类
    private val imageUtils : ImageSelectUtils by lazy {
        ImageSelectUtils(this,this,null)
    }

    //Presenter类
    private val presenter: NewInputOrderPresenter by lazy {
        NewInputOrderPresenter(this,this,this)
    }

    /**
     * 设置标题
     */
    override fun setActivityTitle() {
        // Registering here is what lets getHubEventSelect receive the pickup point choice;
        // EventBus throws if the same object is registered twice.
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.title_content).text = "填写订单"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_new_input_order
    }

    /**
     *
     * initialization 【初始化】
     */
    override fun initActivityData() {
        setInitLayoutView()
        // The value 3 is passed to the picker, and the photo grid set up in bindingAdapter also
        // has three columns.
        imageUtils.initMultipleImage(3)
        presenter.getInputOrderDataApi(strId!!)
    }

    /**
     * 初始化布局界面
     */
    private fun setInitLayoutView() {
        // These defaults only set the radio states; hubType in presenter.body changes only when
        // onCheckedChanged runs.
        findViewById<RadioButton>(R.id.on_line_btn).isChecked = true
        findViewById<RadioButton>(R.id.equally_view).isChecked = true
        findViewById<LinearLayout>(R.id.number_layout).visibility = View.GONE
    }

    /**
     * 事件监听
     */
    override fun clickListener() {
        // group_layout is handled by onCheckedChanged, while purchase_type_layout uses the lambda
        // below. Both show or hide select_layout depending on offline_btn, so the listener that
        // runs last decides its visibility.
        findViewById<RadioGroup>(R.id.group_layout).setOnCheckedChangeListener(this)
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe {
            //关闭当前页面
            finish()
        }
        To.viewClick(findViewById<TextView>(R.id.pay_btn)).subscribe {
            payBtnClick()
        }
        To.viewClick(findViewById<RelativeLayout>(R.id.select_layout)).subscribe {
            // The "2" extra opens the hub list; the chosen item comes back through
            // getHubEventSelect rather than as an activity result.
            To.intentStr("2", HubActivity::class.java)
        }
        /**
         * 选择的选中状态
         */
        findViewById<RadioGroup>(R.id.purchase_type_layout).setOnCheckedChangeListener { _, checkedId ->
            if(checkedId == R.id.offline_btn) {
                findViewById<RelativeLayout>(R.id.select_layout).visibility = View.GONE
            }else{
                findViewById<RelativeLayout>(R.id.select_layout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * EventBus 通信传递消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHubEventSelect(event: HubEventSelect){
        // Only the id goes into the request body; productName is used just as the label the user
        // sees.
        presenter.body.hubId = event.item.id
        findViewById<TextView>(R.id.select_text_name).text = event.item.productName
    }

    /**
     * 点击提交按钮,参数赋值
     */
    private fun payBtnClick(){
        // Fields are read when the button is clicked, so an empty input is sent as an empty
        // string. hubId and hubType come from earlier events and radio changes, not from this
        // method.
        presenter.body.contactPhone = findViewById<EditText>(R.id.input_phone).text.toString()
        presenter.body.contactName = findViewById<EditText>(R.id.input_name).text.toString()
        presenter.body.hubPics = imageUtils.getResultMulti()
        presenter.body.weight = findViewById<EditText>(R.id.input_weight).text.toString()
        presenter.body.productId = strId
        presenter.newInputOrderDataApi()
    }

    /**
     * 接口请求成功,输入订单信息数据布局显示
     */
    override fun onInputOrderDataRequest() {
        To.showApiSucceedLayout(findViewById<LinearLayout>(R.id.content_layout),findViewById(R.id.errorLayout))
    }

    /**
     * 接口请求失败,输入订单信息布局错误提示页面显示
     */
    override fun onInputOrderDataError() {
        To.showApiErrorLayout(findViewById<LinearLayout>(R.id.content_layout),findViewById(R.id.errorLayout),this)
    }

    /***********************************************************商品信息********************************************************/

    /**
     * 设置数量与定金显示
     */
    override fun setPayMoneyView(s: String,s1: String) {
        findViewById<TextView>(R.id.number_view).text = s
        findViewById<TextView>(R.id.deposit_text).text = s1
    }

    /**
     * 设置商品会员价格
     */
    override fun setCommodityVipPrice(s: String) {
        findViewById<TextView>(R.id.vip_price).text = s
    }

    /**
     *  设置商品零售价
     */
    override fun setCommodityRetailPrice(s: String) {
        findViewById<TextView>(R.id.retail_price).text = s
    }

    /**
     * 设置商品图片与名称
     */
    override fun setCommodityImgAndName(productPic: String, productName: String) {
        findViewById<TextView>(R.id.name_view).text = productName
        ImageLoad.setImage(productPic,findViewById<RoundedImageView>(R.id.image_view))
    }

    /**
     * 设置商品金额
     */
    override fun setCommodityChangePrice(s: String) {
        findViewById<TextView>(R.id.new_price).text = s
    }

    /**
     * 下单时填写的姓名与电话号码
     */
    override fun setInputOrderNameAndPhone(contactName: String, contactPhone: String) {
        findViewById<EditText>(R.id.input_name).setText(contactName)
        findViewById<EditText>(R.id.input_phone).setText(contactPhone)
    }

    /**
     * 输入订单信息成功,页面跳转到订单详情页面
     *
     */
    override fun onNewInputOrderDataRequest(data: NewInputOrderBean) {
        // Finishing after the jump means pressing back from order details does not return to the
        // already submitted form.
        To.intentStr(data.data.id.toString(), NewOrderDetailsActivity::class.java)
        finish()
    }

    /**
     * 重试按钮回调方法
     */
    override fun retryApiClick() {
        // Retry repeats only the initial data load, not an order submission.
        presenter.getInputOrderDataApi(strId!!)
    }

    /**
     * 设置照片布局列表
     */
    override fun bindingAdapter(imageAdapter: ImageMultiAdapter) {
        findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = GridLayoutManager(this@NewInputOrderActivity,3)
            adapter = imageAdapter
        }
    }

    /**
     * 商品购买类型选择：区分团购与自购
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Example: checking offline_btn shows the pickup point and purchase layouts and sets
        // hubType to "1"; any other id hides both and sets "0".
        when(checkedId){
            R.id.offline_btn->{
                setHubTypeLayout(View.VISIBLE,"1")
            }else->{
            setHubTypeLayout(View.GONE,"0")
        }
        }

    }

    /**
     * 选择自提点/团购点
     */
    private fun setHubTypeLayout(gone: Int,type : String) {
        // Despite its name, gone carries whichever visibility the caller passes, VISIBLE or GONE,
        // and that one value is applied to both layouts.
        findViewById<RelativeLayout>(R.id.select_layout).visibility = gone
        findViewById<LinearLayout>(R.id.purchase_layout).visibility = gone
        presenter.body.hubType = type
    }

    //显示加载框
    override fun showLoadingDialog() {
        showLoading()
    }

    //隐藏加载框
    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from delivering events to an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

}
