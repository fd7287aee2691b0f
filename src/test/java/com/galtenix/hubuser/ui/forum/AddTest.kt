package com.galtenix.hubuser.ui.forum

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.backend.Rows
import com.galtenix.hubuser.R
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.forum.activity.AddCircleActivity
import com.galtenix.hubuser.ui.forum.activity.AddPostActivity
import com.galtenix.hubuser.ui.forum.activity.AllCircleActivity
import com.galtenix.hubuser.ui.forum.activity.CircleDetailsActivity
import com.galtenix.hubuser.ui.user.activity.VipActivity
import com.galtenix.hubuser.utils.img.SelectPicDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.net.URL

class AddTest : ForumTest() {

    private fun AddCircleActivity.fill(name: String) {
        type(R.id.user_name, "王明")
        type(R.id.phone_input, "13800000001")
        type(R.id.car_input, "440101199001010033")
        type(R.id.circle_name, name)
        type(R.id.address_text, "广州市")
    }

    /** Picks a picture for the logo or background through the dialog's gallery entry. */
    private fun AddCircleActivity.pick(id: Int, name: String) {
        click(id)
        settle { supportFragmentManager.fragments.any { it is SelectPicDialog && it.isAdded } }
        supportFragmentManager.fragments.last { it is SelectPicDialog }.requireView().findViewById<View>(R.id.photo_view).performClick()
        picked(name)
    }

    private fun AddCircleActivity.shown() = supportFragmentManager.fragments.any { it is AppOneDialog }

    /** A VIP creates a circle; both pictures go to the file store first. */
    @Test
    fun vipCreatesCircleWithUploadedPictures() {
        Rows.find(backend.store.table("users"), "1").addProperty("vip", 1)
        val add = start<AddCircleActivity>()
        add.fill("自驾游俱乐部")
        add.pick(R.id.logo_img, "logo.jpg")
        add.pick(R.id.bg_img, "bg.jpg")
        add.click(R.id.add_btn)
        settle { add.shown() }
        assertEquals("创建成功！", add.dialog().text(R.id.title_content))
        val circle = rows("circles", "circleName" to "自驾游俱乐部", "userId" to "1", "area" to "广州市").single()
        assertEquals(setOf("logo.jpg", "bg.jpg"), setOf("circleLogo", "circlePic").map { URL(Rows.str(circle, it)).readText() }.toSet())
        add.dialog().findViewById<View>(R.id.cancel_btn).performClick()
        assertTrue(add.isFinishing)
    }

    /** Without VIP (2004) the screen offers VipActivity, and a press after becoming VIP stores the circle; the checks before sending, for a new circle and an edit; an edit uploads only the changed picture. */
    @Test
    fun checksNoVipAndEdit() {
        val add = start<AddCircleActivity>()
        add.click(R.id.add_btn)
        assertEquals("请输入创建人姓名", toast())
        add.fill("自驾游俱乐部")
        Thread.sleep(1100)
        add.click(R.id.add_btn)
        assertEquals("请选择圈子LOGO", toast())
        add.pick(R.id.logo_img, "logo.jpg")
        Thread.sleep(1100)
        add.click(R.id.add_btn)
        assertEquals("请选择圈子背景", toast())
        add.pick(R.id.bg_img, "bg.jpg")
        add.click(R.id.add_btn)
        settle { add.shown() }
        assertEquals("请先开通VIP，才能创建圈子", add.dialog().text(R.id.title_content))
        add.dialog().findViewById<View>(R.id.cancel_btn).performClick()
        next(VipActivity::class.java)
        // made VIP, the user presses again on the same form: the pictures uploaded on the refused press are stored
        Rows.find(backend.store.table("users"), "1").addProperty("vip", 1)
        Thread.sleep(1100)
        add.click(R.id.add_btn)
        settle { add.shown() && add.dialog().text(R.id.title_content) == "创建成功！" }
        val created = rows("circles", "circleName" to "自驾游俱乐部", "userId" to "1").single()
        assertEquals(listOf("logo.jpg", "bg.jpg"), listOf("circleLogo", "circlePic").map { URL(Rows.str(created, it)).readText() })

        val circle = Robolectric.buildActivity(AddCircleActivity::class.java,
            Intent(add, AddCircleActivity::class.java).putExtra("str", "83")).setup().get()
        settle { circle.text(R.id.circle_name) == "城市车友会" }
        circle.type(R.id.circle_name, "")
        circle.click(R.id.add_btn)
        assertEquals("请输入圈子昵称", toast())
        circle.type(R.id.circle_name, "城市车友俱乐部")
        Thread.sleep(1100)
        circle.click(R.id.add_btn)
        settle { circle.shown() }
        assertEquals("编辑成功！", circle.dialog().text(R.id.title_content))
        val files = backend.fileUrl()
        assertEquals(1, rows("circles", "id" to "83", "circleName" to "城市车友俱乐部", "circleLogo" to files + "f83-logo.jpg").size)
        // a new logo alone: it is uploaded, the background kept
        val logo = Robolectric.buildActivity(AddCircleActivity::class.java,
            Intent(add, AddCircleActivity::class.java).putExtra("str", "83")).setup().get()
        settle { logo.text(R.id.circle_name) == "城市车友俱乐部" }
        logo.pick(R.id.logo_img, "logo83.jpg")
        logo.click(R.id.add_btn)
        settle { rows("circles", "id" to "83", "circleLogo" to files + "f83-logo.jpg").isEmpty() }
        val edited = rows("circles", "id" to "83", "circlePic" to files + "f83-bg.jpg").single()
        assertEquals("logo83.jpg", URL(Rows.str(edited, "circleLogo")).readText())
    }

    /** A post's checks, its circle chosen in the picker, its pictures uploaded, then the circle counts it. */
    @Test
    fun postIsCheckedPlacedInCircleAndPublished() {
        val circle = open(CircleDetailsActivity::class.java, "81")
        settle { circle.text(R.id.follow_content).isNotEmpty() }
        val before = circle.text(R.id.follow_content)
        val post = start<AddPostActivity>()
        post.click(R.id.add_btn)
        assertEquals("请填写内容", toast())
        post.type(R.id.input_content, "雪地胎实测，抓地力很好。")
        Thread.sleep(1100)
        post.click(R.id.add_btn)
        assertEquals("请填写标题", toast())
        post.type(R.id.title_text, "雪地胎")
        assertEquals("3/40", post.text(R.id.title_number))
        Thread.sleep(1100)
        post.click(R.id.add_btn)
        assertEquals("请上传图片", toast())

        post.click(R.id.choice_layout)
        val picker = next(AllCircleActivity::class.java, "AddPostActivity")
        val circles = picker.findViewById<RecyclerView>(R.id.top_recycler_view)
        settle { circles.count() > 0 }
        circles.row(0).performClick()
        assertTrue(picker.isFinishing)
        assertEquals("越野俱乐部", post.text(R.id.circle_name))

        post.findViewById<RecyclerView>(R.id.recycler_view).row(0).performClick()
        picked("snow1.jpg", "snow2.jpg")
        val dissolved = rows("circles", "id" to "81").single() // a refused post (1004) takes the loading dialog away
        backend.store.table("circles").remove(dissolved)
        post.click(R.id.add_btn)
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        settle { !loading.isShowing }
        backend.store.table("circles").add(dissolved)
        Thread.sleep(1100)
        post.click(R.id.add_btn)
        settle { post.supportFragmentManager.fragments.any { it is AppOneDialog } }
        assertEquals("发布成功", post.dialog().text(R.id.title_content))
        val note = rows("notes", "title" to "雪地胎", "circleId" to "81", "noteUserId" to "1").single()
        assertEquals(setOf("snow1.jpg", "snow2.jpg"), note.getAsJsonArray("notePics").map { URL(it.asString).readText() }.toSet())
        settle { circle.text(R.id.follow_content) != before }
        assertEquals(before.substringAfter("帖子").toInt() + 1, circle.text(R.id.follow_content).substringAfter("帖子").toInt())
    }
}
