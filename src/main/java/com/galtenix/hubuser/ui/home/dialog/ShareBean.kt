/*
 * Plain holder of nullable strings for one share. ShareDialog branches on shareType and reads
 * videoFile itself, passing the whole bean on to the WeChat presenter for the other fields.
 */
package com.galtenix.hubuser.ui.home.dialog

class ShareBean {

    var shareType: String? = null

    var img: String? = null

    var circleId: String? = null
    var circleImage: String? = null
    var circleTitle: String? = null
    var circleContent: String? = null

    var realId: String? = null
    var realImage: String? = null
    var realTitle: String? = null
    var realContent: String? = null

    /* 视频分享使用 参数 */
    var videoFile: String? = null

    /* 邀请码分享使用 参数 */
    var invitationCode: String? = null
    var content: String? = null

}
