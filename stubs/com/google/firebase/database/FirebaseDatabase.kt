// Stand-in for the Firebase Realtime Database client and its server, which are not served here.
// The database is the JSON tree, as the Firebase console exports it, of the file that the system
// property "firebase.database" names. It is read each time a listener is added, and the listener
// is answered afterwards on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class FirebaseDatabase private constructor() {
    fun getReference(path: String) = DatabaseReference(path)

    companion object {
        private val instance = FirebaseDatabase()
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val path: String) {
    // Listeners whose answer is still to come; one removed before then gets none.
    private val waiting = mutableSetOf<ValueEventListener>()

    fun child(path: String) = DatabaseReference("${this.path}/$path")

    // Nothing to keep in sync: every read is of the file itself.
    fun keepSynced(keepSynced: Boolean) {}

    // Answers once with the file's data: the file is not watched for later changes.
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        addListenerForSingleValueEvent(listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val answer = try {
            DataSnapshot(plain(JSONObject(File(System.getProperty("firebase.database")).readText()))).child(path)
        } catch (e: Exception) {
            DatabaseError()
        }
        waiting += listener
        Handler(Looper.getMainLooper()).post {
            if (!waiting.remove(listener)) return@post
            if (answer is DataSnapshot) listener.onDataChange(answer) else listener.onCancelled(answer as DatabaseError)
        }
    }

    fun removeEventListener(listener: ValueEventListener) {
        waiting -= listener
    }

    private fun plain(json: Any?): Any? = when (json) {
        is JSONObject -> json.keys().asSequence().associateWith { plain(json.get(it)) }
        is JSONArray -> (0 until json.length()).associate { "$it" to plain(json.get(it)) }
        JSONObject.NULL -> null
        else -> json
    }
}

class DataSnapshot internal constructor(private val data: Any?) {
    fun child(path: String): DataSnapshot =
        path.split('/').filter { it.isNotEmpty() }.fold(this) { snapshot, key -> DataSnapshot((snapshot.data as? Map<*, *>)?.get(key)) }

    fun getValue(): Any? = data

    // In the database's key order: keys that are 32-bit integers first, by value, then the rest as strings.
    val children: Iterable<DataSnapshot>
        get() = (data as? Map<*, *>)?.keys.orEmpty().map { it as String }
            .sortedWith(compareBy({ index(it) == null }, { index(it) }, { it }))
            .map { child(it) }

    // Sets each key of the object through the setter of that property name, as Firebase maps keys
    // to a bean's setters: key teamA to setTeamA, key mTeamA to setmTeamA.
    fun <T> getValue(valueType: Class<T>): T? {
        val fields = data as? Map<*, *> ?: return null
        val bean = valueType.getDeclaredConstructor().newInstance()
        for (setter in valueType.methods.filter { it.name.startsWith("set") && it.parameterTypes.size == 1 }) {
            val name = setter.name.removePrefix("set")
            val upper = name.takeWhile { it.isUpperCase() }.length
            fields[name.take(upper).lowercase() + name.drop(upper)]?.let { setter.invoke(bean, it) }
        }
        return bean
    }

    private fun index(key: String) = key.toIntOrNull()?.takeIf { "$it" == key }
}

class DatabaseError internal constructor()

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(databaseError: DatabaseError)
}
