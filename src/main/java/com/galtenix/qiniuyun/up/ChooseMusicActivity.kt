package com.galtenix.qiniuyun.up

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.galtenix.hubuser.utils.other.UserPermissions
import com.galtenix.qiniuyun.R
import com.galtenix.qiniuyun.utils.AudioFile
import java.io.File

/**
 * 选择背景音乐: lists the device's audio files (MediaStore, plus the public Music folder). A tap
 * returns it as "selectedMusicFile" with "startTime" 0 ms; "不使用音乐" returns no file.
 */
class ChooseMusicActivity : BaseRecordActivity(), UserPermissions.MemoryReadPermissionsFace {

    private val musicList = ArrayList<AudioFile>()
    private lateinit var adapter: ArrayAdapter<String>

    override fun getActivityLayout(): Int = R.layout.activity_choose_music

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "选择音乐"
    }

    override fun initActivityData() {
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, ArrayList<String>())
        val listView = findViewById<ListView>(R.id.music_list)
        listView.emptyView = findViewById(R.id.empty_view)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ -> selectMusic(musicList[position]) }
        UserPermissions.userSD(context, this)
    }

    override fun clickListener() {
        findViewById<View>(R.id.return_view).setOnClickListener { finish() }
        findViewById<View>(R.id.no_music_btn).setOnClickListener { selectMusic(null) }
    }

    override fun requestPermissionsFaceSucceed() {
        loadMusicList()
    }

    private fun loadMusicList() {
        musicList.clear()
        val paths = HashSet<String>()
        val projection = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION
        )
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Audio.Media.TITLE
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                if (File(path).exists() && paths.add(path)) {
                    musicList.add(AudioFile(path, cursor.getString(1) ?: File(path).name, cursor.getLong(2)))
                }
            }
        }
        // Files in the public Music folder that the media store has not indexed yet.
        val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        musicDir.listFiles()?.sortedBy { it.name }?.forEach { file ->
            val name = file.name.lowercase()
            if (file.isFile && AUDIO_SUFFIXES.any { name.endsWith(it) } && paths.add(file.absolutePath)) {
                musicList.add(AudioFile(file.absolutePath, file.nameWithoutExtension, 0))
            }
        }
        adapter.clear()
        adapter.addAll(musicList.map { it.title })
        adapter.notifyDataSetChanged()
    }

    private fun selectMusic(file: AudioFile?) {
        val intent = Intent()
        intent.putExtra("selectedMusicFile", file)
        intent.putExtra("startTime", 0L)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        private val AUDIO_SUFFIXES = arrayOf(".mp3", ".m4a", ".aac", ".wav", ".ogg", ".flac")
    }
}
