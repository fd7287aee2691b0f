/*
 * Checks QR codes both ways. A code that CodeUtils makes from a product's JSON is scanned by
 * CaptureActivity and handed back to the main screen, which opens CommodityZxingActivity with the
 * parsed bean. The invitation screen's code is decoded with the ZXing reader back into its text.
 * scan() builds CaptureActivity from the caller's intent with a picture URI as data, and returns
 * the result code and intent it set. The test then feeds these to the caller through
 * receiveResult, as the platform would.
 */
package com.galtenix.hubuser.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityZxingActivity
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingJsonBean
import com.galtenix.hubuser.ui.user.activity.InvitationActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.makeramen.roundedimageview.RoundedDrawable
import com.makeramen.roundedimageview.RoundedImageView
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.uuzuche.lib_zxing.activity.CodeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

class QrCodeTest : SharedTest() {

    /** The picture as a file the scanner is handed. */
    private fun Bitmap.saved(name: String): Uri =
        Uri.fromFile(File(app.cacheDir, name).apply { outputStream().use { compress(Bitmap.CompressFormat.PNG, 100, it) } })

    /** Runs the scanner on the picture; its result code and extras as its caller gets them. */
    private fun scan(request: Intent, picture: Uri?): Pair<Int, Intent?> {
        // Intent(request) copies the request, so setData leaves the caller's intent unchanged.
        // setup() takes the activity through create, start and resume.
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, Intent(request).setData(picture)).setup().get()
        return shadowOf(capture).resultCode to shadowOf(capture).resultIntent
    }

    @Test
    fun aCodeTheAppMakesIsScannedIntoTheProductItNames() {
        // With the camera granted, the scan button starts the scanner without asking first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val product = """{"guaranteeDate":"2026-12-31","produceAddress":"广州","produceNum":"P7","produceTime":"2025-01-01",
            "productNum":"N7","productParam":"","productType":1,"remarks":"扫码"}"""
        // The launcher icon is passed as the logo for the code.
        val code = CodeUtils.createImage(product, 400, 400, BitmapFactory.decodeResource(app.resources, R.mipmap.ic_launcher))
        val main = start<MainActivity>()
        main.findViewById<View>(R.id.zxing_img).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val (result, extras) = scan(request, code.saved("code.png"))
        assertEquals(Activity.RESULT_OK, result)
        // The scanner's answer reaches main as the result of its original request.
        shadowOf(main).receiveResult(request, result, extras)
        // The bean handed on holds the productNum from the JSON, "N7".
        assertEquals("N7", (started(CommodityZxingActivity::class.java).getSerializableExtra("bean") as ZxingJsonBean).productNum)
    }

    @Test
    fun theInvitationCodeReadsBackAsItsText() {
        val screen = start<InvitationActivity>()
        val shown = screen.findViewById<RoundedImageView>(R.id.zxing_img)
        settle { shown.drawable is RoundedDrawable }
        val code = (shown.drawable as RoundedDrawable).sourceBitmap
        // The pixels are copied row by row as ARGB ints, the form RGBLuminanceSource reads.
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels)))).text
        assertEquals(Rows.str(backend.store.settings, "inviteUrl") + "A1B2C3", text)
    }

    @Test
    fun aPictureWithoutACodeIsAnsweredAsFailedAndNoPictureAsCancelled() {
        // eraseColor(-1) fills the bitmap with opaque white, so there is no code to find.
        val blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(-1) }
        val (result, extras) = scan(Intent(), blank.saved("blank.png"))
        assertEquals(Activity.RESULT_OK, result)
        // A picture with no code still returns RESULT_OK, with result_type 2 and an empty
        // result_string.
        assertEquals(2, extras!!.getIntExtra("result_type", 0))
        assertEquals("", extras.getStringExtra("result_string"))
        // Without a picture in the data, backing out of the scanner returns RESULT_CANCELED.
        val capture = Robolectric.buildActivity(CaptureActivity::class.java).setup().get()
        capture.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).resultCode)
    }
}
