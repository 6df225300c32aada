package com.beldatra.tradecalculator

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Test helpers: start the app as Android does and reach into its screens. */
object TestApp {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Stops the app (which saves the preferences) and starts it anew. */
    fun restart(app: ActivityController<MainActivity>): ActivityController<MainActivity> {
        app.pause().stop().destroy()
        return start()
    }

    inline fun <reified T : ViewModel> model(app: ActivityController<MainActivity>): T =
        ViewModelProvider(app.get())[T::class.java]

    fun text(app: ActivityController<MainActivity>, id: Int) = text(app.get().window.decorView, id)

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    fun type(app: ActivityController<MainActivity>, id: Int, value: String) = type(app.get().window.decorView, id, value)

    fun type(root: View, id: Int, value: String) {
        root.findViewById<EditText>(id).setText(value)
        idle()
    }

    /** The record panel, whose field ids the calculator and summary screens use too. */
    fun panel(app: ActivityController<MainActivity>): View = app.get().findViewById(R.id.input_container)

    fun click(app: ActivityController<MainActivity>, id: Int) {
        app.get().findViewById<View>(id).performClick()
        idle()
    }

    /** The row view a list shows at position. */
    fun row(list: ListView, position: Int): View = list.adapter.getView(position, null, list)

    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types into the latest input dialog (Utils.showInputDialog) and presses its positive button. */
    fun answer(value: String) {
        val dialog = ShadowDialog.getLatestDialog()
        first(dialog.window!!.decorView, EditText::class.java)!!.setText(value)
        dialog.findViewById<View>(android.R.id.button1).performClick()
        idle()
    }

    fun chooseItem(position: Int) {
        dialog().listView.performItemClick(null, position, position.toLong())
        idle()
    }

    fun <T : View> first(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) first(root.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Idles the main thread until the condition holds (answers from other threads), or fails. */
    fun await(condition: () -> Boolean) {
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met in 5 s")
    }

}
