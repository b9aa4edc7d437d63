/*
 * Combines three unrelated callbacks in one class. fromBundle rebuilds a MediaMetadata by copying
 * each field found in a Bundle into a MediaMetadata.Builder and building once at the end. The b
 * method ranks a MediaCodecInfo by its name, and onComplete receives a finished Task without using
 * it. The methods share no state, so one instance can serve any of these roles in any order.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Rating
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import xyz.be.driver.ui.MainActivity

public class MediaMetadataCreator : Bundleable.Creator<MediaMetadata>, MediaCodecUtil.e<MediaCodecInfo>, OnCompleteListener<Any?> {
    /**
     * Returns 1 when the codec name starts with OMX.google and 0 otherwise; for example,
     * OMX.google.x gives 1, while a name without that prefix gives 0.
     */
    override fun b(mediaCodecInfo: MediaCodecInfo): Int {
        val pattern = MediaCodecUtil.a
        return if (mediaCodecInfo.name.startsWith("OMX.google")) 1 else 0
    }

    override fun fromBundle(bundle: Bundle): MediaMetadata {
        val defaultMediaType: Int = MediaMetadata.MEDIA_TYPE_MIXED
        // Text, artwork bytes, artwork Uri and extras are set with no presence check, so a missing
        // key just passes null to the builder. The artwork picture type is the exception: it is
        // passed as null rather than read as an int when its key is absent.
        val builder: MediaMetadata.Builder = MediaMetadata.Builder()
            .setTitle(bundle.getCharSequence(MediaMetadata.a))
            .setArtist(bundle.getCharSequence(MediaMetadata.b))
            .setAlbumTitle(bundle.getCharSequence(MediaMetadata.c))
            .setAlbumArtist(bundle.getCharSequence(MediaMetadata.d))
            .setDisplayTitle(bundle.getCharSequence(MediaMetadata.e))
            .setSubtitle(bundle.getCharSequence(MediaMetadata.f))
            .setDescription(bundle.getCharSequence(MediaMetadata.g))
            .setArtworkData(
                bundle.getByteArray(MediaMetadata.j),
                if (bundle.containsKey(MediaMetadata.C)) bundle.getInt(MediaMetadata.C) else null
            )
            .setArtworkUri(bundle.getParcelable(MediaMetadata.k) as Uri?).setWriter(
                bundle.getCharSequence(MediaMetadata.v)
            )
            .setComposer(bundle.getCharSequence(MediaMetadata.w))
            .setConductor(bundle.getCharSequence(MediaMetadata.x))
            .setGenre(bundle.getCharSequence(MediaMetadata.A))
            .setCompilation(bundle.getCharSequence(MediaMetadata.B))
            .setStation(bundle.getCharSequence(MediaMetadata.D))
            .setExtras(bundle.getBundle(MediaMetadata.G))
        // A rating is rebuilt through Rating.CREATOR from a nested Bundle and is set only when the
        // key exists and that Bundle is non-null, so an absent or null entry leaves the rating
        // unset.
        if (bundle.containsKey(MediaMetadata.h)) {
            val ratingBundle: Bundle? = bundle.getBundle(MediaMetadata.h)
            if (ratingBundle != null) {
                builder.setUserRating(
                    Rating.CREATOR.fromBundle(ratingBundle)
                )
            }
        }
        if (bundle.containsKey(MediaMetadata.i)) {
            val ratingBundle2: Bundle? = bundle.getBundle(MediaMetadata.i)
            if (ratingBundle2 != null) {
                builder.setOverallRating(
                    Rating.CREATOR.fromBundle(ratingBundle2)
                )
            }
        }
        // Each integer field below is guarded by containsKey because getInt returns 0 for a
        // missing key; without the check, an absent track number would be stored as 0 instead of
        // left unset.
        if (bundle.containsKey(MediaMetadata.l)) {
            builder.setTrackNumber(
                bundle.getInt(MediaMetadata.l)
            )
        }
        if (bundle.containsKey(MediaMetadata.m)) {
            builder.setTotalTrackCount(
                bundle.getInt(MediaMetadata.m)
            )
        }
        if (bundle.containsKey(MediaMetadata.n)) {
            builder.setFolderType(
                bundle.getInt(MediaMetadata.n)
            )
        }
        // Booleans need the same guard: getBoolean yields false for a missing key, which could not
        // be told apart from a stored false.
        if (bundle.containsKey(MediaMetadata.F)) {
            builder.setIsBrowsable(
                bundle.getBoolean(MediaMetadata.F)
            )
        }
        if (bundle.containsKey(MediaMetadata.o)) {
            builder.setIsPlayable(
                bundle.getBoolean(MediaMetadata.o)
            )
        }
        if (bundle.containsKey(MediaMetadata.p)) {
            builder.setRecordingYear(
                bundle.getInt(MediaMetadata.p)
            )
        }
        if (bundle.containsKey(MediaMetadata.q)) {
            builder.setRecordingMonth(
                bundle.getInt(MediaMetadata.q)
            )
        }
        if (bundle.containsKey(MediaMetadata.r)) {
            builder.setRecordingDay(
                bundle.getInt(MediaMetadata.r)
            )
        }
        if (bundle.containsKey(MediaMetadata.s)) {
            builder.setReleaseYear(
                bundle.getInt(MediaMetadata.s)
            )
        }
        if (bundle.containsKey(MediaMetadata.t)) {
            builder.setReleaseMonth(
                bundle.getInt(MediaMetadata.t)
            )
        }
        if (bundle.containsKey(MediaMetadata.u)) {
            builder.setReleaseDay(
                bundle.getInt(MediaMetadata.u)
            )
        }
        if (bundle.containsKey(MediaMetadata.y)) {
            builder.setDiscNumber(
                bundle.getInt(MediaMetadata.y)
            )
        }
        if (bundle.containsKey(MediaMetadata.z)) {
            builder.setTotalDiscCount(
                bundle.getInt(MediaMetadata.z)
            )
        }
        if (bundle.containsKey(MediaMetadata.E)) {
            builder.setMediaType(
                bundle.getInt(MediaMetadata.E)
            )
        }
        // Build runs once, after every optional field has been applied, so the result holds only
        // what the bundle contained.
        return builder.build()
    }

    /**
     * The completed task is accepted, but neither its result nor its failure is read, so
     * completion has no effect here.
     */
    override fun onComplete(task: Task<Any?>) {
        // The result of the task is ignored
        val companion = MainActivity.Companion
    }
}
