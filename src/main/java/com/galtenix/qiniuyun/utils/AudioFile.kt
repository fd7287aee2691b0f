package com.galtenix.qiniuyun.utils

import java.io.Serializable

/**
 * 背景音乐文件: returned by ChooseMusicActivity under "selectedMusicFile".
 */
class AudioFile(
    //文件路径
    val filePath: String,
    //歌曲名
    val title: String,
    //时长 ms
    val duration: Long
) : Serializable
