/*
 * Shows a download dialog that fetches one URL with FileDownloader into a pyx folder under the
 * app's external cache and reports progress as a percentage. Type "2" starts a video download at
 * once with the update section hidden; any other type shows the update section and waits for the
 * install button. On completion, type "1" hands the file to the system installer, and every other
 * type dismisses the dialog and asks the media scanner to index the file. setDownloaderFileData
 * must be called before the view is laid out, and onDestroyView pauses the task.
 */
package com.galtenix.hubuser.ui.home.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.utils.other.To

import io.reactivex.functions.Consumer

import java.io.File

class DownloaderFileDialog : BaseDialogFragment() {

    private lateinit var file: String
    private lateinit var type: String

    private var savePath: String = ""

    private var listener: FileDownloadListener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            requireView().findViewById<TextView>(R.id.progressText).text = String.format("%d%%", 0)

        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            // For example, 512 of 2048 bytes gives 0.25 * 100 = 25. The float conversion keeps
            // integer division from turning every partial value into 0.
            val percent: Int = (soFarBytes.toFloat() / totalBytes * 100).toInt()
            requireView().findViewById<ProgressBar>(R.id.progressbar).progress = percent
            requireView().findViewById<TextView>(R.id.progressText).text = "$percent%"


        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        }

        override fun completed(task: BaseDownloadTask) {
            if (type == "1") {
                downloaderFileApk(task)
            } else {
                downloaderVideo(task)
            }
        }

        // On failure the message is logged, a tip is shown and the dialog closes; the task is not
        // retried.
        override fun error(task: BaseDownloadTask, e: Throwable) {
            LogUtils.e("---错误---${e.message}")
            To.Tips("下载失败")
            dismiss()
        }

        override fun warn(task: BaseDownloadTask) {
        }
    }

    /**
     * Id returned by start(), kept so that onDestroyView can pause this task.
     */
    private var singleTaskId = 0

    override fun setLayoutData() {
        if (type == "2") {
            setDownloaderFileLayout()
        } else {
            upDownloaderLayout()
        }
    }

    private fun setDownloaderFileLayout() {
        requireView().findViewById<TextView>(R.id.title_text).text = "下载视频"
        requireView().findViewById<LinearLayout>(R.id.up_layout).visibility = View.GONE

        startDownload()
    }

    fun setDownloaderFileData(file: String, type: String) {
        this.file = file
        this.type = type
    }

    private fun startDownload() {
        // trimIndent drops the raw string's blank first and last lines and its indent, leaving a
        // single path such as <cacheDir>/pyx/.
        savePath = """
             ${requireActivity().externalCacheDir!!.absolutePath}${File.separator}pyx/
             """.trimIndent()
        // Passing true makes savePath a directory, so the downloader picks the file name, and the
        // full file is read back later through targetFilePath.
        singleTaskId = FileDownloader.getImpl().create(file).setPath(savePath, true).setListener(
                listener
            ).start()
    }

    private fun upDownloaderLayout() {
        requireView().findViewById<LinearLayout>(R.id.up_layout).visibility = View.VISIBLE
    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById(R.id.install_layout))
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any?) {
                    installClick()
                }
            })
    }

    private fun installClick() {
        // Hiding the button before starting keeps a second tap from launching another download.
        requireView().findViewById<TextView>(R.id.install_layout).visibility = View.GONE

        startDownload()
    }

    private fun downloaderVideo(task: BaseDownloadTask) {
        dismiss()
        // task.path is the directory given to setPath, not the file itself.
        To.Tips("下载完成文件位置：" + task.path)
        // If the fragment is detached after dismiss, getActivity() returns null and the scan
        // request is skipped.
        getActivity()?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(
            File(task.targetFilePath)
        )))
    }

    private fun downloaderFileApk(task: BaseDownloadTask) {
        AppUtils.installApp(task.targetFilePath)
    }

    override fun onDestroyView() {
        // The progress callbacks call requireView(), which throws once the view is gone, so the
        // task is paused before the view is destroyed.
        FileDownloader.getImpl().pause(singleTaskId)
        super.onDestroyView()
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_downloader_file
    }
}
