/*
 * Shows a list of mJadwal entries as rows inflated from item_jadwal, each with team A, team B and
 * jam text, and opens Stream when a row is tapped. RecyclerView asks getItemCount for the size,
 * calls onCreateViewHolder only when it needs a new row, and calls onBindViewHolder each time a
 * row is shown. Reused rows therefore keep their looked-up views and only get new text and a new
 * listener.
 */
package com.solmevik.jbtvnontonbola

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class JadwalRecyclerAdapter(internal var context: Context?, internal var jadwalList: List<mJadwal>):RecyclerView.Adapter<JadwalRecyclerAdapter.ViewHolder>() {

    override fun getItemCount(): Int = jadwalList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_jadwal, parent, false))

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A null team or jam value shows as empty text, because TextView treats null as an empty
        // string.
        val jadwal = jadwalList[position]
        holder.teamA.text = jadwal.getmTeamA()
        holder.teamB.text = jadwal.getmTeamB()
        holder.jam.text = jadwal.getmJam()

        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, Stream::class.java)
            holder.itemView.context.startActivity(intent)
        }

    }

    /**
     * findViewById runs once per holder rather than on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val teamA: TextView = itemView.findViewById(R.id.tv_teamA)
        val teamB: TextView = itemView.findViewById(R.id.tv_teamB)
        val jam: TextView = itemView.findViewById(R.id.tv_jam)
    }
}
