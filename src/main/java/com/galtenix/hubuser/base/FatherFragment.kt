package com.galtenix.hubuser.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates layoutID() and hands the view to onCreateFragment once it exists; mContext is the host.
 */
abstract class FatherFragment : Fragment() {

    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutID(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateFragment(view)
    }

    /**布局id*/
    protected abstract fun layoutID(): Int

    /**布局创建时*/
    protected abstract fun onCreateFragment(contentView: View)
}
