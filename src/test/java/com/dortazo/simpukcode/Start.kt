package com.dortazo.simpukcode

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.GridView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start here (`mvn -q test -Dtest=Start`): the launcher activity of the app's manifest, as a
 * phone starts it, then the screen that it opens after its 3 s. Prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val main = launch().second
        println("Title: " + main.supportActionBar!!.title)
        val grid = main.findViewById<GridView>(R.id.main_gridview)
        for (i in 0 until grid.adapter.count) {
            println("Card ${i + 1}: " + grid.adapter.getView(i, null, grid).findViewById<TextView>(R.id.cardTitle).text)
        }
    }
}

/** Starts the launcher activity, lets its 3 s pass and sets up the main screen it starts. */
fun launch(): Pair<Activity, MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<Activity>
    val splash = Robolectric.buildActivity(launcher, intent).setup().get()
    // This is the splash's 3 s; the intent it then started opens the main screen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
    val next = shadowOf(splash).nextStartedActivity
    return splash to Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}

/** What a phone's frames do for an open or close animation: time passes and the window is drawn. */
fun frames(activity: Activity) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // A 1×1 bitmap is enough to make the decor view run a draw pass.
    activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    // Runs whatever is left on the main looper after the draw.
    shadowOf(Looper.getMainLooper()).idle()
}
