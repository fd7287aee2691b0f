package com.galtenix.hubuser.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates layoutID() once and hands the view to onCreateFragment once per instance; a pager that drops
 * and remakes the view gets the same view back. mContext is the host.
 */
abstract class FatherFragment : Fragment() {

    lateinit var mContext: Context

    private var contentView: View? = null
    private var created = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView?.let { (it.parent as? ViewGroup)?.removeView(it); return it }
        return inflater.inflate(layoutID(), container, false).also { contentView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (created) return
        created = true
        onCreateFragment(view)
    }

    /**布局id*/
    protected abstract fun layoutID(): Int

    /**布局创建时*/
    protected abstract fun onCreateFragment(contentView: View)
}
