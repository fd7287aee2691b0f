/*
 * A video controller for the DKPlayer library that shows no controls of its own: it inflates
 * layout_controller_null, and a tap anywhere on it toggles play and pause through the inherited
 * togglePlay. It also acts as its own control component, returning itself as the view and ignoring
 * the wrapper in attach. Its state and progress callbacks only forward to BaseVideoController.
 */
package com.galtenix.hubuser.ui.shopping.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation

import com.galtenix.hubuser.R

import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent

/**
 * 类描述：     空ui视频控制器
 *
 */
class NullVideoController : BaseVideoController, IControlComponent {

    /**
     * Kotlin runs this block after whichever super constructor was called, so all three
     * constructors get the tap listener.
     */
    init {
        initData()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun initData(){
        this.setOnClickListener { togglePlay() }
    }

    override fun getView(): View {
        return this;
    }

    /**
     * Nothing is stored here, so the component never drives the player through the wrapper.
     */
    override fun attach(controlWrapper: ControlWrapper) {
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        super.onVisibilityChanged(isVisible, anim)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_controller_null
    }

    /**
     * These overrides add no behaviour, so play, player, lock and progress handling stay as
     * BaseVideoController defines them.
     */
    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
    }



    override fun setProgress(duration: Int, position: Int) {
        super.setProgress(duration, position)
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        super.onLockStateChanged(isLocked)

    }

    override fun onPlayerStateChanged(playerState: Int) {
        super.onPlayerStateChanged(playerState)
    }





}
