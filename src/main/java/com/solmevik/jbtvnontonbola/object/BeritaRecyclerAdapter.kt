/*
 * Shows Berita items in a RecyclerView by binding each item's title, date and image into an
 * inflated item_berita row. Tapping a row opens DetailBerita with the item's four fields as Intent
 * extras. ViewHolder looks up the three views once per inflated row, and onBindViewHolder reuses
 * them each time the row is recycled.
 */
package com.solmevik.jbtvnontonbola.`object`

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solmevik.jbtvnontonbola.DetailBerita
import com.solmevik.jbtvnontonbola.R

class BeritaRecyclerAdapter(context: Context?, beritaList: List<Berita>) :
    RecyclerView.Adapter<BeritaRecyclerAdapter.ViewHolder>() {
    internal var context: Context? = null
    internal var beritaList: List<Berita>

    init {
        this.beritaList = beritaList
        this.context = context
    }

    override fun getItemCount(): Int {
        return beritaList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeritaRecyclerAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout's params resolve.
        val view = layoutInflater.inflate(R.layout.item_berita, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val berita = beritaList[position]
        holder.judul.text = berita.getmJudul()
        holder.tanggal.text = berita.getmTanggal()
        // When context is null, no image load starts, so a recycled row keeps whatever image it
        // last showed.
        context?.let {
            Glide.with(it)
                .load(berita.getmGambar())
                .into(holder.gambar)
        }
        // Each bind replaces the row's previous listener, so a recycled row opens the item it
        // currently shows.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val judul = berita.getmJudul()
                val tanggal = berita.getmTanggal()
                val content = berita.getmContent()
                val gambar = berita.getmGambar()
                // Uses the row's own context rather than the adapter's stored one, so taps still
                // work when that field is null.
                val i = Intent(holder.itemView.context, DetailBerita::class.java)
                i.putExtra("judul", judul)
                i.putExtra("tanggal", tanggal)
                i.putExtra("content", content)
                i.putExtra("gambar", gambar)
                holder.itemView.context.startActivity(i)
            }
        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val judul: TextView
        val tanggal: TextView
        val gambar: ImageView

        init {
            gambar = itemView.findViewById(R.id.gambar_berita)
            judul = itemView.findViewById(R.id.judul_berita)
            tanggal = itemView.findViewById(R.id.tanggal_berita)
        }
    }
}
