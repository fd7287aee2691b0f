/*
 * Runs the circle-list screen with two adapters, both filled from one AllCircleData request:
 * intoCircleAdapter shows circleInfo and allCircleAdapter shows followCircleInfo. type, set
 * through initType, decides what a tap does. In AddPostActivity mode a tap posts AddPostEvent with
 * the circle's id and name and finishes the activity. In any other mode it opens
 * CircleDetailsActivity, or AddCircleActivity for the placeholder item whose id is "-1".
 * initDataLayout wires the listeners, hands the adapters to the view, seeds the placeholder and
 * starts the request.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.AddCircleActivity
import com.galtenix.hubuser.ui.forum.activity.CircleDetailsActivity
import com.galtenix.hubuser.ui.forum.adapter.AllCircleAdapter
import com.galtenix.hubuser.ui.forum.event.AddPostEvent
import com.galtenix.hubuser.ui.forum.mvp.AllCircleBean
import com.galtenix.hubuser.ui.forum.mvp.CircleInfo
import com.galtenix.hubuser.ui.forum.mvp.body.AllCircleBody
import com.galtenix.hubuser.ui.forum.mvp.data.AllCircleData
import com.galtenix.hubuser.ui.forum.mvp.view.AllCircleView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 *
 * DESC：所有圈子 Presenter
 */
class AllCirclePresenter(
    owner: LifecycleOwner,
    val view: AllCircleView,
    val context: Context
) :
    BasePresenter(owner, view, context), AllCircleData.AllCircleDataCall {


    /**
     * This is the default mode, and any other value makes taps open circle details.
     */
    private var type = "AddPostActivity"

    /**
     * Call this before initDataLayout, which reads type to decide whether to add the placeholder;
     * the click listeners read type at tap time.
     */
    fun initType(type: String) {
        this.type = type
    }

    private val intoCircleAdapter = AllCircleAdapter(null)
    private val allCircleAdapter = AllCircleAdapter(null)

    private val allCircleData = AllCircleData(this)

    fun initDataLayout() {
        setOnItemClickListener()
        view.initAdapter(intoCircleAdapter, allCircleAdapter)
        // Clearing first means a repeated initDataLayout call cannot add the placeholder twice.
        intoCircleAdapter.data.clear()
        if (type != "AddPostActivity") {
            // Outside AddPostActivity mode, an empty item with id "-1" goes first as the
            // create-circle entry.
            intoCircleAdapter.addData(CircleInfo("", "", "-1"))
        }
        getAllCircleDataApi()
    }

    fun getAllCircleDataApi() {
        allCircleData.logicRequest(AllCircleBody())
    }

    override fun onAllCircleDataRequest(data: AllCircleBean) {
        view.onAllCircleDataRequest()
        // The followed circles replace allCircleAdapter's data outright, with no placeholder.
        allCircleAdapter.setNewData(data.data.followCircleInfo)
        // Keeps only the "-1" placeholder from the current list and appends the fetched circles.
        // For example, [placeholder, A, B] with fetched [C] becomes [placeholder, C], so a refresh
        // drops stale circles without losing or duplicating the entry.
        intoCircleAdapter.setNewData(intoCircleAdapter.data.filter { it.id == "-1" } + data.data.circleInfo)
    }

    override fun onAllCircleDataError() {
        view.onAllCircleDataError()
    }

    private fun setOnItemClickListener() {
        intoCircleAdapter.setOnItemClickListener { adapter, view, position ->
            if (type == "AddPostActivity") {
                setAddPostActivityItemClick(position)
            } else {
                setCircleDetailsItemClick(position)
            }
        }
        allCircleAdapter.setOnItemClickListener { adapter, view, position ->
            if (type == "AddPostActivity") {
                allAddPostActivityItemClick(position)
            } else {
                allCircleDetailsItemClick(position)
            }
        }
    }

    private fun allCircleDetailsItemClick(position: Int) {
        allCircleAdapter.data[position].run {
            if (this.id != "-1") {
                // The circle id is passed as a one-element ArrayList.
                To.intentArrayList(arrayListOf(this.id), CircleDetailsActivity::class.java)
            } else {
                To.intentA(AddCircleActivity::class.java)
            }
        }
    }

    private fun setCircleDetailsItemClick(position: Int) {
        intoCircleAdapter.data[position].run {
            if (this.id != "-1") {
                To.intentArrayList(arrayListOf(this.id), CircleDetailsActivity::class.java)
            } else {
                To.intentA(AddCircleActivity::class.java)
            }
        }
    }

    /**
     * In AddPostActivity mode no placeholder is added, so the tapped item is a fetched circle.
     * context must be a BaseActivity for the cast that closes the screen.
     */
    private fun setAddPostActivityItemClick(position: Int) {
        intoCircleAdapter.data[position].run {
            EventBus.getDefault().post(AddPostEvent(this.id, this.circleName))
            (context as BaseActivity).finish()
        }
    }

    private fun allAddPostActivityItemClick(position: Int) {
        allCircleAdapter.data[position].run {
            EventBus.getDefault().post(AddPostEvent(this.id, this.circleName))
            (context as BaseActivity).finish()
        }
    }


    override fun addDisposableList(list: ArrayList<Disposable>) {
        allCircleData.disposable?.run {
            list.add(this)
        }
    }

    override fun presenterDestroy() {

    }
}
