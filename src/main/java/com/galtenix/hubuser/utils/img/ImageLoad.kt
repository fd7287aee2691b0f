/*
 * Shared Glide helpers that load remote URLs or drawable resources into ImageViews using
 * BaseContext.context rather than the view's own context, plus a routine that writes raw bytes to
 * a file under external storage.
 */
package com.galtenix.hubuser.utils.img

import android.os.Environment
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galtenix.hubuser.base.BaseContext
import com.galtenix.hubuser.utils.other.To
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageLoad {

    //显示远程图片
    fun setImage(url: String, image: ImageView) {
        // DiskCacheStrategy.SOURCE caches the original downloaded data rather than the resized
        // result.
        Glide.with(BaseContext.context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image)
    }

    fun setVideoImage(url: String, image: ImageView) {
        Glide.with(BaseContext.context).load(url).into(image)
    }

    //显示本地图片
    fun setResourceImage(id: Int, image: ImageView) {
        Glide.with(BaseContext.context).load(id).into(image)
    }


    /**
     * When external storage is mounted, it returns the full path dirPath/imgName even if the write
     * then fails with an IOException. When storage is not mounted, it shows a tip and returns
     * imgName unchanged. For example, the name a.jpg yields the external storage root followed by
     * /MyImg/a.jpg.
     */
    fun saveBitmap(imgName: String, bytes: ByteArray): String {
        var imgName = imgName
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            var fos: FileOutputStream? = null
            try {
                //获取sd卡的路径
                val dirPath = Environment.getExternalStorageDirectory().canonicalPath + "/MyImg"
                val imgDir = File(dirPath)
                // 创建文件夹
                if (!imgDir.exists()) {
                    imgDir.mkdirs()
                }
                imgName = dirPath + "/" + imgName
                // 写入文件
                fos = FileOutputStream(imgName)
                fos.write(bytes) //写入sd卡中
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (fos != null) {
                    try {
                        fos.close() //关闭输出流
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        } else {
            To.Tips("请检查SD卡是否可用")
        }
        return imgName
    }
}
