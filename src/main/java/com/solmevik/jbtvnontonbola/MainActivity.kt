/*
 * Hosts a bottom navigation bar that swaps the fragment in the container view: the berita item
 * shows Berita and the home item shows Home. The listener is set before the first selection so
 * that selecting home also loads Home.
 */
package com.solmevik.jbtvnontonbola

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setUpBottomNav(savedInstanceState)

        title = "JBTV NONTON BOLA"
    }

    private fun setUpBottomNav(savedInstanceState: Bundle?) {
        bottom_navigation.setOnNavigationItemSelectedListener { item ->

            when (item.itemId) {
                R.id.berita -> {
                    replaceFragment(Berita())
                    // Returning true marks the tapped item as selected, while false for any other
                    // id leaves the selection as it was.
                    true
                }
                R.id.home -> {
                    replaceFragment(Home())
                    true
                }
                else -> false
            }
        }

        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment that was showing, and selecting home again would replace it.
        if (savedInstanceState == null) bottom_navigation.selectedItemId = R.id.home
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }
}
