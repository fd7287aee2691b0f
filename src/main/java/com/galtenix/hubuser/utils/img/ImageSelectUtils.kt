/*
 * Wraps the picture selector library to take or pick images, either singly with an optional 1:1 or
 * 3:1 crop, or several at once into an ImageMultiAdapter grid. Every pick comes back through
 * onResult. It replaces resultMulti with the result, refreshes the adapter if a multiple callback
 * was given, and hands the items to the single callback if one was given. The grid, the preview,
 * deletion and getResultMulti all rely on image tiles and resultMulti entries matching by index.
 * Multi mode needs initMultipleImage to be called first.
 */
package com.galtenix.hubuser.utils.img

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.galtenix.hubuser.R
import com.galtenix.hubuser.utils.other.To

/**
 * Either callback may be null. If both are given, both receive each result.
 */
class ImageSelectUtils(context: Activity, call: CameraMultipleCallBack?, callBack: CameraCallBack?) :
    OnResultCallbackListener<LocalMedia>, ImageMultiAdapter.ImageMultiCall, BaseQuickAdapter.OnItemClickListener {


    private val context: Activity
    private var multipleCall: CameraMultipleCallBack?
    private var singleCall: CameraCallBack? = null
    /**
     * Maximum number of images in multi-selection: 9 unless initMultipleImage sets another value.
     */
    private var imageNumber = 9

    private val resultMulti = ArrayList<LocalMedia>()
    /**
     * Passes this as the ImageMultiCall, so a delete tap on a tile reaches deleteImageClick.
     */
    private val imageAdapter = ImageMultiAdapter(null,this)

    /**
     * Scratch list rebuilt from each result. The single callback receives this same list object,
     * so it is cleared and refilled on the next result.
     */
    private val imageSelectItemList = ArrayList<ImageSelectItem>()




    fun getAdapter(): ImageMultiAdapter {
        return imageAdapter
    }




    // 开启相机
    fun openCamera() {
        PictureSelector.create(context)
            .openCamera(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .loadImageEngine(PhotoImageEngine())
            .compress(true)
            .forResult(this)
    }


    // 打开相册
    fun openPhoto() {
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .loadImageEngine(PhotoImageEngine())
            .compress(true)
            .forResult(this)
    }


    // 开启带裁剪的相机
    fun openCameraCut() {
        PictureSelector.create(context)
            .openCamera(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .loadImageEngine(PhotoImageEngine())
            .enableCrop(true)
            .isDragFrame(true)
            .withAspectRatio(1, 1)
            .compress(true)
            .forResult(this)
    }


    // 打开带裁剪的相册
    fun openPhotoCut() {
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .loadImageEngine(PhotoImageEngine())
            .enableCrop(true)
            .isDragFrame(true)
            .withAspectRatio(1, 1)
            .compress(true)
            .forResult(this)
    }


    // 打开带裁剪的相册
    @SuppressLint("CheckResult")
    fun openPhotoCut3x1() {
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .loadImageEngine(PhotoImageEngine())
            .enableCrop(true)
            .isDragFrame(true)
            .withAspectRatio(3, 1)
            .compress(true)
            .forResult(this)
    }

    // 开启带裁剪的相机
    fun openCameraCut3x1() {
        PictureSelector.create(context)
            .openCamera(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .loadImageEngine(PhotoImageEngine())
            .enableCrop(true)
            .isDragFrame(true)
            .withAspectRatio(3, 1)
            .compress(true)
            .forResult(this)
    }


    // 图片多选
    private fun openMultiple(maxNumber: Int) {
        // selectionMedia(resultMulti) preselects the current images, so the returned result holds
        // the whole new selection rather than only the additions.
        PictureSelector.create(context)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.MULTIPLE)
            .selectionMedia(resultMulti)
            .loadImageEngine(PhotoImageEngine())
            .compress(true)
            .maxSelectNum(maxNumber)
            .forResult(this)
    }


    // 获取图片 List
    fun getResultMulti(): ArrayList<String> {
        val list = ArrayList<String>()
        for (media in resultMulti) {
            // Uses androidQToPath when To.androidQ() is true, otherwise path. addItemData and
            // addData set both fields, so their images read back the same either way.
            list.add(if (To.androidQ()) media.androidQToPath else media.path)
        }
        return list
    }


    // 追加数据
    fun addItemData(img: String) {
        // Adds to the adapter and to resultMulti, so getResultMulti includes this image.
        val item = ImageSelectItem(false, img)
        // Inserting at resultMulti.size keeps adapter tiles aligned with resultMulti. For example,
        // with 2 images the new tile goes to adapter position 2.
        val index = resultMulti.size
        resultMulti.add(LocalMedia().apply { path = img; androidQToPath = img })
        imageAdapter.addData(index, arrayListOf(item))
        imageAdapter.notifyDataSetChanged()
    }

    // 批量添加数据 (also part of resultMulti, so getResultMulti hands them back)
    fun addData(images: ArrayList<String>) {
        val list = ArrayList<ImageSelectItem>()
        for (s in images) list.add(ImageSelectItem(false, s))
        // Same alignment as addItemData: with 3 images and 2 new paths, the new tiles take adapter
        // positions 3 and 4.
        val index = resultMulti.size
        for (s in images) resultMulti.add(LocalMedia().apply { path = s; androidQToPath = s })
        imageAdapter.addData(index, list)
        imageAdapter.notifyDataSetChanged()
    }



    // 多选初始化方法
    fun initMultipleImage(number: Int) {
        // Appends the add tile (ImageSelectItem(true)), passes the limit to the adapter, and then
        // wires up the click listener and the multiple callback.
        imageNumber = number
        val item = ImageSelectItem(true)
        imageAdapter.setImageNumber(imageNumber)
        imageAdapter.addData(arrayListOf(item))
        initImageAdapter()
    }

    private fun initImageAdapter() {
        imageAdapter.setOnItemClickListener(this)
        multipleCall?.bindingAdapter(imageAdapter)
    }


    // 删除图片数据
    override fun deleteImageClick(item: ImageSelectItem, position: Int) {
        // Removes the same index from both lists, so later positions still line up for preview and
        // deletion.
        resultMulti.removeAt(position)
        imageAdapter.removeItem(position)
    }

    // 点击事件
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = imageAdapter.data[position] as ImageSelectItem
        // The add tile opens multi-selection with the current limit. Any other tile opens a
        // preview at that position in resultMulti.
        if (item.add) openMultiple(imageNumber)
        else openImageDetails(position)
    }

    private fun setImageAdapterNewData(result: MutableList<LocalMedia>) {
        imageSelectItemList.clear()
        for (media in result) setImageItemData(media)
        imageAdapter.setNewData(ArrayList(imageSelectItemList))
    }

    private fun openImageDetails(position: Int) {
        PictureSelector.create(context)
            .themeStyle(R.style.picture_default_style)
            .isNotPreviewDownload(true)
            .loadImageEngine(PhotoImageEngine())
            .openExternalPreview(position, resultMulti)
    }

    // ==== multi、single 都走这个 ====
    override fun onResult(result: MutableList<LocalMedia>) {
        // The result replaces the selection rather than extending it. In multi mode it already
        // includes the preselected images.
        resultMulti.clear()
        resultMulti.addAll(result)
        if (multipleCall != null) setImageAdapterNewData(result)
        if (singleCall != null) setSingImageNewData(singleCall!!, result)
    }

    /**
     * Cancelling leaves the selection and the adapter unchanged.
     */
    override fun onCancel() {}




    
    // 相机回调接口
    interface CameraCallBack {
        
        fun cameraResult(result: List<ImageSelectItem>)

    }


    private fun setSingImageNewData(callBack: CameraCallBack, result: MutableList<LocalMedia>) {
        imageSelectItemList.clear()
        for (media in result) setImageItemData(media)
        callBack.cameraResult(imageSelectItemList)
    }

    private fun setImageItemData(media: LocalMedia) {
        if (To.androidQ()) {
            imageSelectItemList.add(ImageSelectItem(false, media.androidQToPath))
        } else {
            imageSelectItemList.add(ImageSelectItem(false, media.path))
        }
    }




    // 多选回调接口
    interface CameraMultipleCallBack {
        fun bindingAdapter(imageAdapter: ImageMultiAdapter)
    }



    init {
        multipleCall = call
        singleCall = callBack
        this.context = context
    }


}
