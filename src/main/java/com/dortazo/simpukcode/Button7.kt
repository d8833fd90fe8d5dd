/*
 * Shows layout p_button7 under an action bar titled from Tittel7 with Up enabled; the theme must
 * supply an action bar, or !! throws.
 */
package com.dortazo.simpukcode

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class Button7 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_button7)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title=getString(R.string.Tittel7)
    }


}
