/*
 * Shows the FadData passed in the intent under "FAD_DATA_KEY": its title and message, plus an
 * image when imgUrl is set. The image is loaded through the shared ImageLoader.
 */
package com.evvolin.app.presentation.view.activity.advertisement

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.model.FadData
import com.evvolin.app.R
import imageloader.ImageLoader

/**
 * The advertisement a chat send reply asks for (fadData status 1). A tap on the image opens
 * fadUrl; the close button ends the popup.
 */
class AdvertisementPopupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertisement_popup)
        // The non-null cast throws when the extra is missing or is not a FadData, so every starter
        // has to put it.
        val fad = intent.getSerializableExtra("FAD_DATA_KEY") as FadData
        findViewById<TextView>(R.id.ad_title)!!.text = fad.title
        findViewById<TextView>(R.id.ad_message)!!.text = fad.message
        val image = findViewById<ImageView>(R.id.ad_image)!!
        if (fad.imgUrl.isNotEmpty()) {
            // The loader is created lazily on first use. ImageLoader builds Picasso from the
            // application context, so this activity is not kept alive by it.
            if (ImageLoader.instance == null) {
                ImageLoader.instance = ImageLoader(this)
            }
            ImageLoader.instance!!.load(fad.imgUrl).into(image)
        }
        // With an empty fadUrl the image gets no click listener, so nothing is parsed or launched.
        if (fad.fadUrl.isNotEmpty()) {
            image.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fad.fadUrl))) }
        }
        findViewById<Button>(R.id.ad_close)!!.setOnClickListener { finish() }
    }
}
