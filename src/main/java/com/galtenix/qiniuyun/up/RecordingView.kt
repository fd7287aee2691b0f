package com.galtenix.qiniuyun.up

/**
 * View
 */
interface RecordingView
