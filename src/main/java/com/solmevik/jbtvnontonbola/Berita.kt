/*
 * Shows the entries stored under the Firebase Realtime Database node "Berita" as a list in a
 * RecyclerView. A progress dialog blocks the screen until the first result or a cancellation
 * arrives. The view is built in onCreateView, which also registers a value listener and keeps it
 * in mListener. Each data event clears the shared list, refills it and installs a new adapter.
 * onDestroyView removes that same listener and closes the dialog, so it relies on onCreateView
 * having run first.
 */
package com.solmevik.jbtvnontonbola

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.solmevik.jbtvnontonbola.`object`.BeritaRecyclerAdapter

class Berita : Fragment() {
    lateinit var recyclerView: RecyclerView
    lateinit var mProgressBar: ProgressDialog
    internal lateinit var mAdapter: RecyclerView.Adapter<BeritaRecyclerAdapter.ViewHolder>
    private val mDatabase: FirebaseDatabase
    private val mBerita: DatabaseReference
    private lateinit var mListener: ValueEventListener
    internal var list: MutableList<com.solmevik.jbtvnontonbola.`object`.Berita> = ArrayList()

    /**
     * The database reference is taken once, when the fragment object is constructed, so it
     * outlives any single view that the fragment creates.
     */
    init {
        mDatabase = FirebaseDatabase.getInstance()
        mBerita = mDatabase.getReference("Berita")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_berita, container, false)
        mProgressBar = ProgressDialog(context)
        mProgressBar.setTitle("Load Data")
        mProgressBar.setMessage("Please wait....")
        mProgressBar.show()
        recyclerView = view.findViewById(R.id.beritarecyc)
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        // Keeps a local copy of this node in sync, so a later listener can be served from the
        // cache before the server answers.
        mBerita.keepSynced(true)
        // Fires once with the current data, then again on every change until the view is
        // destroyed, rebuilding the whole list each time.
        mListener = mBerita.addValueEventListener(object : ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                // Rebuild from the current snapshot, newest entries first
                list.clear()
                // Children arrive in key order, and reversing them puts the last key first; for
                // example, keys a, b, c are shown as c, b, a.
                for (child in snapshot.children.reversed()) {
                    val berita = child.getValue(com.solmevik.jbtvnontonbola.`object`.Berita::class.java)
                    // Children whose value comes back as null are skipped instead of being added.
                    berita?.let { list.add(it) }
                }
                // A new adapter is built on every change, and it is handed the same list instance
                // that was just refilled.
                mAdapter = BeritaRecyclerAdapter(context, list)
                recyclerView.adapter = mAdapter
                mProgressBar.dismiss()
            }

            override fun onCancelled(databaseError: DatabaseError) {
                // On cancellation the list and the adapter are left as they were; only the dialog
                // is closed.
                mProgressBar.dismiss()
            }
        })
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops later database events from writing into the RecyclerView of a view that no longer
        // exists.
        mBerita.removeEventListener(mListener)
        mProgressBar.dismiss()
    }
}
