/*
 * Checks that pictures come back to the screen that asked for them, and that the full-screen image
 * viewer pages and saves. After confirming that the right picker activity started, pictures are
 * delivered by calling PictureSelectionConfig.listener directly. Each picture is a LocalMedia
 * pointing at a small file in the cache dir. For saving, Album is registered as the MediaStore
 * provider and an output stream is bound to its entry, so the bytes written can be measured. The
 * shadow resolver's last insert is then checked for its URI and relative path.
 */
package com.galtenix.hubuser.utils

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.activity.AddCircleActivity
import com.galtenix.hubuser.ui.forum.activity.AddPostActivity
import com.galtenix.hubuser.utils.img.ImageActivity
import com.galtenix.hubuser.utils.img.MeshCompileImage
import com.galtenix.hubuser.utils.img.SelectPicDialog
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowEnvironment
import java.io.ByteArrayOutputStream
import java.io.File

class PicturesTest : SharedTest() {

    /** What the gallery or camera hands back for a picture file. */
    private fun picked(name: String): LocalMedia {
        // The file only needs to exist. The same path is set in all three path fields, so
        // whichever one the app reads finds it.
        val file = File(app.cacheDir, name).apply { writeBytes(name.toByteArray()) }
        return LocalMedia().apply { path = file.path; androidQToPath = file.path; realPath = file.path }
    }

    @Test
    fun takenAndPickedPicturesComeBackToTheScreenThatAsked() {
        PictureSelectionConfig.destroy() // as the picker leaves it when it closes
        val circle = start<AddCircleActivity>()
        circle.findViewById<View>(R.id.logo_img).performClick()
        settle { circle.supportFragmentManager.fragments.any { it is SelectPicDialog } }
        circle.supportFragmentManager.fragments.first { it is SelectPicDialog }.requireView()
            .findViewById<View>(R.id.camera_view).performClick()
        started(PictureSelectorCameraEmptyActivity::class.java)
        // Hands the picture back through the listener the screen set when it opened the camera
        // picker.
        PictureSelectionConfig.listener.onResult(mutableListOf(picked("logo.jpg")))
        assertEquals(ImageView.ScaleType.CENTER_CROP, circle.findViewById<ImageView>(R.id.logo_img).scaleType)

        pause() // the picker takes one call a moment
        val post = start<AddPostActivity>()
        val grid = post.findViewById<RecyclerView>(R.id.recycler_view)
        // Before any pick, the grid holds only the add tile.
        assertEquals(1, grid.count()) // the add tile
        grid.row(0).performClick()
        started(PictureSelectorActivity::class.java)
        PictureSelectionConfig.listener.onResult(mutableListOf(picked("a.jpg"), picked("b.jpg")))
        // Two pictures plus the add tile make 3 rows.
        assertEquals(3, grid.count())
        // Deleting the first picture leaves one picture and the add tile.
        grid.row(0).findViewById<View>(R.id.item_delete_view).performClick()
        assertEquals(2, grid.count())
        assertEquals(View.VISIBLE, grid.row(0).findViewById<View>(R.id.item_delete_view).visibility)
        // Only picture rows show a delete button; the add tile's is INVISIBLE.
        assertEquals(View.INVISIBLE, grid.row(1).findViewById<View>(R.id.item_delete_view).visibility)
    }

    @Test
    fun imageScreenCountsPagesAndSavesThePictureToTheAlbum() {
        // An 8 by 8 PNG, so the saved bytes are a real image.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        backend.files["p3.png"] = png.toByteArray() // only the page saved is in the store
        val urls = arrayListOf("p1.png", "p2.png", "p3.png").map { backend.fileUrl() + it }
        // Index 1 opens the viewer on the second of three pages, shown as "2/3".
        val screen = open(ImageActivity::class.java) { putExtra("compileImage", MeshCompileImage(ArrayList(urls), 1)) }
        assertEquals("2/3", screen.text(R.id.textIndex))
        // Moving to index 2 updates the counter and makes p3.png the page that save_image stores.
        screen.findViewById<ViewPager>(R.id.imagePager).currentItem = 2
        assertEquals("3/3", screen.text(R.id.textIndex))
        // Storage reports mounted for the save that follows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Album())
        val picture = ByteArrayOutputStream()
        // Whatever the app writes to entry 1 lands in picture, whose size settle checks.
        shadowOf(app.contentResolver).registerOutputStream(Album.ENTRY, picture)
        screen.findViewById<View>(R.id.save_image).performClick()
        settle { toast() == "保存图片成功" && picture.size() > 0 }
        val saved = shadowOf(app.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        // The picture goes under DCIM, in a folder named after the app's package.
        assertEquals("DCIM/com.galtenix.hubuser", saved.contentValues.getAsString("relative_path"))
    }

    /** The device's album (MediaStore), which takes a new picture as its entry 1 and names its file. */
    class Album : ContentProvider() {
        companion object {
            /**
             * insert returns ENTRY whatever the values, so every saved picture is written to this
             * one URI.
             */
            val ENTRY: Uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        }

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?) = ENTRY
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<out String>?) = 1
        override fun delete(uri: Uri, where: String?, args: Array<out String>?) = 0
        /**
         * Any query gets one row whose DATA column names the saved file.
         */
        override fun query(uri: Uri, columns: Array<out String>?, where: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf("/storage/emulated/0/DCIM/com.galtenix.hubuser/p3.jpg")) }
        override fun getType(uri: Uri): String? = null
    }
}
