/*
 * Unrelated small helpers: static routines for Compose composer calls, StringBuilder appends and a
 * color hash, plus one class that serves four callback interfaces. As a SQLiteEventStore.Function
 * it joins the column-0 blobs of a Cursor into one byte array. As an ExtractorsFactory it offers
 * an MP3 extractor. As a Bundleable.Creator it rebuilds a TrackGroupArray from a Bundle, and as an
 * IterationFinishedEvent it takes a listener and does nothing with it. The composer helpers expect
 * groups to be opened and closed in matching pairs.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.CompositionLocalsKt;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ComposeHelpers implements SQLiteEventStore.Function, ListenerSet.IterationFinishedEvent, ExtractorsFactory, Bundleable.Creator {
    /**
     * Opens a replaceable group keyed by i and reads LocalDensity inside it, so the caller must
     * end that group later.
     */
    public static Object startGroupAndConsumeDensity(Composer composer, int i) {
        composer.startReplaceableGroup(i);
        return composer.consume(CompositionLocalsKt.getLocalDensity());
    }

    /**
     * Returns the builder's whole contents, not just the added parts; e.g. a builder holding
     * "size=" with 5 and "px" yields "size=5px".
     */
    public static String appendLongAndSuffix(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * capacity only sizes the first buffer; a small value still works because StringBuilder grows
     * as needed.
     */
    public static StringBuilder newBuilderWithParts(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    /**
     * Runs the content lambda with composer and key i, then closes a group, a node and two more
     * groups; the caller must already have opened two groups, a node and one more group, in that
     * order.
     */
    public static void invokeAndEndGroups(int i, Function2 function, Composer composer) {
        function.invoke(composer, i);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    /**
     * Adds i to the color's hash and scales it; e.g. a hash of 10, i of 2 and multiplier 31 give
     * 372. An int overflow wraps silently.
     */
    public static int scaledColorHash(long color, int i, int multiplier) {
        return (Color.hashCode_impl(color) + i) * multiplier;
    }

    @Override
    public final Object apply(Object obj) {
        Encoding encoding = SQLiteEventStore.f;
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // The first pass keeps each row's column-0 blob and sums their lengths, so the result is
        // allocated once at its exact size.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            arrayList.add(blob);
            i += blob.length;
        }
        // An empty cursor gives a zero-length array, not null.
        byte[] result = new byte[i];
        int offset = 0;
        // The second pass copies the chunks back to back in cursor order; e.g. blobs of 3 and 2
        // bytes land at offsets 0 and 3 of a 5-byte array.
        for (int index = 0; index < arrayList.size(); index++) {
            byte[] chunk = (byte[]) arrayList.get(index);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call builds a new Mp3Extractor, so no extractor state is shared between callers.
        return new Extractor[]{new Mp3Extractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroupArray.c);
        // A bundle without the stored list yields an empty TrackGroupArray rather than null.
        if (parcelableArrayList == null) {
            return new TrackGroupArray();
        }
        // Each stored bundle becomes a TrackGroup through TrackGroup.CREATOR, in list order.
        return new TrackGroupArray((TrackGroup[]) BundleableUtil.fromBundleList(TrackGroup.CREATOR, parcelableArrayList).toArray(new TrackGroup[0]));
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        // The cast is the only work done; a listener of another type throws ClassCastException.
        AnalyticsListener listener = (AnalyticsListener) obj;
    }
}
