/*
 * Turns one integer code into many behaviours behind a single object that implements about a dozen
 * callback interfaces; the `type` passed to the constructor decides which branch each callback
 * takes. Some methods switch on `type` and others ignore it and always forward to one helper. The
 * largest piece is a pair of `apply` branches that convert subtitle-style `TextStyleData` to a
 * `Bundle` (type 14) and back (type 13), sharing key constants and span type codes. Other branches
 * pick media extractors, probe a bitmap quirk on one API level, or report a player release
 * timeout.
 */
package app.splash;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.telephony.SubscriptionManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;

import app.analytics.AnalyticsAdapter;
import app.analytics.PurchaseUpdate;

import app.common.MediaSource;
import app.common.MediaUtils;
import app.common.PlaybackListener;
import app.common.SeekConfig;

import app.config.ConfigProvider;

import app.dispatch.ExtractorConstants;
import app.dispatch.Pair;

import app.datasource.DataSourceFactory;
import app.datasource.DataSourceProvider;

import app.extractor.ExtractorsFactory;
import app.extractor.MediaExtractor;

import app.formats.AacExtractor;
import app.formats.FlacExtractorFactory;
import app.formats.MediaExtractorImpl;
import app.formats.Mp3Extractor;
import app.formats.OggExtractor;

import app.mp4.Mp4Extractor;

import app.network.ProtobufRuntimeException;

import app.playback.PlayerEvent;

import app.player.PlayerHandle;
import app.player.TrackInfo;

import app.settings.ExtractorConfig;
import app.settings.ExtractorDefaults;
import app.settings.ExtractorFlags;

import app.text.SpanForeground;
import app.text.SpanMarker;
import app.text.SpanStyle;
import app.text.SpanUrl;
import app.text.SpanUtils;
import app.text.TextStyleData;

import app.wrapper.PlayerWrapper;

import com.yandex.div.core.Div2ImageStubProvider;
import com.yandex.div.core.DivPreloader;
import com.yandex.div.core.downloader.DivDownloader;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Ao;
import io.appmetrica.analytics.impl.Fl;
import io.appmetrica.analytics.impl.H2_2;
import io.appmetrica.analytics.impl.Hn;
import io.appmetrica.analytics.impl.I0_2;
import io.appmetrica.analytics.impl.Kn;
import io.appmetrica.analytics.impl.Tl;
import io.appmetrica.analytics.impl.Uk;
import io.appmetrica.analytics.impl.Zo;
import io.appmetrica.analytics.impl.ap;
import io.appmetrica.analytics.impl.cp;
import io.appmetrica.analytics.impl.f8;
import io.appmetrica.analytics.impl.ie;
import io.appmetrica.analytics.impl.s2_2;
import io.appmetrica.analytics.impl.se;
import io.appmetrica.analytics.impl.y6_2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Shared implementation of several callback interfaces; {@code type} selects the behaviour.
 */
public final class MultiplexHandler implements AnalyticsAdapter, ExtractorsFactory, FunctionWithThrowable, Kn, cp, se, y6_2, DataSourceProvider, ConfigProvider, Div2ImageStubProvider, DivPreloader.Callback, DivDownloader, PlaybackListener {
    /**
     * Fixed at construction and read by every switching method, so one instance keeps one
     * behaviour for its whole life; codes with no matching case fall through to each method's
     * default branch.
     */
    public final int type;

    /**
     * Only code 10 uses the `b` variant; every other code, including ones meant for unrelated
     * interfaces, goes to `a`.
     */
    @Override
    public Fl a(I0_2 request) {
        switch (this.type) {
            case 10:
                return ie.b(request);
            default:
                return ie.a(request);
        }
    }

    /**
     * Code 7 picks `Zo`; any other code picks `ap`, with both JSON objects passed through
     * unchanged.
     */
    @Override
    public JSONObject a(JSONObject jSONObject, JSONObject jSONObject2) {
        switch (this.type) {
            case 7:
                return Zo.a(jSONObject, jSONObject2);
            default:
                return ap.a(jSONObject, jSONObject2);
        }
    }

    /**
     * Ignores `type` and forwards the database directly, so every instance gives the same answer
     * here.
     */
    @Override
    public boolean a(SQLiteDatabase database) {
        return Uk.a(database);
    }

    /**
     * Also ignores `type`; the throwable is passed on as is.
     */
    @Override
    public boolean a(Throwable throwable) {
        return s2_2.a(throwable);
    }

    /**
     * No range check: any int is accepted, and unknown codes simply take the default branches.
     */
    public MultiplexHandler(int type) {
        this.type = type;
    }

    /**
     * Casts `obj` to the type the chosen branch expects, so passing the wrong kind of object
     * throws ClassCastException. Primitive results such as the time in code 15 or the z-index in
     * code 17 come back boxed.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 2:
                return Ao.a((UserManager) obj);
            case 3:
                return H2_2.b((ActivityManager) obj);
            case 4:
                return Hn.b((Activity) obj);
            case 5:
                return Tl.b((SubscriptionManager) obj);
            case 9:
                return f8.a((UiModeManager) obj);
            // Rebuilds a `TextStyleData` from a bundle in the layout that code 14 writes; each
            // absent key falls back to a default, so a partial or empty bundle still yields an
            // object.
            case 13: {
                Bundle bundle = (Bundle) obj;
                CharSequence charSequence = bundle.getCharSequence(TextStyleData.KEY_TEXT);
                if (charSequence != null) {
                    // Spans are restored only when both the text and the span list exist; text
                    // with no list stays a plain CharSequence.
                    ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(TextStyleData.KEY_SPANS);
                    if (parcelableArrayList != null) {
                        SpannableString spannableString = SpannableString.valueOf(charSequence);
                        charSequence = spannableString;
                        // Span type codes match the writer in code 14: 1 foreground text, 2 style
                        // mark, 3 marker, 4 URL.
                        for (Bundle spanEntry : parcelableArrayList) {
                            int start = spanEntry.getInt(SpanUtils.KEY_START);
                            int end = spanEntry.getInt(SpanUtils.KEY_END);
                            int flags = spanEntry.getInt(SpanUtils.KEY_FLAGS);
                            // Entries without a type read as -1, which matches no branch, so such
                            // spans are silently skipped, as are any codes above 4.
                            int spanType = spanEntry.getInt(SpanUtils.KEY_TYPE, -1);
                            Bundle spanParams = spanEntry.getBundle(SpanUtils.KEY_PARAMS);
                            if (spanType != 1) {
                                if (spanType != 2) {
                                    if (spanType != 3) {
                                        if (spanType == 4) {
                                            // `getClass()` dereferences the params bundle, so a
                                            // URL, style or foreground span stored without params
                                            // fails with NullPointerException instead of being
                                            // skipped.
                                            spanParams.getClass();
                                            spannableString.setSpan(new SpanUrl(Objects.requireNonNull(spanParams.getString(SpanUrl.KEY_URL))), start, end, flags);
                                        }
                                    } else {
                                        spannableString.setSpan(new SpanMarker(), start, end, flags);
                                    }
                                } else {
                                    spanParams.getClass();
                                    spannableString.setSpan(new SpanStyle(spanParams.getInt(SpanStyle.KEY_MARK_SHAPE), spanParams.getInt(SpanStyle.KEY_MARK_FILL), spanParams.getInt(SpanStyle.KEY_POSITION)), start, end, flags);
                                }
                            } else {
                                spanParams.getClass();
                                spannableString.setSpan(new SpanForeground(Objects.requireNonNull(spanParams.getString(SpanForeground.KEY_TEXT)), spanParams.getInt(SpanForeground.KEY_POSITION)), start, end, flags);
                            }
                        }
                    }
                } else {
                    charSequence = null;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(TextStyleData.KEY_TEXT_ALIGNMENT);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(TextStyleData.KEY_MULTI_ROW_ALIGNMENT);
                if (alignment2 == null) {
                    alignment2 = null;
                }
                // A bitmap cue carries no text.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(TextStyleData.KEY_BITMAP);
                // A live Bitmap parcelable wins; otherwise PNG bytes, as written by code 14, are
                // decoded. Either way a bitmap clears the text, but a byte array that fails to
                // decode still clears it.
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(TextStyleData.KEY_BITMAP_BYTES);
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        charSequence = null;
                    }
                } else {
                    charSequence = null;
                }
                String lineKey = TextStyleData.KEY_LINE;
                float line;
                int lineType;
                // Line value and line type are read only as a pair; if either key is missing, both
                // take their unset defaults.
                if (bundle.containsKey(lineKey) && bundle.containsKey(TextStyleData.KEY_LINE_TYPE)) {
                    line = bundle.getFloat(lineKey);
                    lineType = bundle.getInt(TextStyleData.KEY_LINE_TYPE);
                } else {
                    // `-3.4028235E38f` is `-Float.MAX_VALUE` and `Integer.MIN_VALUE` its int
                    // partner; both are written back unchanged by code 14, so unset values survive
                    // a round trip.
                    line = -3.4028235E38f;
                    lineType = Integer.MIN_VALUE;
                }
                String lineAnchorKey = TextStyleData.KEY_LINE_ANCHOR;
                int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;
                String positionKey = TextStyleData.KEY_POSITION;
                float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E38f;
                String positionAnchorKey = TextStyleData.KEY_POSITION_ANCHOR;
                int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;
                String textSizeKey = TextStyleData.KEY_TEXT_SIZE;
                float textSize;
                int textSizeType;
                if (bundle.containsKey(textSizeKey) && bundle.containsKey(TextStyleData.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(textSizeKey);
                    textSizeType = bundle.getInt(TextStyleData.KEY_TEXT_SIZE_TYPE);
                } else {
                    textSize = -3.4028235E38f;
                    textSizeType = Integer.MIN_VALUE;
                }
                String sizeKey = TextStyleData.KEY_SIZE;
                float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E38f;
                String bitmapHeightKey = TextStyleData.KEY_BITMAP_HEIGHT;
                float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E38f;
                String windowColorKey = TextStyleData.KEY_WINDOW_COLOR;
                int windowColor;
                boolean hasWindowColor = true;
                // Without a stored colour the fallback 0xFF000000 is used and the set flag is
                // forced off below, even if the bundle claims it was set.
                if (bundle.containsKey(windowColorKey)) {
                    windowColor = bundle.getInt(windowColorKey);
                } else {
                    windowColor = -16777216;
                    hasWindowColor = false;
                }
                // The window colour only counts as set when a colour was actually stored.
                boolean windowColorSet = bundle.getBoolean(TextStyleData.KEY_WINDOW_COLOR_SET, false) && hasWindowColor;
                String verticalTypeKey = TextStyleData.KEY_VERTICAL_TYPE;
                int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Integer.MIN_VALUE;
                String shearDegreesKey = TextStyleData.KEY_SHEAR_DEGREES;
                // Shear and z-index default to 0 rather than a sentinel, so "absent" and "zero"
                // cannot be told apart after decoding.
                float shearDegrees = bundle.containsKey(shearDegreesKey) ? bundle.getFloat(shearDegreesKey) : 0.0f;
                String zIndexKey = TextStyleData.KEY_Z_INDEX;
                int zIndex = bundle.containsKey(zIndexKey) ? bundle.getInt(zIndexKey) : 0;
                // Note the argument order: text size type comes before text size here, the reverse
                // of the order they are read above.
                return new TextStyleData(charSequence, alignment, alignment2, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, zIndex);
            }
            // Writes a `TextStyleData` into a bundle that code 13 can read back; the `getClass()`
            // call turns a null input into a NullPointerException.
            case 14: {
                TextStyleData textStyleData = (TextStyleData) obj;
                textStyleData.getClass();
                Bundle bundle = new Bundle();
                CharSequence charSequence = textStyleData.text;
                if (charSequence != null) {
                    bundle.putCharSequence(TextStyleData.KEY_TEXT, charSequence);
                    // Only Spanned text gets a span list; a plain String is stored as text alone.
                    if (charSequence instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence;
                        String startKey = SpanUtils.KEY_START;
                        ArrayList arrayList = new ArrayList();
                        // Each span kind is collected in its own pass over the full text range, so
                        // the list is grouped by kind (foreground, style, marker, URL) rather than
                        // sorted by position.
                        for (SpanForeground spanForeground : spanned.getSpans(0, spanned.length(), SpanForeground.class)) {
                            spanForeground.getClass();
                            Bundle spanParams = new Bundle();
                            spanParams.putString(SpanForeground.KEY_TEXT, spanForeground.text);
                            spanParams.putInt(SpanForeground.KEY_POSITION, spanForeground.position);
                            arrayList.add(SpanUtils.bundleSpan(spanned, spanForeground, 1, spanParams));
                        }
                        for (SpanStyle spanStyle : spanned.getSpans(0, spanned.length(), SpanStyle.class)) {
                            spanStyle.getClass();
                            Bundle spanParams = new Bundle();
                            spanParams.putInt(SpanStyle.KEY_MARK_SHAPE, spanStyle.markShape);
                            spanParams.putInt(SpanStyle.KEY_MARK_FILL, spanStyle.markFill);
                            spanParams.putInt(SpanStyle.KEY_POSITION, spanStyle.position);
                            arrayList.add(SpanUtils.bundleSpan(spanned, spanStyle, 2, spanParams));
                        }
                        SpanMarker[] spanMarkers = spanned.getSpans(0, spanned.length(), SpanMarker.class);
                        for (SpanMarker spanMarker : spanMarkers) {
                            // Markers carry no parameters, so null is passed as their params
                            // bundle; code 13 never reads params for type 3.
                            arrayList.add(SpanUtils.bundleSpan(spanned, spanMarker, 3, null));
                        }
                        for (SpanUrl spanUrl : spanned.getSpans(0, spanned.length(), SpanUrl.class)) {
                            spanUrl.getClass();
                            Bundle spanParams = new Bundle();
                            spanParams.putString(SpanUrl.KEY_URL, spanUrl.url);
                            arrayList.add(SpanUtils.bundleSpan(spanned, spanUrl, 4, spanParams));
                        }
                        // An empty list is not written, so a Spanned text with none of these four
                        // span kinds decodes as a plain SpannableString-free CharSequence.
                        if (!arrayList.isEmpty()) {
                            bundle.putParcelableArrayList(TextStyleData.KEY_SPANS, arrayList);
                        }
                    }
                }
                // Every scalar field is written whether set or not, so on decoding every
                // `containsKey` check succeeds and the stored values, sentinels included, come
                // back as they were.
                bundle.putSerializable(TextStyleData.KEY_TEXT_ALIGNMENT, textStyleData.textAlignment);
                bundle.putSerializable(TextStyleData.KEY_MULTI_ROW_ALIGNMENT, textStyleData.multiRowAlignment);
                bundle.putFloat(TextStyleData.KEY_LINE, textStyleData.line);
                bundle.putInt(TextStyleData.KEY_LINE_TYPE, textStyleData.lineType);
                bundle.putInt(TextStyleData.KEY_LINE_ANCHOR, textStyleData.lineAnchor);
                bundle.putFloat(TextStyleData.KEY_POSITION, textStyleData.position);
                bundle.putInt(TextStyleData.KEY_POSITION_ANCHOR, textStyleData.positionAnchor);
                bundle.putInt(TextStyleData.KEY_TEXT_SIZE_TYPE, textStyleData.textSizeType);
                bundle.putFloat(TextStyleData.KEY_TEXT_SIZE, textStyleData.textSize);
                bundle.putFloat(TextStyleData.KEY_SIZE, textStyleData.size);
                bundle.putFloat(TextStyleData.KEY_BITMAP_HEIGHT, textStyleData.bitmapHeight);
                bundle.putBoolean(TextStyleData.KEY_WINDOW_COLOR_SET, textStyleData.windowColorSet);
                bundle.putInt(TextStyleData.KEY_WINDOW_COLOR, textStyleData.windowColor);
                bundle.putInt(TextStyleData.KEY_VERTICAL_TYPE, textStyleData.verticalType);
                bundle.putFloat(TextStyleData.KEY_SHEAR_DEGREES, textStyleData.shearDegrees);
                bundle.putInt(TextStyleData.KEY_Z_INDEX, textStyleData.zIndex);
                Bitmap bitmap = textStyleData.bitmap;
                // The bitmap is sent as bytes, never as a parcelable, so decoding always takes the
                // byte-array path.
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                    // PNG is lossless, so the quality argument 0 is ignored; `checkState` throws
                    // if compression reports failure rather than storing partial bytes.
                    MediaUtils.checkState(bitmap.compress(compressFormat, 0, byteArrayOutputStream));
                    bundle.putByteArray(TextStyleData.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle;
            }
            case 15: {
                long timeUs = ((Pair) obj).timeUs;
                // Maps the unset time `-9223372036854775807L` (Long.MIN_VALUE + 1) to 0; any other
                // value, including negatives, passes through.
                return timeUs == -9223372036854775807L ? 0L : timeUs;
            }
            case 16: {
                TrackInfo trackInfo = (TrackInfo) obj;
                // Joins the pair with a colon and space, e.g. key "lang" and value "en" give
                // "lang: en"; a null part prints as "null".
                return trackInfo.key + ": " + trackInfo.value;
            }
            case 17:
                // Returns the z-index boxed as Integer, with no default applied, since the object
                // always holds one.
                return ((TextStyleData) obj).zIndex;
            default:
                // Any code without a case here, e.g. 1 or 10, wraps the input as a MediaSource, so
                // a non-MediaSource input fails with ClassCastException.
                return new PlayerWrapper((MediaSource) obj);
        }
    }

    /**
     * Each branch returns a new one-element array with fresh extractor instances, so callers never
     * share extractor state between calls.
     */
    @Override
    public MediaExtractor[] createExtractors() {
        switch (this.type) {
            case 1:
                return new MediaExtractor[]{new Mp4Extractor()};
            case 23:
                return new MediaExtractor[]{new AacExtractor()};
            case 24:
                return new MediaExtractor[]{new Mp3Extractor()};
            case 25:
                return new MediaExtractor[]{new OggExtractor()};
            case 26:
                return new MediaExtractor[]{new FlacExtractorFactory()};
            // Every other code builds a generic extractor from the default parser factory, a seek
            // config at 0 and a data source factory with no flags.
            default: {
                com.google.android.material.datepicker.c_2 parserFactory = ExtractorConstants.DEFAULT_FACTORY;
                SeekConfig seekConfig = new SeekConfig(0L);
                ExtractorConfig extractorConfig = ExtractorDefaults.DEFAULT;
                ExtractorFlags extractorFlags = ExtractorFlags.NONE;
                return new MediaExtractor[]{new MediaExtractorImpl(1, parserFactory, seekConfig, new DataSourceFactory(extractorFlags))};
            }
        }
    }

    /**
     * Forwards the result flag unchanged to a static handler, independent of `type`.
     */
    @Override
    public void finish(boolean result) {
        DivPreloader.a(result);
    }

    /**
     * Returns a Boolean; on any API level other than 34 no probe runs and the answer is always
     * false.
     */
    @Override
    public Object get() {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean needsWorkaround = false;
        // On API 34 a failed hardware copy of a tiny bitmap means the gainmap decode workaround is needed.
        if (sdkInt == 34) {
            // A 1x1 ALPHA_8 bitmap keeps the probe cheap; only whether the HARDWARE copy comes
            // back null matters.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap hardwareCopy = bitmap.copy(Bitmap.Config.HARDWARE, false);
            // The source is recycled right after copying, and the copy only after logging, so
            // neither bitmap outlives this call.
            bitmap.recycle();
            if (hardwareCopy == null) {
                needsWorkaround = true;
            }
            // Level 2 is Log.VERBOSE, so the result is logged only when verbose logging is enabled
            // for this tag.
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
            }
            if (hardwareCopy != null) {
                hardwareCopy.recycle();
            }
        }
        return needsWorkaround;
    }

    /**
     * Reports a release timeout as a player error on the given handle; it never throws and ignores
     * `type`.
     */
    @Override
    public void invoke(Object obj) {
        PlayerHandle playerHandle = (PlayerHandle) obj;
        ProtobufRuntimeException protobufRuntimeException = new ProtobufRuntimeException("Player release timed out.", 0);
        playerHandle.onPlayerError(new PlayerEvent(2, protobufRuntimeException, 1003));
    }

    /**
     * The empty body accepts any update and any list, including null, without reading them.
     */
    @Override
    public void onPurchasesUpdated(PurchaseUpdate purchaseUpdate, List list) {
        // Purchase updates are ignored.
    }
}
