package com.dortazo.simpukcode

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class Loading : AppCompatActivity() {

    private var imageview: ImageView? = null
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.lod_slash)

        imageview = findViewById(R.id.slash)
        val animation = AnimationUtils.loadAnimation(this, R.anim.plod_inebl)
        // The animation is attached to the image view and runs while the timer counts down.
        imageview!!.animation = animation

        // After 3000 ms the main screen opens and this one finishes, so Back does not return to
        // it; leaving the splash before then cancels it (onDestroy).
        handler.postDelayed({
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 3000)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
