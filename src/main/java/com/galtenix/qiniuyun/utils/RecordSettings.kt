package com.galtenix.qiniuyun.utils

import com.qiniu.pili.droid.shortvideo.PLCameraSetting

/**
 * 短视频录制可选参数: preview ratios and preview size levels, indexed by the recorder settings.
 */
object RecordSettings {

    val PREVIEW_SIZE_RATIO_ARRAY = arrayOf(
        PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9
    )

    val PREVIEW_SIZE_LEVEL_ARRAY = arrayOf(
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_240P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_360P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_540P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_960P,
        PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_1080P
    )
}
