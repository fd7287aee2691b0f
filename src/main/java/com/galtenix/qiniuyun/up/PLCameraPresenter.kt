/*
 * Holds a PLShortVideoRecorder and its setting objects, and fills those settings when
 * initPLShortAudioRecorder is called; until then each setting keeps the values its constructor
 * gave it. It picks a camera, a preview ratio and a level from RecordSettings, a 10-second limit,
 * an output file in the ShortVideo folder, mono hardware-encoded audio, and 360 by 640
 * hardware-encoded video at 25 fps.
 */
package com.galtenix.qiniuyun.up

import android.content.Context
import android.media.AudioFormat
import android.os.Environment
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting
import com.qiniu.pili.droid.shortvideo.PLCameraSetting
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting
import com.qiniu.pili.droid.shortvideo.PLRecordSetting
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting
import com.galtenix.qiniuyun.utils.RecordSettings

class PLCameraPresenter(val view: RecordingView,val context: Context) {

    val mCameraSetting = PLCameraSetting()// 短视频录制相机参数设置
    val mRecordSetting = PLRecordSetting()// 短视频录制设置
    val microphoneSetting = PLMicrophoneSetting()// 麦克风参数设置
    val audioEncodeSetting = PLAudioEncodeSetting()// 短视频录制音频编码设置
    val mShortVideoRecorder = PLShortVideoRecorder()// 短视频录制实例

    val mVideoEncodeSetting = PLVideoEncodeSetting(context)// 短视频录制视频编码参数设置
    val mFaceBeautySetting: PLFaceBeautySetting = PLFaceBeautySetting(0.7f, 0.5f, 0.0f)// 美颜参数设置(FaceBeauty)
    /**
     * Built from the external storage root and ending with a slash, so file names are appended to
     * it directly.
     */
    val VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory().toString() + "/ShortVideo/"// 视频存储目录

    fun initPLShortAudioRecorder() {
        initCameraSetting()// 相机参数设置
        initPLRecordSetting()// 录制设置
        initAudioEncodeSetting()// 音频设置
        initPLMicrophoneSetting()// 麦克风设置
        initPLFaceBeautySetting()// 美颜设置
        initVideoEncodeSetting()// 视频设置
    }

    /**
     * 相机参数设置
     */
    private fun initCameraSetting(){
        val id: PLCameraSetting.CAMERA_FACING_ID = chooseCameraFacingId()
        // CAMERA_FACING_3RD 代表三方摄像头，比如USB外设，非前置/后置摄像头
        mCameraSetting.cameraId = id
        // Takes index 0 of the ratio array and index 6 of the level array from RecordSettings; the
        // level array must hold at least seven entries or this throws.
        mCameraSetting.cameraPreviewSizeRatio = RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[0]
        mCameraSetting.cameraPreviewSizeLevel = RecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[6]
    }

    /**
     * 录制设置
     */
    private fun initPLRecordSetting(){
        // 10 * 1000L is 10000 milliseconds, so recording stops at 10 seconds.
        mRecordSetting.setMaxRecordDuration(10 * 1000L)
        mRecordSetting.videoCacheDir = VIDEO_STORAGE_DIR
        // The file name is the current time in milliseconds followed by .mp4, taken when the
        // settings are filled, so each call to initPLShortAudioRecorder names a new file.
        mRecordSetting.videoFilepath = VIDEO_STORAGE_DIR + System.currentTimeMillis() + ".mp4"
    }
    
    /**
     * 音频设置
     */
    private fun initAudioEncodeSetting() {
        audioEncodeSetting.isHWCodecEnabled = true//使用硬件编码
    }

    /**
     * 声音相关设置
     */
    private fun initPLMicrophoneSetting() {
        microphoneSetting.channelConfig = AudioFormat.CHANNEL_IN_MONO
    }

    /**
     * 美颜相关设置
     */
    private fun initPLFaceBeautySetting() {
        mFaceBeautySetting.beautyLevel
    }
    
    /**
     * 视频相关设置
     */
    private fun initVideoEncodeSetting() {
        mVideoEncodeSetting.setPreferredEncodingSize(360, 640)
        mVideoEncodeSetting.encodingBitrate = 2058240
        mVideoEncodeSetting.encodingFps = 25
        mVideoEncodeSetting.isHWCodecEnabled = true //设置是否开启硬件编码
    }

    /**
     * 选择可用的摄像头
     */
    private fun chooseCameraFacingId(): PLCameraSetting.CAMERA_FACING_ID {
        // A third-party camera is preferred, then the front camera; the back camera is returned
        // without being checked.
        return if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD)) {
            PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD
        } else if (PLCameraSetting.hasCameraFacing(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT)) {
            PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
        } else {
            PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
        }
    }
}
