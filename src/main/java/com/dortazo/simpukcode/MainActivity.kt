/*
 * Builds the app's main screen: a grid of twelve titled cards and a side navigation drawer opened
 * from the action bar. onCreate wires everything in order: the drawer toggle, ad SDK start-up, the
 * grid with its tap routing, and the drawer menu. Each grid tap opens one of the Button screens
 * and then asks the shared ApplovinAds instance to load an interstitial with "show". The drawer
 * and toggle fields are set only in onCreate and read with !! in the later callbacks, so those
 * callbacks rely on onCreate having run first. Back presses close an open drawer before any exit
 * prompt appears.
 */
package com.dortazo.simpukcode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.AdapterView
import android.widget.GridView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity() {
    private var abdToggle:ActionBarDrawerToggle? = null
    private var dwLayout:DrawerLayout? = null
    private var nView:NavigationView? = null
    private var exit:Boolean = false
    /**
     * Created together with the activity, before onCreate runs, and handed the activity itself;
     * the SDK start-up callback and every grid tap go through this one instance.
     */
    var applovinAds = ApplovinAds(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The !! assumes the theme supplies an action bar; with none, each of these three lines
        // would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.elevation = 0f

        dwLayout = findViewById(R.id.DrawerLayout)

        // The two string resources are the accessibility descriptions the toggle announces when
        // the drawer opens and closes.
        abdToggle = ActionBarDrawerToggle(this,dwLayout,R.string.open,R.string.close)
        dwLayout!!.addDrawerListener(abdToggle!!)

        // Matches the action-bar indicator to the drawer's current open or closed state; it comes
        // after the listener is attached so later drawer moves keep the icon in step.
        abdToggle!!.syncState()


        // The first interstitial load waits for the SDK's initialisation callback, so that the load
        // has an initialised SDK to work with.
        AppLovinSdk.initializeSdk(this) { applovinAds.load_Applovin_Interstitial("show") }

        val gridview = findViewById<GridView>(R.id.main_gridview)
        val titles = arrayOf(
            getString(R.string.Tittel1),
            getString(R.string.Tittel2),
            getString(R.string.Tittel3),
            getString(R.string.Tittel4),
            getString(R.string.Tittel5),
            getString(R.string.Tittel6),
            getString(R.string.Tittel7),
            getString(R.string.Tittel8),
            getString(R.string.Tittel9),
            getString(R.string.Tittel10),
            getString(R.string.Tittel11),
            getString(R.string.Tittel12))

        // The order of titles fixes the grid positions, and the click handler below maps position 0
        // to Button1 through position 11 to Button12. Reordering, adding or removing titles without
        // changing that mapping sends taps to the wrong screen, and any position above 11 does
        // nothing.
        gridview.adapter = Cardview(this, titles)
        // Each position is checked by its own if, so a tap matches at most one branch. For
        // example, the third card is position 2: it starts Button3, and only after that start is
        // requested does the interstitial load run.
        gridview.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                if (position == 0) {
                    startActivity(
                        Intent(this, Button1::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 1) {
                    startActivity(
                        Intent(this, Button2::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 2) {
                    startActivity(
                        Intent(this, Button3::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 3) {
                    startActivity(
                        Intent(this, Button4::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 4) {
                    startActivity(
                        Intent(this, Button5::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 5) {
                    startActivity(
                        Intent(this, Button6::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 6) {
                    startActivity(
                        Intent(this, Button7::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 7) {
                    startActivity(
                        Intent(this, Button8::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 8) {
                    startActivity(
                        Intent(this, Button9::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 9) {
                    startActivity(
                        Intent(this, Button10::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 10) {
                    startActivity(
                        Intent(this, Button11::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
                if (position == 11) {
                    startActivity(
                        Intent(this, Button12::class.java)
                    )
                    applovinAds.load_Applovin_Interstitial("show")
                }
            }

        nView = findViewById(R.id.navigation_menu)
        // Returning true at the end shows the tapped entry as selected, whichever branch ran,
        // including ids that match no branch.
        nView!!.setNavigationItemSelectedListener {menuItem ->
            val id = menuItem.itemId

            when(id){

                // Home is already this screen, so choosing it only closes the drawer.
                R.id.Home -> dwLayout!!.closeDrawer(GravityCompat.START)

                // More and Rate build the same market: intent, so both open this app's store page.
                R.id.More -> {
                    val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dortazo.simpukcode"))
                    startActivity(storePage)
                }

                R.id.Rate -> {
                    val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dortazo.simpukcode"))
                    startActivity(storePage)
                }

                // The dialog shows the about layout with no buttons; it is left by pressing back
                // or tapping outside it, since the builder's default leaves it cancelable.
                R.id.Policy -> {
                    val builderDialog  = AlertDialog.Builder(this)
                    builderDialog.setView(R.layout.about)
                    builderDialog.show()
                }
            }
            true
        }

    }

    /**
     * The toggle consumes taps on the home/up icon to open or close the drawer; any other item
     * goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if(abdToggle!!.onOptionsItemSelected(item)){
            true
        }
        else super.onOptionsItemSelected(item)
    }

    /**
     * Order matters: an open drawer is closed and nothing else happens, so the exit prompt only
     * appears on a back press with the drawer shut and exit false.
     */
    override fun onBackPressed() {
        if (dwLayout!!.isDrawerOpen(GravityCompat.START)){
            dwLayout!!.closeDrawer(GravityCompat.START)
        }
        else if (!exit){
            // setCancelable(false) means back or an outside tap cannot dismiss this prompt; the
            // user must pick one of its three buttons, and only Yes ends the activity.
            AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning_black)
                .setTitle("Exit")
                .setCancelable(false)
                .setMessage("Are you sure to exit?")
                .setNeutralButton("RATE US") { _, _ ->
                    Toast.makeText(this,"Thank you", Toast.LENGTH_SHORT).show()
                    // The neutral button leaves the prompt open to the store after a short
                    // thank-you toast, without finishing the activity.
                    val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dortazo.simpukcode"))
                    startActivity(storePage)
                }
                .setNegativeButton("No") { _, _ ->
                }
                .setPositiveButton("Yes") { _, _ ->
                    finish()
                }
                .show()
        }
    }


}
