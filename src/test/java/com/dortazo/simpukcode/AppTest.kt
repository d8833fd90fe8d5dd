/*
 * Robolectric tests that drive the app as a user would: the splash screen's 3 s hand-off, the main
 * grid of twelve cards, each topic screen, the navigation drawer and its menu, and the
 * back-to-exit dialog. Most tests begin from launch() in Start.kt, which passes the splash and
 * sets up MainActivity. Widget text is compared through texts() and string resources looked up by
 * name. Shown ads are counted from the "Showing" lines that the ad calls log under the AppLovinSdk
 * tag.
 */
package com.dortazo.simpukcode

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Store page that the More and Rate menu items and the exit dialog's neutral button open.
     */
    private val store = "market://details?id=com.dortazo.simpukcode"

    /**
     * Looks a string up by resource name so loops can build Tittel1 to Tittel12; an unknown name
     * gives id 0 and getString then throws.
     */
    private fun string(name: String) = RuntimeEnvironment.getApplication().run {
        getString(resources.getIdentifier(name, "string", packageName))
    }

    /**
     * Depth-first list of every TextView's text under view; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Sends a down then an up event, a complete key press.
     */
    private fun back(main: MainActivity) {
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun splashAnimatesThenOpensTheMainScreenAfterThreeSeconds() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(Loading::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(Loading::class.java, intent).create()
        // The splash delay is measured from this moment, just after create.
        val created = SystemClock.uptimeMillis()
        assertNotNull(controller.get().findViewById<ImageView>(R.id.slash).animation)
        val splash = controller.start().resume().visible().get()
        // Advances the clock to created + 2999 ms, where nothing must have started yet; the next 1
        // ms reaches 3000 ms and MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun mainScreenShowsTwelveCardsTheDrawerToggleAndAnAd() {
        val main = launch().second
        val grid = main.findViewById<GridView>(R.id.main_gridview)
        // A null convertView makes the adapter inflate a fresh card, and single() demands exactly
        // one text per card.
        val titles = (0 until grid.adapter.count).map { texts(grid.adapter.getView(it, null, grid)).single() }
        assertEquals((1..12).map { string("Tittel$it") }, titles)
        assertTrue(main.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        val sdk = ShadowLog.getLogsForTag("AppLovinSdk").map { it.msg }
        // Exactly one SDK initialisation and one interstitial shown at startup, in that order.
        assertEquals(listOf("Initialized for com.dortazo.simpukcode", "Showing " + string("Max_interstitial")), sdk)
    }

    @Test
    fun eachCardOpensItsTopicScreenWhoseUpArrowLeadsBack() {
        val main = launch().second
        val grid = main.findViewById<GridView>(R.id.main_gridview)
        for (n in 1..12) {
            // Card n sits at position n - 1.
            grid.performItemClick(null, n - 1, (n - 1).toLong())
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(main).nextStartedActivity
            assertEquals("com.dortazo.simpukcode.Button$n", started.component!!.className)
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(started.component!!.className) as Class<AppCompatActivity>
            // setup runs the activity through create, start, resume and visible.
            val topic = Robolectric.buildActivity(screen, started).setup().get()
            assertEquals(string("Tittel$n"), topic.supportActionBar!!.title)
            assertEquals(listOf(string("Textdetails${n}_1")), texts(topic.findViewById(android.R.id.content)))
            // Robolectric keeps no task stack to go up in: the Up arrow is taken, towards the parent.
            assertTrue(shadowOf(topic).clickMenuItem(android.R.id.home))
            assertEquals(MainActivity::class.java.name, topic.supportParentActivityIntent!!.component!!.className)
        }
        // 13 shown ads: one at startup plus one for each of the 12 card clicks.
        assertEquals(13, ShadowLog.getLogsForTag("AppLovinSdk").count { it.msg.startsWith("Showing") })
    }

    @Test
    fun drawerOpensAndClosesFromTheHomeIconAndRunsItsMenu() {
        val main = launch().second
        val drawer = main.findViewById<DrawerLayout>(R.id.DrawerLayout)
        val menu = main.findViewById<NavigationView>(R.id.navigation_menu).menu
        // Three clicks of the home icon open, close and reopen the drawer; frames() lets each
        // animation finish before checking.
        for (open in listOf(true, false, true)) {
            shadowOf(main).clickMenuItem(android.R.id.home)
            frames(main)
            assertEquals(open, drawer.isDrawerOpen(GravityCompat.START))
        }
        menu.performIdentifierAction(R.id.Home, 0)
        frames(main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        for (item in listOf(R.id.More, R.id.Rate)) {
            menu.performIdentifierAction(item, 0)
            val view = shadowOf(main).nextStartedActivity
            // Comparing pairs checks action and URI together.
            assertEquals(Intent.ACTION_VIEW to store, view.action to view.dataString)
        }
        menu.performIdentifierAction(R.id.Policy, 0)
        // The about layout is inflated on its own as the reference whose texts the dialog must all
        // contain.
        val about = main.layoutInflater.inflate(R.layout.about, null)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).containsAll(texts(about)))
    }

    @Test
    fun backClosesAnOpenDrawerFirstThenAsksBeforeExit() {
        val main = launch().second
        shadowOf(main).clickMenuItem(android.R.id.home)
        frames(main)
        back(main)
        frames(main)
        assertFalse(main.findViewById<DrawerLayout>(R.id.DrawerLayout).isDrawerOpen(GravityCompat.START))
        // The first back only closes the drawer and opens no dialog.
        assertNull(ShadowDialog.getLatestDialog())

        // Presses back, expects the non-cancelable Exit dialog, clicks button and runs what the
        // click posted.
        fun exit(button: Int): AlertDialog {
            back(main)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Exit", "Are you sure to exit?")))
            assertFalse(shadowOf(dialog).isCancelable)
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }
        assertFalse(exit(AlertDialog.BUTTON_NEGATIVE).isShowing)
        assertFalse(main.isFinishing)
        // Neutral thanks the user with a toast and opens the store page without finishing.
        exit(AlertDialog.BUTTON_NEUTRAL)
        assertEquals("Thank you", ShadowToast.getTextOfLatestToast())
        assertEquals(store, shadowOf(main).nextStartedActivity.dataString)
        assertFalse(main.isFinishing)
        exit(AlertDialog.BUTTON_POSITIVE)
        assertTrue(main.isFinishing)
    }
}
