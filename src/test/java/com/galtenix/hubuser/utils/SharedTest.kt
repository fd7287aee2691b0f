package com.galtenix.hubuser.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.backend.Rows
import com.galtenix.hubuser.BackendTest
import com.google.gson.JsonObject
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The shared parts' tests: helpers to read screens and the store. */
abstract class SharedTest : BackendTest() {

    @Before
    fun loggedIn() {
        logIn("1")
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** The store's record of a table with this id. */
    fun row(table: String, id: String): JsonObject = Rows.find(backend.store.table(table), id)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun <T : Activity> open(cls: Class<T>, extra: Intent.() -> Unit = {}): T =
        Robolectric.buildActivity(cls, Intent(app, cls).apply(extra)).setup().get()

    /** The next started activity's intent, skipping others, checking it is of class cls. */
    fun started(cls: Class<*>): Intent = generateSequence { shadowOf(app).nextStartedActivity }
        .first { it.component?.className == cls.name }

    /** Row i of a list, after laying the list out (tall enough for all its rows). */
    fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun RecyclerView.count() = adapter?.itemCount ?: 0

    /** Waits out the 1 s in which a second click on the same view is dropped. */
    fun pause() = Thread.sleep(1100)
}
