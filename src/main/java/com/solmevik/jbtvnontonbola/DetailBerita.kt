/*
 * Shows one entry passed in through the Intent extras "judul", "tanggal", "content" and "gambar",
 * and loads a banner ad at the bottom.
 */
package com.solmevik.jbtvnontonbola

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class DetailBerita : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_berita)
        title = " Detail Berita"

        val djudul = findViewById<TextView>(R.id.judul)
        djudul.setText(intent.getStringExtra("judul"))
        val dtanggal = findViewById<TextView>(R.id.tanggal)
        dtanggal.setText(intent.getStringExtra("tanggal"))
        val dcontent = findViewById<TextView>(R.id.content)
        dcontent.setText(intent.getStringExtra("content"))
        val dgambar = intent.getStringExtra("gambar")
        val imageView = findViewById<ImageView>(R.id.gambar)
        // The "gambar" extra is used as the image source, and Glide loads it asynchronously into
        // the ImageView, bound to this activity's lifecycle.
        Glide.with(this).load(dgambar).into(imageView)

        val adView = findViewById<AdView>(R.id.adsView)
        // A default request, built with no extra targeting or options.
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

}
