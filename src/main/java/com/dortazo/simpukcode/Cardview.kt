/*
 * Turns an array of strings into list rows: each position inflates card_textview and puts that
 * string into the row's cardTitle text view.
 */
package com.dortazo.simpukcode

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class Cardview(private val context: Activity, private val title: Array<String>) : ArrayAdapter<String>(
    context, R.layout.card_textview, title) {

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {

        val inflater = context.layoutInflater
        // A new row is inflated on every call; the recycled view passed in is not reused.
        val rowView = inflater.inflate(R.layout.card_textview, null, true)
        val titleText = rowView.findViewById<TextView>(R.id.cardTitle)
        titleText.text = title[position]
        return rowView
    }
}
