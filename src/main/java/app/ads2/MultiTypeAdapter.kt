/*
 * One class implements many unrelated single-method callbacks: ad revenue logging, Yandex Div JSON
 * validation, Media3 extractor creation, window inset padding and ringtone picker results. The
 * kind passed to the constructor picks the branch inside methods that have several behaviours, and
 * the other methods ignore it. parseValue reads one JSON object per kind from an
 * android.util.JsonReader into a builder and skips unknown names. Kind 9 nests another instance
 * with kind 11 to read its frames list.
 */
package app.ads2

import H5.I_2
import H5.W
import H5.X0_2
import H5.c0_2
import H5.m0_2
import H5.o0_2

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory

import revenue.AdValues
import app.util.AppUtils

import android.app.Activity
import android.net.Uri
import android.util.Base64
import android.util.JsonReader
import android.view.View

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.yandex.div.histogram.HistogramFilter
import com.yandex.div.histogram.util.Cancelable
import com.yandex.div.internal.AssertionErrorHandler
import com.yandex.div.internal.parser.JsonFieldParser
import com.yandex.div.internal.parser.JsonParsers
import com.yandex.div.internal.parser.JsonTopologicalSorting
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.json.TemplateParsingEnvironment

import java.lang.reflect.Constructor
import java.util.concurrent.ExecutorService

/**
 * Shared implementation of several small callbacks; [kind] selects the behaviour.
 */
class MultiTypeAdapter(val kind :Int):
    MaxAdRevenueListener,
    q0.g_2<Any?>,
    TemplateParsingEnvironment.TemplateFactory,
    Cancelable,
    HistogramFilter,
    AssertionErrorHandler,
    OnApplyWindowInsetsListener,
    ValueValidator<Any?>,
    ListValidator<Any?>,
    ExtractorsFactory,
    f.b_2<f.a_2>
{
    /**
     * Shuts down the executor it receives, whatever the kind; a value of any other type fails with
     * ClassCastException.
     */
    override fun accept(value: Any?) {
        (value as ExecutorService).shutdown()
    }

    /**
     * Kinds 23, 24 and 25 each select a different parser check, and every other kind falls to the
     * topological-sorting check. A non-String value reaching a String branch throws
     * ClassCastException.
     */
    override fun isValid(value: Any?): Boolean {
        return when (kind){
            23 -> JsonFieldParser.a(value as String?)
            24 -> JsonParsers.d(value)
            25 -> JsonParsers.a(value as String?)
            else ->JsonTopologicalSorting.a(value as String?)
        }
    }

    /**
     * The list check ignores kind.
     */
    override fun isValid(value: List<Any?>): Boolean {
        return JsonParsers.c(value)
    }

    /**
     * Kind 20 uses reflection to return the FLAC extractor constructor that takes an Int flags
     * argument, but only when the FLAC library reports itself available, and null otherwise. Every
     * other kind returns the no-argument MIDI extractor constructor. Class.forName throws when the
     * decoder class is absent at runtime.
     */
    fun loadExtractorConstructor(): Constructor<*>? {
        when (kind){
            20 ->{
                return if(java.lang.Boolean.TRUE == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)){
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType)
                }else{
                    null
                }
            }
            else ->{
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java).getConstructor()
            }
        }
    }

    // Stores the ringtone picked in the system picker.
    override fun c(result: f.a_2) {
        // Only an OK result updates the stored tone, so a cancel keeps the previous value. An OK
        // result with no intent or no picked URI stores an empty string.
        if (result.b == Activity.RESULT_OK) {
            val data = result.c
            com.bumptech.glide.g_2.alarmToneUri = (data?.getParcelableExtra<Uri>("android.intent.extra.ringtone.PICKED_URI"))?.toString() ?: ""
        }
    }

    /**
     * The parameters come from the MAX ad: revenue from AdValues, a fixed USD currency, and
     * "unknown" as the placement when the ad has none.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val logs = mapOf(
            Pair("value", AdValues.revenueOf("ad", ad)),
            Pair("currency", "USD"),
            Pair("ad_unit_id", ad.adUnitId),
            Pair("ad_network", ad.networkName),
            Pair("placement", ad.placement?:"unknown")
        )

        // Kinds 1 and 3 log under ad_impression_max; any other kind, such as 0 or 2, logs
        // ad_impression.
        AppUtils.logEventWithParams(if (kind ==1 ||kind==3) "ad_impression_max" else "ad_impression" as String, logs)
    }

    /**
     * Kind 17 uses one histogram filter rule, and every other kind uses the other.
     */
    override fun report(p0: String?): Boolean {
        return if (kind ==17)
            HistogramFilter.a(p0)
        else
            HistogramFilter.b(p0)
    }

    /**
     * Returns a single-element extractor array regardless of kind.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(N0.a_2())
    }

    /**
     * Kinds 6 to 10 each decode one JSON object field by field, while 11 and any unlisted kind
     * hand the whole read off. Each branch consumes exactly one value, which keeps the caller's
     * reader positioned for the next element.
     */
    fun parseValue(reader: JsonReader): Any {

        when (kind){
            6 ->{
                val builder = B0.n_2(10, false)
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "libraryName" -> builder.E(reader.nextString())
                        "arch" -> builder.B(reader.nextString())
                        "buildId" -> builder.D(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.g()
            }

            // Both filename and contents are required. Contents arrive as Base64 without line
            // wrapping and are decoded to bytes.
            7 ->{
                reader.beginObject()
                var filename: String? = null
                var contents: ByteArray? = null
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "filename" -> filename = reader.nextString() ?: throw NullPointerException("Null filename")
                        "contents" -> contents = Base64.decode(reader.nextString(), Base64.NO_WRAP) ?: throw NullPointerException("Null contents")
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                if (filename != null && contents != null) {
                    return I_2(filename, contents)
                }
                // Collects every absent field before failing; for example, a missing filename and
                // missing contents give the suffix " filename contents".
                val missing = StringBuilder()
                if (filename == null) {
                    missing.append(" filename")
                }
                if (contents == null) {
                    missing.append(" contents")
                }
                throw IllegalStateException(E4.a_2.r(missing, "Missing required properties:"))
            }

            8 ->{
                val builder = m0_2()
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "parameterKey" -> builder.b(reader.nextString())
                        "templateVersion" -> builder.d(reader.nextLong())
                        "rolloutVariant" -> {
                            // The rollout variant is a nested object that needs both ids. If
                            // either is missing, the whole parse fails with IllegalStateException
                            // rather than leaving the field unset.
                            reader.beginObject()
                            var rolloutId: String? = null
                            var variantId: String? = null
                            while (reader.hasNext()) {
                                val variantField = reader.nextName()
                                when (variantField) {
                                    "variantId" -> variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                                    "rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            if (rolloutId != null && variantId != null) {
                                builder.a = o0_2(rolloutId, variantId)
                            } else {
                                val missing = StringBuilder()
                                if (rolloutId == null) {
                                    missing.append(" rolloutId")
                                }
                                if (variantId == null) {
                                    missing.append(" variantId")
                                }
                                throw IllegalStateException(E4.a_2.r(missing, "Missing required properties:"))
                            }
                        }
                        "parameterValue" -> builder.c(reader.nextString())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.a()
            }

            // Kind 9 parses each frames element with a new kind-11 adapter, which uses the same
            // whole-value reader as the default branch.
            9 ->{
                val builder = c0_2(0)
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "frames" -> builder.b(I5.a_2.d(reader, MultiTypeAdapter(11)))
                        "name" -> builder.d(reader.nextString())
                        "importance" -> builder.c(reader.nextInt())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.a()
            }

            // The uuid arrives as Base64 and is decoded into a String before it is stored.
            10 ->{
                val builder = W(0)
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    when (name) {
                        "name" -> builder.c(reader.nextString())
                        "size" -> builder.d(reader.nextLong())
                        "uuid" -> builder.d = String(Base64.decode(reader.nextString(), Base64.NO_WRAP), X0_2.a)
                        "baseAddress" -> builder.b(reader.nextLong())
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.a()
            }

            11 ->{
                return I5.a_2.a(reader)
            }
            else ->{
                return I5.a_2.a(reader)
            }
        }
    }


    /**
     * Pads the view by the combined system bar and display cutout insets, then returns CONSUMED so
     * child views receive no further insets.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
