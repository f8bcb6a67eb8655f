/*
 * Builds a screen that fills three date labels and three lists from a Firebase Realtime Database
 * and shows two banner ads. When the view is created it shows a progress dialog, reads "tanggal"
 * once under Match/Hari, Besok and Lusa, and attaches lasting value listeners to Jadwal, Jadwal2
 * and Jadwal3. Each listener empties its list, converts every child and sets a new adapter. The
 * Jadwal3 listener closes the dialog on data or on cancellation. onDestroyView removes the three
 * lasting listeners and closes the dialog; the one-time reads need no removal.
 */
package com.solmevik.jbtvnontonbola

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.ArrayList

class Home : Fragment() {

    lateinit var streaming: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var recyclerView2: RecyclerView
    lateinit var recyclerView3: RecyclerView
    /**
     * Each field is reassigned with a fresh adapter on every data change rather than updated in
     * place.
     */
    internal lateinit var mAdapter: RecyclerView.Adapter<JadwalRecyclerAdapter.ViewHolder>
    internal lateinit var mAdapter2: RecyclerView.Adapter<Jadwal2RecyclerAdapter.ViewHolder>
    internal lateinit var mAdapter3: RecyclerView.Adapter<Jadwal3RecyclerAdapter.ViewHolder>
    lateinit var mProgressBar:ProgressDialog
    /**
     * The listener handles are kept so onDestroyView can remove them from the same references they
     * were added to.
     */
    private lateinit var mListener: ValueEventListener
    private lateinit var mListener2: ValueEventListener
    private lateinit var mListener3: ValueEventListener

    /**
     * All six references are resolved when the fragment is constructed, before any view exists.
     */
    private val mDatabase= FirebaseDatabase.getInstance()
    private val mJadwalM= mDatabase.getReference("Jadwal")
    private val mJadwalM2= mDatabase.getReference("Jadwal2")
    private val mJadwalM3= mDatabase.getReference("Jadwal3")
    private val mHari= mDatabase.getReference("Match").child("Hari")
    private val mBesok= mDatabase.getReference("Match").child("Besok")
    private val mLusa= mDatabase.getReference("Match").child("Lusa")

    /**
     * These lists live as long as the fragment, so each data callback clears and refills the same
     * instance.
     */
    internal var list: MutableList<mJadwal> = ArrayList()
    internal var list2: MutableList<mJadwal2> = ArrayList()
    internal var list3: MutableList<mJadwal3> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view=  inflater.inflate(R.layout.fragment_home, container, false)
        // The dialog is shown before any read starts, so it covers the whole wait until the
        // Jadwal3 listener answers.
        mProgressBar= ProgressDialog(context)
        mProgressBar.setTitle("Load Data")
        mProgressBar.setMessage("Please wait....")
        mProgressBar.show()

        streaming=view.findViewById(R.id.streaming)

        streaming.setOnClickListener {
            val intent = Intent(context, Stream::class.java)
            startActivity(intent)
        }
        // A single-value read calls back once and then detaches by itself, so it is not tracked
        // for removal.
        mHari.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing "tanggal" child gives a null value, which leaves the label empty.
                val hari = dataSnapshot.child("tanggal").getValue()?.toString()
                // Uses the view inflated above: an answer that comes after the fragment's view is
                // destroyed still finds its label.
                val tvHari = view.findViewById<TextView>(R.id.tv_hari)
                tvHari.text = hari
            }
            override fun onCancelled(databaseError: DatabaseError) {

            }

        })
        mBesok.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val besok = dataSnapshot.child("tanggal").getValue()?.toString()
                val tvBesok = view.findViewById<TextView>(R.id.tv_besok)
                tvBesok.text = besok
            }
            override fun onCancelled(databaseError: DatabaseError) {

            }

        })
        mLusa.addListenerForSingleValueEvent(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val lusa = dataSnapshot.child("tanggal").getValue()?.toString()
                val tvLusa = view.findViewById<TextView>(R.id.tv_lusa)
                tvLusa.text = lusa
            }
            override fun onCancelled(databaseError: DatabaseError) {

            }

        })

        recyclerView= view.findViewById(R.id.recyc_hari)
        // A fixed size tells RecyclerView that adapter changes do not resize the view itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // keepSynced keeps this location cached and refreshed locally even while no listener is
        // attached.
        mJadwalM.keepSynced(true)
        // This listener fires on every change under "Jadwal" until the view is destroyed,
        // rebuilding the adapter each time.
        mListener = mJadwalM.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {

            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // each callback delivers the full snapshot, so start from an empty list
                list.clear()
                for (postSnapshot in snapshot.children) {
                    // getValue returns null for a child holding null, and let skips it. Three
                    // children, one of them null, give a list of two.
                    val m = postSnapshot.getValue<mJadwal>(mJadwal::class.java)
                    m?.let { list.add(it) }
                }
                mAdapter = JadwalRecyclerAdapter(context, list)
                recyclerView.adapter = mAdapter
            }

        })

        recyclerView2= view.findViewById(R.id.recyc_besok)
        recyclerView2.setHasFixedSize(true)
        recyclerView2.layoutManager = LinearLayoutManager(activity)

        mJadwalM2.keepSynced(true)
        // Same pattern as the Jadwal listener, feeding list2 and recyclerView2 from Jadwal2.
        mListener2 = mJadwalM2.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {

            }

            override fun onDataChange(snapshot: DataSnapshot) {
                list2.clear()
                for (postSnapshot in snapshot.children) {
                    val m2 = postSnapshot.getValue<mJadwal2>(mJadwal2::class.java)
                    m2?.let { list2.add(it) }
                }
                mAdapter2 = Jadwal2RecyclerAdapter(context, list2)
                recyclerView2.adapter = mAdapter2
            }

        })

        recyclerView3= view.findViewById(R.id.recyc_lusa)
        recyclerView3.setHasFixedSize(true)
        recyclerView3.layoutManager = LinearLayoutManager(activity)

        mJadwalM3.keepSynced(true)
        mListener3 = mJadwalM3.addValueEventListener(object : ValueEventListener {
            // Only this listener's cancellation closes the dialog. A cancelled Jadwal or Jadwal2
            // read leaves it open until Jadwal3 answers or the view is destroyed.
            override fun onCancelled(databaseError: DatabaseError) {
                mProgressBar.dismiss()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                list3.clear()
                for (postSnapshot in snapshot.children) {
                    val m3 = postSnapshot.getValue<mJadwal3>(mJadwal3::class.java)
                    m3?.let { list3.add(it) }
                }
                mAdapter3 = Jadwal3RecyclerAdapter(context, list3)
                recyclerView3.adapter = mAdapter3
                // The dialog closes on the first Jadwal3 answer whether or not the Jadwal and
                // Jadwal2 lists have arrived. Later calls to dismiss on a closed dialog do
                // nothing.
                mProgressBar.dismiss()
            }
        })

        //ads
        val adsView= view.findViewById<AdView>(R.id.adsView)
        val mAdViewBottom = view.findViewById<AdView>(R.id.adsView2)

        //request Ads
        val banner = AdRequest.Builder().build()
        adsView.loadAd(banner)
        mAdViewBottom.loadAd(banner)


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each reference is paired with the listener returned when it was added. Removing a
        // listener from any other reference would leave it attached.
        mJadwalM.removeEventListener(mListener)
        mJadwalM2.removeEventListener(mListener2)
        mJadwalM3.removeEventListener(mListener3)
        // Closes the dialog if the view goes away before the Jadwal3 listener has dismissed it.
        mProgressBar.dismiss()
    }

}
