/*
 * Implements several single-method interfaces at once, and the type passed to the constructor
 * chooses how each one behaves. As a ValueValidator it checks that a Long is non-negative, that a
 * Double is positive or within 0..1, or that a String has no slash at either end. As a
 * ListValidator it requires at least one element. As a TransitionEventNotifier it maps type to one
 * observer callback, and as an ExtractorsFactory it returns a single extractor.
 * onApplyWindowInsets turns insets into padding whatever the type.
 */
package app.media.parsing

import android.view.View
import com.yandex.div.internal.parser.ListValidator
import com.yandex.div.internal.parser.ValueValidator
import com.yandex.div.internal.parser.doesMatch
import com.yandex.div.storage.database.DatabaseOpenHelperProvider
import extractor.ExtractorsFactory
import extractor.MediaExtractor
import stream.StreamExtractor
import transitions.AnimatedTransition
import transitions.TransitionEventNotifier
import transitions.TransitionObserver
import viewcompat.CompatBuilder
import viewcompat.Consumer

class ConfigurableDelegate(
    val type: Int,
) : ExtractorsFactory, TransitionEventNotifier, Consumer, DatabaseOpenHelperProvider, ValueValidator<Any>, ListValidator<Any> {

    /**
     * Each branch casts value to the type it expects, so a mismatched value throws instead of
     * returning false. Type 19 needs a Double above 0.0. The listed Long types need at least 0, so
     * 0 passes and -1 fails.
     */
    override fun isValid(value: Any): Boolean {
        when (type) {
            9 -> {
                return (value as Long) >= 0L
            }

            10 -> {
                return (value as Long) >= 0L
            }

            11 -> {
                return (value as Long) >= 0L
            }

            12 -> {
                return (value as Long) >= 0L
            }

            13 -> {
                return (value as Long) >= 0L
            }

            14 -> {
                return (value as Long) >= 0L
            }

            15 -> {
                // The pattern accepts any non-empty string that neither starts nor ends with a
                // slash: a and a/b pass, /a and a/ fail.
                return (value as String).doesMatch("^(?!/)(.+)(?<!/)${'$'}")
            }

            16 -> {
                return (value as Long) >= 0L
            }

            17 -> {
                return (value as Long) >= 0L
            }

            19 -> {
                return (value as Double) > 0.0
            }

            20 -> {
                return (value as Long) >= 0L
            }

            21 -> {
                return (value as Long) >= 0L
            }

            22 -> {
                return (value as Long) >= 0L
            }

            23 -> {
                return (value as Long) >= 0L
            }

            25 -> {
                return (value as Long) >= 0L
            }

            27 -> {
                return (value as Long) >= 0L
            }

            28 -> {
                return (value as Long) >= 0L
            }

            else -> {
                // Every type not listed above lands here and expects a Double in 0.0..1.0
                // inclusive: 1.0 passes, 1.01 and -0.1 fail.
                val doubleValue = value as Double
                return doubleValue >= 0.0 && doubleValue <= 1.0
            }
        }
    }

    /**
     * Every type needs at least one element, so an empty list fails and any non-empty list passes.
     */
    override fun isValid(list: List<Any>): Boolean {
        when (type) {
            18 -> {
                return list.size >= 1
            }

            24 -> {
                return list.size >= 1
            }

            else -> {
                return list.size >= 1
            }
        }
    }

    /**
     * type alone picks the callback: 2 start, 3 end, 4 cancel, 5 pause, and every other value
     * resume.
     */
    override fun notifyListener(listener: TransitionObserver, transition: AnimatedTransition, reversed: Boolean) {
        when (type) {
            2 -> {
                listener.onTransitionStart(transition)
            }

            3 -> {
                listener.onTransitionEnd(transition)
            }

            4 -> {
                listener.onTransitionCancel(transition)
            }

            5 -> {
                listener.onTransitionPause(transition)
            }

            else -> {
                listener.onTransitionResume(transition)
            }
        }
    }

    /**
     * Type 0 yields DefaultMediaExtractor and every other type StreamExtractor; each call builds a
     * fresh array and extractor.
     */
    override fun createExtractors(): Array<MediaExtractor> {
        when (type) {
            0 -> {
                return arrayOf<MediaExtractor>(DefaultMediaExtractor())
            }

            else -> {
                return arrayOf<MediaExtractor>(StreamExtractor())
            }
        }
    }

    /**
     * The insets of the requested types become the view's padding on all four sides, replacing its
     * earlier padding, and CompatBuilder.CONSUMED is returned in place of the incoming insets.
     */
    override fun onApplyWindowInsets(view: View, insets: CompatBuilder): CompatBuilder {
        val inset = insets.impl.getInsets(135)
        view.setPadding(inset.left, inset.top, inset.right, inset.bottom)
        return CompatBuilder.CONSUMED
    }
}
