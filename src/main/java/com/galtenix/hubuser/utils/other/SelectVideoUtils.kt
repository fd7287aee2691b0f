/*
 * Opens the gallery picker so the user can choose a single video, then hands that video's local
 * path back to the caller. openPhotoVideo starts the picker from the given Activity and registers
 * this object as the result listener. The library later calls either onResult or onCancel.
 * onResult forwards the first selected item's realPath through SelectVideoCall.selectVideo, and a
 * cancel reports nothing back.
 */
package com.galtenix.hubuser.utils.other

import android.app.Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.galtenix.hubuser.utils.img.VideoImageEngine

class SelectVideoUtils(private var context: Activity, private val call: SelectVideoCall) : OnResultCallbackListener<LocalMedia> {

    interface SelectVideoCall {

        /* 地址 */
        fun selectVideo(video: String)
    }

    /* 视频 */
    fun openPhotoVideo() {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .filterMaxFileSize(50 * 1024L)
                .isCamera(false)
                .loadImageEngine(VideoImageEngine())
                .forResult(this)
    }

    /**
     * 视频选择后回调 返回第一个视频的本地路径
     */
    override fun onResult(result: MutableList<LocalMedia>) {

        To.androidQ()

        // Only the first entry is passed on, which matches the single selection mode set in
        // openPhotoVideo.
        call.selectVideo(result[0].realPath)
    }

    /**
     * When the user cancels, selectVideo is not called, so the caller receives no callback at all.
     */
    override fun onCancel() {}
}
