/*
 * Fetches invitation data once through InvitationData and spreads it over InvitationView. The
 * invite code is split into up to six single-character boxes, and the code, QR content, picture
 * URL and text are passed on before the view is told the load succeeded. Errors go straight to the
 * view, and the request's disposable is handed to the base class.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.mvp.bean.InvitationBean
import com.galtenix.hubuser.ui.user.mvp.body.InvitationBody
import com.galtenix.hubuser.ui.user.mvp.data.InvitationData
import com.galtenix.hubuser.ui.user.mvp.data.InvitationData.InvitationDataCall
import com.galtenix.hubuser.ui.user.mvp.view.InvitationView

import io.reactivex.disposables.Disposable

class InvitationPresenter (lifecycleOwner: LifecycleOwner, val view: InvitationView,val context: Context):BasePresenter(lifecycleOwner,view,context), InvitationDataCall {
    private val invitationBody = InvitationBody()
    private val invitationData = InvitationData(this)

    fun getInvitationData(){
        invitationData.logicRequest(invitationBody)
    }

    /**
     * The view's success callback comes last, after every field has been filled.
     */
    override fun onInvitationDataRequest(data: InvitationBean) {
        setCodeTextView(data.data.inviteCode)
        view.setZxingContentView(data.data.inviteCode,data.data.zxContent,data.data.picUrl)
        view.setContentView(data.data.content)
        view.onInvitationDataRequest()
    }

    /**
     * The code boxes are filled in order: the first character goes to box 1, the sixth to box 6,
     * and any past the sixth are not shown.
     */
    private fun setCodeTextView(inviteCode: String){
        // The counter starts at 1 to match the box numbers and rises once per character. For
        // example, code "AB12" fills boxes 1 to 4 and leaves 5 and 6 untouched, while with 8
        // characters, indices 7 and 8 match no branch.
        var index  = 1
        inviteCode.toCharArray().forEach {
            when(index){
                1->{
                    view.setCode1View(it.toString())
                }
                2->{
                    view.setCode2View(it.toString())
                }

                3->{
                    view.setCode3View(it.toString())
                }

                4->{
                    view.setCode4View(it.toString())
                }

                5->{
                    view.setCode5View(it.toString())
                }

                6->{
                    view.setCode6View(it.toString())
                }
            }
            index++



        }
    }

    override fun onInvitationDataError() {
        view.onInvitationDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        invitationData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
