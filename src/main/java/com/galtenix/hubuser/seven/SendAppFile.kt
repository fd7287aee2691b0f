/*
 * Uploads a batch of files to Qiniu storage and gives the caller their URLs in file order.
 * sendFile resets the per-batch state and hands the type and paths to SendImageFile, which is
 * built with this instance as its SendFileCallBack. A token result starts one asynchronous put per
 * file, and each completion fills its own slot. State is kept per instance, so a new sendFile
 * replaces the caller and clears the URLs of any batch still running.
 */
package com.galtenix.hubuser.seven

import android.util.Log
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import org.json.JSONObject

class SendAppFile: UpProgressHandler,UpCompletionHandler, UpCancellationSignal, SendFileCallBack{

    private val sendImageFile = SendImageFile(this) //发送图片类

    private var uploadManager: UploadManager ? = null
    private var uploadOptions: UploadOptions ? = null
    /**
     * The SDK polls this through isCancelled. sendFile leaves it untouched, so after
     * setCancelled(true) later batches stay cancelled until it is set back to false.
     */
    private var cancelled : Boolean = false
    private var fileHost = ""
    private val fileUrlList = ArrayList<String>()
    private var sendNumber = 0
    private var sendFileInterface : SendFileInterface?= null


    init {  initConfiguration() }
    /**
     * 七牛云配置
     * */
    private fun initConfiguration(){
        val uploadHost = System.getProperty("hubuser.upload") // a run or test points uploads at the file store stand-in
        // Files over the 1 MiB threshold are sent in 512 KiB chunks, so a 3 MiB file goes as six
        // chunks. Without the property, uploads use zone2 over HTTPS; with it, they go to that
        // single host over HTTP.
        val configuration = Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，数据块的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(if (uploadHost == null) FixedZone.zone2 else FixedZone(arrayOf(uploadHost)))         // 设置 region
                .useHttps(uploadHost == null)
                .recorder(null)               // 不记录上传断点
                .build()

        initUploadManager(configuration)
    }


    private fun initUploadManager(config: Configuration){
        uploadManager = UploadManager(config)
        uploadOptions = UploadOptions(null, null, false, this, this)
    }

    /*
    * 向七牛服务器发送文件
    * */
    fun sendFile(type : String, file : ArrayList<String>, face : SendFileInterface){
        // Without braces, only the log call is inside the loop; the reset and the request below
        // run once.
        for (f in file)
        Log.e("打印下文件是否存在",f)
        resetDefaultSendData(face) //重置默认数据
        sendImageFile.sendImageFile(type,file)
    }


    /*
    * 重置数据
    * 接口回调的方式向发送者发送信息
    * */
    private fun resetDefaultSendData(sendFileInterface: SendFileInterface){
        this.sendFileInterface = sendFileInterface
        this.sendNumber = 0
        this.fileUrlList.clear()
    }

    /*
     * 获取TOKEN接口数据处理
     * */
    override fun qiNiuTokenDataRequest(data: QiNiuTokenBean) {
        sendFileDataRequest(data)
    }

    /*
     * 获取TOKEN接口数据处理
     * */
    override fun qiNiuTokenDataError(msg: String) {
        sendFileInterface?.sendFileError("上传云失败，请重试")
    }

    /*
    * 上传文件
    * */
    private fun sendFileDataRequest(data: QiNiuTokenBean){
        try {
            sendNumber = data.data.files.size

            fileHost = data.data.url
            fileUrlList.addAll(List(sendNumber) { "" }) // one place per file, filled as its upload completes

            for ((index, files) in data.data.files.withIndex()){
                var loadFile = ""
                // Keys look like <millis>_1.jpg, or end in .mp4 when type is "2". The index after
                // the underscore later picks the URL's slot.
                if (data.data.type == "2") loadFile = "${System.currentTimeMillis()}_$index.mp4"
                else loadFile = "${System.currentTimeMillis()}_$index.jpg"
                uploadManager?.put(files, loadFile, data.data.token, this, uploadOptions)
            }
        }catch (e : Exception){
            sendFileInterface?.sendFileError(e.localizedMessage!!)
        }
    }


    /*
    * 上传成功收到云中文件地址
    * */
    override fun complete(fileUrl: String, info: ResponseInfo, response: JSONObject) {
        // A failed upload reports an error but leaves its slot empty, so that batch never reaches
        // sendSucceed.
        if (info.isOK) sendSucceed("$fileHost$fileUrl")
        else sendError(info)
    }

    /*
    * 发送成功回调云中返回的地址
    * */
    private fun sendSucceed(fileUrl: String){
        // Each URL goes back at its file's index (the key ends in _index), whatever order the uploads finish in.
        fileUrlList[fileUrl.substringAfterLast('_').substringBefore('.').toInt()] = fileUrl
        // With three files, finishing _0 and _2 leaves slot 1 empty and sends nothing. When _1
        // completes, the full list is sent once.
        if (fileUrlList.none { it.isEmpty() }){
            sendFileInterface?.sendSucceed(fileUrlList)
        }
    }

    /*
   * 发送失败回调云中错误信息
   * */
    private fun sendError(info: ResponseInfo){
        try {
            // The message ends with the HTTP status, as in "...code:401". If building it throws,
            // the fixed retry text is sent instead.
            sendFileInterface?.sendFileError(info.error + "code:" + info.statusCode)
        }catch (e : Exception){
            sendFileInterface?.sendFileError("上传云失败，请重试")
        }
    }

    override fun progress(key: String, percent: Double) {
    }

    override fun isCancelled(): Boolean {
        return cancelled
    }

    public fun  setCancelled( b: Boolean) {
        this.cancelled = b
    }


}
