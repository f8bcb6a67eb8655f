/*
 * Holds one news item's title, date, body text and image reference as nullable strings, which stay
 * null until set through the properties or the getm/setm accessors.
 */
package com.solmevik.jbtvnontonbola.`object`

class Berita {
    var judul: String? = null
    var tanggal: String? = null
    var content: String? = null
    var gambar: String? = null

    /**
     * The getm and setm pairs read and write the same backing properties, but the setters only
     * accept non-null String.
     */
    fun getmJudul(): String? {
        return judul
    }

    fun setmJudul(judul: String) {
        this.judul = judul
    }

    fun getmTanggal(): String? {
        return tanggal
    }

    fun setmTanggal(tanggal: String) {
        this.tanggal = tanggal
    }

    fun getmContent(): String? {
        return content
    }

    fun setmContent(content: String) {
        this.content = content
    }

    fun getmGambar(): String? {
        return gambar
    }

    fun setmGambar(gambar: String) {
        this.gambar = gambar
    }

    constructor() {
    }
}
