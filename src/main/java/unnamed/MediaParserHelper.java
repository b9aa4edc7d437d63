/*
 * Sets MediaParser's parameter that overrides in-band caption declarations to the given Boolean.
 */
package unnamed;

import android.media.MediaParser;

public final class MediaParserHelper {
    public static void setOverrideInBandCaptions(MediaParser mediaParser, Boolean overrideInBandCaptions) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", overrideInBandCaptions);
    }
}
