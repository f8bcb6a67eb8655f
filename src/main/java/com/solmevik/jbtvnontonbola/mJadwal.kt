/*
 * Holds one schedule entry's team A, team B and jam strings, which JadwalRecyclerAdapter reads
 * through the m-prefixed getters.
 */
package com.solmevik.jbtvnontonbola

class mJadwal {

    var teamA: String? = null
    var teamB: String? = null
    var jam: String? = null

    fun getmTeamA(): String? = teamA
    fun setmTeamA(teamA: String) {this.teamA = teamA}

    fun getmTeamB(): String? = teamB
    fun setmTeamB(teamB: String) {this.teamB = teamB}

    fun getmJam(): String? = jam
    fun setmJam(jam: String) {this.jam = jam}

    /**
     * All three fields stay null here until a setter runs.
     */
    constructor() {

    }

    constructor(teamA: String, teamB: String, jam: String) {
        this.teamA = teamA
        this.teamB = teamB
        this.jam = jam
    }

}
