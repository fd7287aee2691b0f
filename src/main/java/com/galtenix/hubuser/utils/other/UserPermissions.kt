package com.galtenix.hubuser.utils.other

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 权限申请: each request calls face.requestPermissionsFaceSucceed() once every permission is
 * granted (at once when they already are). A refusal only shows a tip.
 */
object UserPermissions {

    private const val REQUEST_CODE = 1001
    private const val FRAGMENT_TAG = "UserPermissionsFragment"

    // The request each screen is asking: Android asks one at a time and cancels any other meanwhile.
    private val asking = WeakHashMap<Activity, WeakReference<PermissionsFragment>>()

    interface MemoryReadPermissionsFace {
        //权限申请成功
        fun requestPermissionsFaceSucceed()
    }

    /**
     * 打开应用设置页面
     */
    fun intentSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 拨打电话权限
     */
    fun callPhone(context: Context, face: MemoryReadPermissionsFace) {
        requestPermissions(context, arrayOf(Manifest.permission.CALL_PHONE), face)
    }

    /**
     * 定位权限
     */
    fun locationPermissions(context: Context, face: MemoryReadPermissionsFace? = null) {
        requestPermissions(
            context,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            face
        )
    }

    /**
     * 存储与相机权限 (scanning, recording and downloads). Storage permissions are only asked for
     * on the Android versions where they still exist.
     */
    fun userSD(context: Context, face: MemoryReadPermissionsFace) {
        val list = ArrayList<String>()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        list.add(Manifest.permission.CAMERA)
        requestPermissions(context, list.toTypedArray(), face)
    }

    private fun requestPermissions(context: Context, permissions: Array<String>, face: MemoryReadPermissionsFace?) {
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            face?.requestPermissionsFaceSucceed()
            return
        }
        val activity = findActivity(context) ?: return
        if (activity is FragmentActivity && !activity.supportFragmentManager.isStateSaved) {
            // A later request waits for the answer to the one being asked, then checks again.
            val current = asking[activity]?.get()
            if (current != null) {
                current.next.add { requestPermissions(context, permissions, face) }
                return
            }
            // A headless fragment receives the answer and reports it to face.
            val fragment = PermissionsFragment()
            fragment.permissions = denied.toTypedArray()
            fragment.face = face
            asking[activity] = WeakReference(fragment)
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        } else {
            ActivityCompat.requestPermissions(activity, denied.toTypedArray(), REQUEST_CODE)
        }
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /**
     * Asks for its permissions once it is created and removes itself after the answer.
     */
    class PermissionsFragment : Fragment() {
        var permissions: Array<String> = arrayOf()
        var face: MemoryReadPermissionsFace? = null
        val next = ArrayList<() -> Unit>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (permissions.isEmpty()) {
                // Re-created by the system without its request: nothing to ask.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                @Suppress("DEPRECATION")
                requestPermissions(permissions, REQUEST_CODE)
            }
        }

        @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (requestCode == REQUEST_CODE) {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    face?.requestPermissionsFaceSucceed()
                } else {
                    To.Tips("权限被拒绝，请在设置中开启")
                }
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                asking.remove(requireActivity())
                next.forEach { it() }
            }
        }
    }
}
