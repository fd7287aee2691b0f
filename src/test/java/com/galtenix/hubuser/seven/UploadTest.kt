package com.galtenix.hubuser.seven

import com.galtenix.hubuser.utils.SharedTest
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.net.URL

class UploadTest : SharedTest() {

    /** Sends the files through SendAppFile as the screens do; the URLs, or the error the screen is told. */
    private fun send(type: String, vararg files: ByteArray): Pair<List<String>?, String?> {
        val paths = ArrayList(files.map { bytes -> File.createTempFile("upload", ".bin").apply { writeBytes(bytes) }.path })
        var urls: List<String>? = null
        var error: String? = null
        SendAppFile().sendFile(type, paths, object : SendFileInterface {
            override fun sendSucceed(fileUrlList: ArrayList<String>) {
                urls = fileUrlList.toList()
            }

            override fun sendFileError(msg: String) {
                error = msg
            }
        })
        settle { urls != null || error != null }
        return urls to error
    }

    @Test
    fun filesGoUpAndTheirUrlsServeThem() {
        val pictures = send("1", "one".toByteArray(), "two".toByteArray(), "three".toByteArray()).first!!
        assertEquals(3, pictures.size)
        assertEquals(listOf("one", "two", "three"), pictures.map { URL(it).readText() })
        assertEquals(setOf("0.jpg", "1.jpg", "2.jpg"), pictures.map { it.substringAfterLast('_') }.toSet())
        // above the 1 MB threshold the SDK uploads in blocks and chunks
        val video = ByteArray(5 * 1024 * 1024) { (it % 251).toByte() }
        val url = send("2", video).first!!.single()
        assertEquals(true, url.endsWith("_0.mp4"))
        assertEquals(video.toList(), URL(url).readBytes().toList())
    }

    @Test
    fun refusedTokenOrUploadIsReported() {
        assertEquals("上传云失败，请重试", send("3", "x".toByteArray()).second)
        backend.store.settings.addProperty("fileTokenSeconds", -60)
        assertEquals("expired tokencode:401", send("1", "x".toByteArray()).second)
        assertEquals(0, backend.files.size)
    }
}
