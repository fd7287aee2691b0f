/*
 * Records a short video as a series of camera sections through the recorder held by
 * PLCameraPresenter, then joins the sections and hands the resulting file to ReleaseVideoActivity.
 * initActivityData prepares the recorder before use, and onResume, onPause and onDestroy start,
 * stop and free its preview. The record button alternates between beginSectionInternal and
 * endSectionInternal. Each section's cumulative duration is pushed onto two stacks that are popped
 * again when a section is deleted. Recorder callbacks update the progress bar, the delete and next
 * buttons, and mSectionCount, which blocks music changes once any section exists.
 */
package com.galtenix.hubuser.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.utils.other.To
import com.galtenix.qiniuyun.up.ChooseMusicActivity
import com.galtenix.qiniuyun.up.FilterDialog
import com.galtenix.qiniuyun.up.PLCameraPresenter
import com.galtenix.qiniuyun.up.RecordingView
import com.galtenix.qiniuyun.utils.AudioFile
import com.galtenix.qiniuyun.utils.SectionProgressBar
import kotlinx.android.synthetic.main.activity_record_video.*

import java.util.Stack

/**
 * Serves as its own recording view, record-state listener, filter dialog callback and save
 * listener, so the recorder and dialog call back into this instance.
 */
class RecordVideoActivity : BaseActivity(), RecordingView,
    PLRecordStateListener, FilterDialog.FilterDialogCall,
    PLVideoSaveListener {

    private val LOG_TAG = "七牛云"

    /**
     * Used both when starting ChooseMusicActivity and when matching its result in
     * onActivityResult, so both sides see the same value.
     */
    private var CHOOSE_MUSIC_REQUEST_CODE = 0

    /**
     * True between a successful beginSection and the matching endSectionInternal; it decides what
     * the record button does and blocks concatenation.
     */
    private var mSectionBegan = false
    private var mSectionBeginTSMs: Long = 0
    /**
     * Holds the section count last reported by the recorder callbacks, not a local tally.
     */
    private var mSectionCount = 0

    /**
     * Starts true and is only flipped locally on each switch; it is never read back from the
     * recorder.
     */
    private var frontCamera = true

    private val filterDialog = FilterDialog()

    /**
     * Built on first access, which happens in initShortAudioRecorder, so the recorder exists
     * before any click or lifecycle call uses it.
     */
    private val presenter: PLCameraPresenter by lazy { PLCameraPresenter(this,
        this) }

    /**
     * With a speed of 1.0, dividing by it leaves durations unchanged, so both stacks hold equal
     * totals.
     */
    private val mRecordSpeed = 1.0
    /**
     * Each entry is the running total in ms up to the end of a section; the top is the whole
     * recorded length.
     */
    private val mDurationRecordStack = Stack<Long>()
    private val mDurationVideoStack = Stack<Double>()

    override fun setActivityTitle() {
    }

    override fun initActivityData() {

        // In flashClick a checked box means flash off, so the box starts checked.
        flash_light_btn.isChecked = true

        initShortAudioRecorder()
    }

    override fun onReady() {
    }

    private fun initShortAudioRecorder() {
        // Must run before prepare, which reads the settings objects this call sets up on the
        // presenter.
        presenter.initPLShortAudioRecorder()

        //  可以对 shortVideoRecorder 做一些配置，并设置各种回调
        presenter.mShortVideoRecorder.prepare(
            preview, presenter.mCameraSetting,
            presenter.microphoneSetting,
            presenter.mVideoEncodeSetting,
            presenter.audioEncodeSetting,
            presenter.mFaceBeautySetting,
            presenter.mRecordSetting)

        // 关闭静音录制
        presenter.mShortVideoRecorder.mute(false)
        // 设置录制状态的回调
        presenter.mShortVideoRecorder.setRecordStateListener(this)
    }

    override fun clickListener() {
        back_btn.setOnClickListener {
            finish()
        }

        filter_btn.setOnClickListener { filterBtn() }

        music_btn.setOnClickListener { musicBtnClick() }

        record_btn.setOnClickListener { recordBtnClick() }

        switch_camera_btn.setOnClickListener { switchClick() }

        flash_light_btn.setOnCheckedChangeListener { _, isChecked -> flashClick(isChecked) }
    }

    //选择背景音乐///////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun musicBtnClick() {
        // Music can only be chosen while no sections exist; the count comes from
        // onSectionCountChanged.
        if (mSectionCount > 0) {
            Toast.makeText(this, "需要删除已经录制的视频才可以操作音乐", Toast.LENGTH_SHORT)
                .show()
            return
        }

        val intent = Intent(this, ChooseMusicActivity::class.java)
        // Passes the maximum record length so the chooser can limit the music clip to the video
        // length.
        intent.putExtra("videoDurationMs", presenter.mRecordSetting.maxRecordDuration)
        startActivityForResult(intent, CHOOSE_MUSIC_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_MUSIC_REQUEST_CODE) {
            // startTimeMs defaults to 0 when the extra is absent; it is only non-null here because
            // data must be non-null for file to be non-null.
            val file = data?.getSerializableExtra("selectedMusicFile") as AudioFile?
            val startTimeMs = data?.getLongExtra("startTime",0)
            if (file != null) {
                presenter.mShortVideoRecorder.setMusicFile(file.filePath)
                presenter.mShortVideoRecorder.setMusicPosition(startTimeMs!!.toInt())
            } else {
                // A successful result without a file clears any music set earlier.
                presenter.mShortVideoRecorder.setMusicFile(null)
            }
        }
    }

    //开始录制//////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun recordBtnClick() {
        if (mSectionBegan) {
            endSectionInternal()
        } else {
            beginSectionInternal()
        }
    }
    private fun beginSectionInternal() {
        // beginSection returning false leaves all state untouched and only shows a toast.
        if (presenter.mShortVideoRecorder.beginSection()) {
            mSectionBegan = true
            mSectionBeginTSMs = System.currentTimeMillis()
            section_progress_bar.setCurrentState(SectionProgressBar.State.START)
            updateRecordingBtns(true)
        } else {
            Toast.makeText(this, "无法录制视频", Toast.LENGTH_SHORT)
                .show()
        }

    }
     private fun endSectionInternal() {
        // Section length is measured from the wall clock, not taken from the recorder.
        val durationMs = System.currentTimeMillis() - mSectionBeginTSMs
        // Example: sections of 2000 ms and then 1500 ms push 2000 and then 3500; an empty stack
        // counts as 0.
        val videoDuration = (if (mDurationRecordStack.isEmpty())  0L else mDurationRecordStack.peek()) + durationMs
        // Same running total, scaled by speed; at 1.0 a 1500 ms section after 2000.0 gives 3500.0.
        val calculateVideoDuration = durationMs / mRecordSpeed + if (mDurationVideoStack.isEmpty())  0.0 else mDurationVideoStack.peek()
        mDurationRecordStack.push(videoDuration)
        mDurationVideoStack.push(calculateVideoDuration)
        // Variable speed marks the progress bar with the scaled total, otherwise with the raw
        // total.
        if (presenter.mRecordSetting.IsRecordSpeedVariable()) {
            section_progress_bar.addBreakPointTime(calculateVideoDuration.toLong())
        } else {
            section_progress_bar.addBreakPointTime(videoDuration)
        }
        mSectionBegan = false

        updateRecordingBtns(false)

        // The stacks are pushed before endSection is called, so any callback fired afterwards sees
        // the new total.
        presenter.mShortVideoRecorder.endSection()
        section_progress_bar.setCurrentState(SectionProgressBar.State.PAUSE)
    }
    private fun updateRecordingBtns(isRecording: Boolean) {
        record_btn.setBackgroundResource(if (isRecording) R.mipmap.qn_shooting else R.mipmap.qn_video)
    }

    //滤镜//////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun filterBtn() {
        // The dialog is handed the recorder's current built-in filter list each time it opens.
        filterDialog.setFilterDialogCall(
            this,
            presenter.mShortVideoRecorder.builtinFilterList.toMutableList()
        )
        filterDialog.show(this as AppCompatActivity)
    }
    override fun selectFilter(item: PLBuiltinFilter) {
        presenter.mShortVideoRecorder.setBuiltinFilter(item.name)
    }

    //切换摄像头//////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun switchClick() {
        presenter.mShortVideoRecorder.switchCamera()
        frontCamera = !frontCamera
    }

    //闪光灯//////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun flashClick(isChecked: Boolean) {
        // While the front camera is in use, any toggle is reverted to checked and the flash is
        // left unchanged.
        if (frontCamera) {
            flash_light_btn.isChecked = true
            Toast.makeText(this, "后置摄像头才能使用补光", Toast.LENGTH_SHORT)
                .show()
        } else {
            if (isChecked) {
                // Checked disables the flash and unchecked enables it.
                presenter.mShortVideoRecorder.setFlashEnabled(false)
            } else {
                presenter.mShortVideoRecorder.setFlashEnabled(true)
            }
        }
    }

    //删除片段//////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun onClickDeleteLastSection(v: View) {
        // Only asks the recorder to delete; the stacks and progress bar are rolled back in
        // onSectionDecreased.
        if (!presenter.mShortVideoRecorder.deleteLastSection()) {
            Toast.makeText(this, "删除视频片段失败", Toast.LENGTH_SHORT).show()
        }
    }
    // 当有片段被删除时触发
    override fun onSectionDecreased(sectionDuration: Long, recordDuration: Long, sectionCount: Int) {
        Log.e(LOG_TAG, "当有片段被删除时触发")
        // Removes one breakpoint and pops one entry from each stack, keeping them in step with the
        // section list; empty stacks are left alone.
        section_progress_bar.removeLastBreakPoint()
        if (!mDurationVideoStack.isEmpty())
            mDurationVideoStack.pop()
        if (!mDurationRecordStack.isEmpty())
            mDurationRecordStack.pop()
        // The remaining top is the new total, or 0 when no sections are left.
        val calculateVideoDuration = if (mDurationVideoStack.isEmpty())  0.0 else mDurationVideoStack.peek()
        onSectionCountChanged(sectionCount, calculateVideoDuration.toLong())
    }

    // 当有新片段录制完成时触发
    override fun onSectionIncreased(sectionDuration: Long, recordDuration: Long, sectionCount: Int) {
        Log.e(LOG_TAG, "当有新片段录制完成时触发")
        // The top of the stack becomes the reported total.
        val calculateVideoDuration = if (mDurationVideoStack.isEmpty())  0.0 else mDurationVideoStack.peek()
        val videoDuration = calculateVideoDuration + sectionDuration / mRecordSpeed
        // Example: top 2000.0, section 1500, max 10000: 3500 is below the max, so 2000 is passed
        // on; once the sum reaches the max, the max itself is passed.
        var newVideoDuration = if (videoDuration < presenter.mRecordSetting.maxRecordDuration) calculateVideoDuration else presenter.mRecordSetting.maxRecordDuration.toDouble()
        onSectionCountChanged(sectionCount, newVideoDuration.toLong())
    }//对应删除片段按钮的可用性

    private fun onSectionCountChanged(count: Int, totalTime: Long) {
        mSectionCount = count //用于判断，确定当前是否有录制的片段，有的话不允许改变背景音乐
        // Callbacks may come off the main thread, so the view updates are posted to it.
        runOnUiThread {
            delete_section_btn.isEnabled = count > 0
            delete_section_btn.setImageResource(if (count > 0) R.mipmap.qn_delete_section_active else R.mipmap.qn_delete_section_inactive)
            // Next is enabled only once the total reaches 3000 ms; 2999 leaves it disabled.
            next_btn.isEnabled = totalTime >= 3000
        }
    }

    override fun onRecordCompleted() {
        runOnUiThread(Runnable {
            // mSectionBegan is reset here, and endSectionInternal then records the final section's
            // durations and ends it on the recorder.
            mSectionBegan = false
            section_progress_bar.setCurrentState(SectionProgressBar.State.PAUSE)
            Toast.makeText(this, "已达到拍摄总时长", Toast.LENGTH_SHORT).show()
            endSectionInternal()
        })
    }

    //保存视频//////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun onClickConcatSections(v: View?) {
        // Joining is refused while a section is open, so every section is ended first.
        if (mSectionBegan) {
            Toast.makeText(this, "当前正在拍摄，无法编辑", Toast.LENGTH_SHORT).show()
            return
        }
        //根据mSectionBegan判断是否在拍摄时，下一步不能点击
        presenter.mShortVideoRecorder.concatSections(this)
    }

    // 视频拼段完成回调
    override fun onSaveVideoSuccess(filePath: String) {
        // Navigation runs on the main thread because this callback may not.
        runOnUiThread {
            intentReleaseVideo(filePath)
        }
    }

    private fun intentReleaseVideo(filePath: String) {
        // Any open ReleaseVideoActivity is finished first, so only one receives the new path.
        ActivityUtils.finishActivity(ReleaseVideoActivity::class.java)
        To.intentArrayList(arrayListOf(filePath), ReleaseVideoActivity::class.java)
        finish()
    }

    override fun onResume() {
        // Restarts the camera preview each time the activity returns to the foreground.
        super.onResume()
        // 开始预览
        presenter.mShortVideoRecorder.resume()
    }

    override fun onPause() {
        // Stops preview and recording whenever the activity leaves the foreground.
        super.onPause()
        // 停止预览和录制
        presenter.mShortVideoRecorder.pause()
    }

    override fun onDestroy() {
        // The recorder is released only once the activity is destroyed.
        super.onDestroy()
        // 销毁录制相关资源
        presenter.mShortVideoRecorder.destroy()
    }

    //  视频拼段过程进度回调
    override fun onProgressUpdate(percentage: Float) {
        Log.e(LOG_TAG, "保存中")
    }

    //  视频保存被取消回调
    override fun onSaveVideoCanceled() {
        Log.e(LOG_TAG, "取消保存")
    }

    override fun onSaveVideoFailed(error: Int) {
        Log.e(LOG_TAG, "保存失败" + error)
    }

    //录制//////////////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onError(code: Int) {
        Log.e(LOG_TAG, "异常:" + code)
    }

    //录制过程中的时长回调
    override fun onSectionRecording(sectionDuration: Long, videoDuration: Long, sectionCount: Int) {
        // Only logs durations; the progress bar and buttons are driven by the section callbacks.
        Log.e(LOG_TAG, "录制时长p1-----$videoDuration----p0---$sectionDuration------p2---$sectionCount")
    }

    // 当录制的片段过短时触发
    override fun onDurationTooShort() {
        Log.e(LOG_TAG, "当录制的片段过短时触发")
    }

    override fun onRecordStarted() {
        Log.e(LOG_TAG, "录制开始")
    }

    //当录制结束时
    override fun onRecordStopped() {
        Log.e(LOG_TAG, "录制结束")
    }

    /**
     * Supplies the layout whose views the synthetic properties used above refer to.
     */
    override fun getActivityLayout(): Int  = R.layout.activity_record_video
}
