/*
 * Lets one class stand in for many single-method callback interfaces: every override reads target
 * through a cast to the type that method expects and forwards to it, and where one method serves
 * several uses, kind picks the branch. execute runs database jobs for kinds 20, 21 and 22 and an
 * upload loop otherwise, c reacts to an activity result on SetWallpaperFragment, and invoke pushes
 * target into a listener. A target of the wrong type fails with ClassCastException at the cast.
 */
package app.dispatch

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.charginganimation.ui.wallpaperScreen.setWallpaper.SetWallpaperFragment
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import ja.v_2
import ja.w_2
import java.io.IOException
import kotlinx.coroutines.launch
import n0.F_2
import n0.J_2
import n0.W
import r0.s_2
import u0.y_2
import yads.dr
import yads.ee3
import yads.gj1
import yads.hj1
import yads.ii2
import yads.iv0
import yads.ov0
import yads.q53
import yads.ti1
import yads.va2
import yads.vn2
import yads.wt0
import yads.xw0
import yads.zo

/**
 * One callback object shared by many listener, consumer and task interfaces;
 * [kind] selects the behaviour and [target] is the object it works on.
 */
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    q0.g_2<Any?>,
    f.b_2<Any?>,
    v_2,
    s_2,
    q0.k_2<Any?>,
    SuccessContinuation<Any?, Any?>,
    A4.b_2<Any?>,
    vn2,
    va2,
    gj1,
    dr,
    zo,
    xw0 {

    /**
     * Every argument but data is dropped; data becomes target with kind 17, which invoke does not
     * list, so invoke takes its else branch and copies data.a into the listener's w.
     */
    constructor(
        event: v0.a_2?,
        info: E0.v_2?,
        data: E0.A_2?,
        error: IOException?,
        canceled: Boolean
    ) : this(data, 17)

    constructor(event: v0.a_2?, target: Any?, kind: Int) : this(target, kind)

    override fun a(item: Any?): Int = hj1.a(target as iv0, item as ti1)

    override fun a(value: Long): Long = (target as wt0).a(value)

    override fun a() {
        ee3.a(target as ee3)
    }

    override fun a(first: Long, second: Long, third: Long) {
        (target as ii2).a(first, second, third)
    }

    /**
     * Kind 6 routes to d and any other kind to e; both get target's c field.
     */
    override fun a(timeUs: Long, buffer: q0.r_2) {
        when (kind) {
            6 -> M0.b_2.d(timeUs, buffer, (target as t1.C_2).c)
            else -> M0.b_2.e(timeUs, buffer, (target as t1.C_2).c)
        }
    }

    override fun accept(item: Any?) {
        val entry = item as j1.a_2
        // Kind 0 builds a sample for the owner; any other kind passes the entry unchanged to
        // target's a.
        when (kind) {
            0 -> {
                val owner = target as j1.i_2
                val duration = entry.b
                val bytes = com.google.android.material.datepicker.c_2.s(entry.a, entry.c)
                val sample = j1.h_2(bytes, duration)
                // The sample is always stored in owner.c but handed to owner.b only when no limit
                // is set or entry.d has reached owner.j: with j at 1000, d of 999 is stored only,
                // while d of 1000 is stored and passed on.
                owner.c.add(sample)
                val limit = owner.j
                // -9223372036854775807L marks an unset time
                if (limit == -9223372036854775807L || entry.d >= limit) {
                    owner.b(sample)
                }
            }

            else -> (target as m5.E).a(entry)
        }
    }

    override fun apply(item: Any?): Any? = (target as ov0).a(item as q53)

    /**
     * RESULT_OK starts onWallpaperApplied in the view lifecycle scope and navigates back without
     * waiting for that coroutine to finish; RESULT_CANCELED swaps the progress indicator back for
     * the button, and any other code changes nothing.
     */
    override fun c(result: Any?) {
        val activityResult = result as f.a_2
        val fragment = target as SetWallpaperFragment
        val resultCode = activityResult.b
        if (resultCode == Activity.RESULT_OK) {
            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onWallpaperApplied() }
            fragment.navigateBackIfNeeded()
            return
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            fragment.binding?.progress?.visibility = View.INVISIBLE
            fragment.binding?.button?.visibility = View.VISIBLE
        }
    }

    override fun execute(): Any? {
        return when (kind) {
            20 -> {
                val store = target as z4.i_2
                u4.a_2.e
                val builder = A9.l_2(28, false)
                builder.c = null
                builder.d = ArrayList()
                builder.e = null
                builder.f = ""
                val map: HashMap<Any?, Any?> = HashMap()
                val database = store.d()
                database.beginTransaction()
                val metrics: u4.a_2
                try {
                    // p reads the cursor with the helper built from store, map and builder; the
                    // transaction is marked successful only if p returns, so an exception lets
                    // endTransaction roll it back.
                    metrics = z4.i_2.p(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        E0.K_2(store, map, builder, 17)
                    ) as u4.a_2
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                metrics
            }

            21 -> {
                val store = target as z4.i_2
                // The cutoff is the store clock minus store.e.d: with 10000 and 3000 it is 7000,
                // so rows stamped 6999 are counted and removed while 7000 stays.
                val cutoff = store.c.c() - store.e.d
                val database = store.d()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // Per-transport counts go to store.l as MESSAGE_TOO_OLD before the delete,
                    // with the same argument inside one transaction, so the reported totals match
                    // the removed rows; the branch returns the delete's row count.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.l(count.toLong(), u4.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                deleted
            }

            22 -> {
                val store = (target as y4.h_2).i as z4.i_2
                val database = store.d()
                database.beginTransaction()
                try {
                    // Clears every drop count and stamps the store clock as the last upload time
                    // in one transaction; the time is concatenated into the SQL as a number.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.c.c()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            else -> {
                // Each context returned by store.j goes to uploader.c.a with 1 and false; the
                // branch returns null.
                val uploader = target as y4.j_2
                @Suppress("UNCHECKED_CAST")
                for (context in (uploader.b as z4.i_2).j(L5.a_2(17)) as Iterable<r4.i_2>) {
                    uploader.c.a(context, 1, false)
                }
                null
            }
        }
    }

    override fun f(item: na.j_2?): w_2? = target as w_2?

    override fun invoke(listener: Any?) {
        // Kinds 8 to 13 call a different J_2 method, 12 passing target.b.T; 15 and 16 write into a
        // v0.i_2 listener, and any other kind, 14 and 17 included, sets its w from target.a.
        when (kind) {
            8 -> (listener as J_2).d(target as n0.A_2?)
            9 -> (listener as J_2).c(target as W?)
            10 -> (listener as J_2).r(target as p0.c_2?)
            11 -> (listener as J_2).d((target as y_2).b.T)
            12 -> (listener as J_2).v(target as n0.C_2?)
            13 -> (listener as J_2).k(target as m5.Z_2?)
            15 -> (listener as v0.i_2).o = target as F_2?
            16 -> {
                // Kind 16 adds to running totals rather than replacing them: y of 10 with g of 3
                // becomes 13, and z grows by e likewise.
                val metrics = listener as v0.i_2
                val frames = metrics.y
                val counters = target as u0.e_2
                metrics.y = frames + counters.g
                metrics.z += counters.e
            }

            else -> (listener as v0.i_2).w = (target as E0.A_2).a
        }
    }

    /**
     * The result is ignored; the continuation yields an already completed task holding target.
     */
    override fun then(result: Any?): Task<Any?> = Tasks.forResult(target as w6.f_2?)
}
