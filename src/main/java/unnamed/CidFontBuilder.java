/*
 * Turns a TrueType font into a PDF Type0 composite font with Identity-H encoding and one
 * CIDFontType2 descendant, using the descriptor, ttf and cmap held by the base class. The
 * constructor fills the font dictionaries and writes a /W widths array covering every glyph, with
 * each CID equal to its glyph index. It also records a glyph-to-character-code map and writes a
 * ToUnicode CMap. applySubset later rewrites the name, /W, CIDToGIDMap, CIDSet and ToUnicode for a
 * subset font program. writeToUnicode serves both paths and reads cidToUnicodeMap, so that map
 * must be filled before it runs.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSInteger;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.util.Charsets;

@SuppressWarnings("rawtypes")
public final class CidFontBuilder extends EmbeddedFontBase {

    public final PDDocument document;
    public final COSDictionary fontDict;
    public final PDType0Font font;
    public final COSDictionary descendantFont;
    /**
     * Raw map from glyph index to the character code the cmap reports for that glyph; the
     * constructor fills it once and writeToUnicode reads it.
     */
    public final HashMap cidToUnicodeMap;

    /**
     * The base constructor supplies the fontDescriptor, ttf and cmap that everything below reads.
     */
    public CidFontBuilder(PDDocument document, COSDictionary fontDict, InputStream ttfInputStream, boolean isEmbedded, PDType0Font font) throws IOException {
        super(document, fontDict, ttfInputStream, isEmbedded);
        this.document = document;
        this.fontDict = fontDict;
        this.font = font;
        fontDict.setItem(COSName.SUBTYPE, COSName.TYPE0);
        fontDict.setName(COSName.BASE_FONT, this.fontDescriptor.getFontName());
        fontDict.setItem(COSName.ENCODING, COSName.IDENTITY_H);
        COSDictionary descendantFont = new COSDictionary();
        descendantFont.setItem(COSName.TYPE, COSName.FONT);
        descendantFont.setItem(COSName.SUBTYPE, COSName.CID_FONT_TYPE2);
        descendantFont.setName(COSName.BASE_FONT, this.fontDescriptor.getFontName());
        COSDictionary dict = new COSDictionary();
        dict.setString(COSName.REGISTRY, "Adobe");
        dict.setString(COSName.ORDERING, "Identity");
        dict.setInt(COSName.SUPPLEMENT, 0);
        descendantFont.setItem(COSName.CIDSYSTEMINFO, dict);
        descendantFont.setItem(COSName.FONT_DESC, this.fontDescriptor.getCOSObject());
        // Widths are flattened as pairs of glyph index and advance width in font units, so glyph 2
        // sits at positions 4 and 5.
        int gsize = this.ttf.getNumberOfGlyphs();
        final int[] widths = new int[gsize * 2];
        for (int i = 0; i < gsize; i++) {
            widths[i * 2] = i;
            widths[i * 2 + 1] = this.ttf.getHorizontalMetrics().getAdvanceWidth(i);
        }
        // A font with no glyphs gives a zero-length array, and this check stops the widths[0] and
        // widths[1] reads below.
        if (widths.length == 0) {
            throw new IllegalArgumentException("length of widths must be > 0");
        }
        // compress the advance widths into the /W array, grouping consecutive CIDs
        // and runs of equal widths
        float scaling = 1000f / this.ttf.getHeader().getUnitsPerEm();
        // Widths are scaled to the 1000-unit text space: with 2048 units per em, an advance of
        // 1229 becomes round(1229 × 1000 / 2048) = 600.
        long lastIndex = widths[0];
        long lastWidth = Math.round(widths[1] * scaling);
        COSArray wArray = new COSArray();
        wArray.add(COSInteger.get(lastIndex));
        // The switch picks its case from EnumOrdinals.ordinal(state), not from state directly.
        int state = 1;
        COSArray currentSubarray = null;
        for (int i = 2; i < widths.length; i += 2) {
            long startIndex = widths[i];
            long startWidth = Math.round(widths[i + 1] * scaling);
            switch (EnumOrdinals.ordinal(state)) {
                // Only a pending CID is open. On the next CID, a different width opens a
                // width-list subarray. A gap writes the pending width as a one-element subarray
                // and starts a new CID. An equal width begins a run of equal widths.
                case 0:
                    if (startIndex != lastIndex+1 || startWidth != lastWidth) {
                        if (startIndex == lastIndex+1) {
                            state = 2;
                            currentSubarray = new COSArray();
                            currentSubarray.add(COSInteger.get(lastWidth));
                        } else {
                            currentSubarray = new COSArray();
                            currentSubarray.add(COSInteger.get(lastWidth));
                            wArray.add(currentSubarray);
                            wArray.add(COSInteger.get(startIndex));
                        }
                    } else {
                        state = 3;
                    }
                    break;
                // A width-list subarray is open. A differing width is appended and the list
                // continues. A gap closes the list and starts a new CID. An equal width closes the
                // list and restarts at the previous CID as a run, so the repeated width is written
                // only once.
                case 1:
                    if (startIndex != lastIndex+1 || startWidth != lastWidth) {
                        if (startIndex == lastIndex+1) {
                            currentSubarray.add(COSInteger.get(lastWidth));
                        } else {
                            currentSubarray.add(COSInteger.get(lastWidth));
                            wArray.add(currentSubarray);
                            wArray.add(COSInteger.get(startIndex));
                            state = 1;
                        }
                        break;
                    }
                    wArray.add(currentSubarray);
                    wArray.add(COSInteger.get(lastIndex));
                    state = 3;
                    break;
                // A run of equal widths is open and continues while widths match; on a change it
                // writes the run's last CID and shared width, giving the first-last-width form,
                // and then the new CID.
                case 2:
                    if (startIndex != lastIndex+1 || startWidth != lastWidth) {
                        wArray.add(COSInteger.get(lastIndex));
                        wArray.add(COSInteger.get(lastWidth));
                        wArray.add(COSInteger.get(startIndex));
                        state = 1;
                        break;
                    }
                    break;
            }
            lastIndex = startIndex;
            lastWidth = startWidth;
        }
        // The pending group is closed the same way after the loop so the last width is kept; for
        // widths 500, 600, 600, 600 on CIDs 0 to 3, taking the pending, list and run cases in turn
        // gives [0 [500] 1 3 600].
        switch (EnumOrdinals.ordinal(state)) {
            case 0:
                COSArray cOSArray = new COSArray();
                cOSArray.add(COSInteger.get(lastWidth));
                wArray.add(cOSArray);
                break;
            case 1:
                currentSubarray.add(COSInteger.get(lastWidth));
                wArray.add(currentSubarray);
                break;
            case 2:
                wArray.add(COSInteger.get(lastIndex));
                wArray.add(COSInteger.get(lastWidth));
                break;
        }
        descendantFont.setItem(COSName.W, wArray);
        // An Identity CIDToGIDMap uses each CID directly as the glyph index, which is why the
        // widths above are keyed by glyph index.
        descendantFont.setItem(COSName.CID_TO_GID_MAP, COSName.IDENTITY);
        this.descendantFont = descendantFont;
        COSArray descendantFonts = new COSArray();
        descendantFonts.add(this.descendantFont);
        fontDict.setItem(COSName.DESCENDANT_FONTS, descendantFonts);
        this.cidToUnicodeMap = new HashMap();
        int maxp = this.ttf.getMaximumProfile().getNumGlyphs();
        // Starts at 1, so glyph 0 never gets a Unicode mapping, and glyphs for which the cmap
        // gives no character code are left out.
        for (int gid = 1; gid <= maxp; gid++) {
            Integer codeA = this.cmap.getCharacterCode(gid);
            if (codeA != null) {
                this.cidToUnicodeMap.put(Integer.valueOf(gid), codeA);
            }
        }
        // Null tells writeToUnicode to use every glyph index as its own CID.
        writeToUnicode(null);
    }

    /**
     * Takes a subset font program and a map from CID keys to glyph values; it re-embeds the font,
     * renames it, then replaces /W, CIDToGIDMap, CIDSet and ToUnicode on the existing
     * dictionaries.
     */
    public final void applySubset(ByteArrayInputStream ttfInputStream, String fontName, Map cidToGid) throws IOException {
        // The inverted map is keyed by the input's glyph values, with the CIDs as values; when two
        // CIDs share a glyph, the one seen later in iteration wins.
        Map gidToCid = new HashMap();
        for (Object item : cidToGid.entrySet()) {
            Map.Entry next = (Map.Entry) item;
            int cid = ((Integer) next.getKey()).intValue();
            gidToCid.put(((Integer) next.getValue()).intValue(), Integer.valueOf(cid));
        }
        embedFontFile(ttfInputStream);
        // The new name, built from fontName and the current descriptor name, is set on the Type0
        // dictionary, the descriptor and the descendant so all three agree.
        String fontName2 = ComposeHelpers3.concatTwo(fontName, this.fontDescriptor.getFontName());
        this.fontDict.setName(COSName.BASE_FONT, fontName2);
        this.fontDescriptor.setFontName(fontName2);
        COSDictionary cosDictionary = this.descendantFont;
        cosDictionary.setName(COSName.BASE_FONT, fontName2);
        float scaling = 1000f / this.ttf.getHeader().getUnitsPerEm();
        COSArray wArray = new COSArray();
        COSArray subWidths = new COSArray();
        int startRange = Integer.MIN_VALUE;
        // In the map's iteration order, each key starts a new key-and-width-list entry unless it
        // is exactly one above the previous key, in which case its width joins the open list; keys
        // 5, 6 and 9 give [5 [w w] 9 [w]]. Each width is read at the glyph index stored as that
        // key's value.
        for (Object key : gidToCid.keySet()) {
            int cid2 = ((Integer) key).intValue();
            if (gidToCid.containsKey(cid2)) {
                int gid = ((Integer) gidToCid.get(cid2)).intValue();
                float width = this.ttf.getHorizontalMetrics().getAdvanceWidth(gid) * scaling;
                if (startRange != cid2 - 1) {
                    subWidths = new COSArray();
                    wArray.add(COSInteger.get(cid2));
                    wArray.add(subWidths);
                }
                subWidths.add(COSInteger.get(Math.round(width)));
                startRange = cid2;
            }
        }
        cosDictionary.setItem(COSName.W, wArray);
        // CIDToGIDMap stream: two big-endian bytes per CID
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // One two-byte big-endian entry is written for every index from 0 to the largest key, with
        // 0 where the key is absent, so a value of 300 becomes 0x01 0x2C. An empty map makes
        // Collections.max throw NoSuchElementException after /W has already been replaced.
        int maxCid = ((Integer) Collections.max(gidToCid.keySet())).intValue();
        for (int cid3 = 0; cid3 <= maxCid; cid3++) {
            int gid2 = gidToCid.containsKey(cid3) ? ((Integer) gidToCid.get(cid3)).intValue() : 0;
            byteArrayOutputStream.write(new byte[]{(byte) ((gid2 >> 8) & 255), (byte) (gid2 & 255)});
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        PDStream pDStream = new PDStream(this.document, byteArrayInputStream, false);
        // Length1 records the uncompressed size, 2 × (largest key + 1) bytes, and is set before
        // compression is added.
        pDStream.getStream().setInt(COSName.LENGTH1, pDStream.getByteArray().length);
        pDStream.addCompression();
        cosDictionary.setItem(COSName.CID_TO_GID_MAP, pDStream);
        // CIDSet: one bit per used CID, most significant bit first
        byte[] cIDSet = new byte[(((Integer) Collections.max(gidToCid.keySet())).intValue() / 8) + 1];
        // The array holds largest key / 8 + 1 bytes; key 10 sets mask 1 << 5 in byte 1, and bits
        // are only ever set, so a repeated key changes nothing.
        for (Object key : gidToCid.keySet()) {
            int cid4 = ((Integer) key).intValue();
            int m = 1 << (7 - (cid4 % 8));
            int i = cid4 / 8;
            cIDSet[i] = (byte) (cIDSet[i] | m);
        }
        ByteArrayInputStream byteArrayInputStream2 = new ByteArrayInputStream(cIDSet);
        PDStream pDStream2 = new PDStream(this.document, byteArrayInputStream2);
        pDStream2.addCompression();
        this.fontDescriptor.setCIDSet(pDStream2);
        // The original CID-to-glyph map goes here, not the inverted one, and writeToUnicode treats
        // its keys as glyph indexes and its values as CIDs.
        writeToUnicode(cidToGid);
    }

    /**
     * Builds the ToUnicode CMap from cidToUnicodeMap and stores it on the Type0 dictionary,
     * replacing any earlier one. With a null map, each glyph index from 1 to the glyph count is
     * its own CID. Otherwise only glyph indexes present as keys are used, with the mapped value as
     * the CID.
     */
    public final void writeToUnicode(Map<Integer, Integer> gidToCid) throws IOException {
        CMapBuilder cmapBuilder = new CMapBuilder();
        TreeMap<Integer, String> mappings = cmapBuilder.mappings;

        // code points outside the BMP need PDF 1.5
        boolean containsOnlyBMP = true;
        int maxp = this.ttf.getMaximumProfile().getNumGlyphs();
        for (int gid = 1; gid <= maxp; gid++) {
            int cid = gid;
            if (gidToCid != null) {
                if (!gidToCid.containsKey(gid)) {
                    continue;
                }
                cid = gidToCid.get(gid).intValue();
            }
            // cidToUnicodeMap is keyed by glyph index, yet here it is looked up with the CID
            // value.
            Integer code = (Integer) this.cidToUnicodeMap.get(cid);
            if (code != null) {
                if (code.intValue() > 65535) {
                    containsOnlyBMP = false;
                }
                // Makes a one-code-point string, which is two UTF-16 units above 0xFFFF; an
                // invalid code point makes the String constructor throw IllegalArgumentException.
                String unicode = new String(new int[]{code.intValue()}, 0, 1);
                // CIDs must fit the two-byte code space <0000> to <FFFF> declared below, and any
                // other CID aborts the whole CMap.
                if (cid >= 0 && cid <= 65535) {
                    if (unicode.isEmpty()) {
                        throw new IllegalArgumentException("Text is null or empty");
                    }
                    mappings.put(cid, unicode);
                } else {
                    throw new IllegalArgumentException("CID is not valid");
                }
            }
        }
        ByteArrayOutputStream cmapStream = new ByteArrayOutputStream();
        // write(int) emits a single character, so write(10) adds a line feed and write(60) a
        // less-than sign.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(cmapStream, Charsets.US_ASCII));
        writer.write("/CIDInit /ProcSet findresource begin");
        writer.write(10);
        writer.write("12 dict begin\n");
        writer.write(10);
        writer.write("begincmap");
        writer.write(10);
        writer.write("/CIDSystemInfo");
        writer.write(10);
        writer.write("<< /Registry ()");
        writer.write(10);
        writer.write("/Ordering ()");
        writer.write(10);
        writer.write("/Supplement ");
        writer.write(10);
        writer.write(">> def\n");
        writer.write(10);
        writer.write("/CMapName /Adobe-Identity-UCS def");
        writer.write(10);
        writer.write("/CMapType 2 def\n");
        writer.write(10);
        writer.write("1 begincodespacerange");
        writer.write(10);
        writer.write("<0000> <FFFF>");
        writer.write(10);
        writer.write("endcodespacerange\n");
        writer.write(10);
        // merge consecutive CIDs with consecutive single code points into one bfrange
        List<Integer> rangeStarts = new ArrayList<>();
        List<Integer> rangeEnds = new ArrayList<>();
        List<String> rangeValues = new ArrayList<>();
        int rangeStart = -1;
        int cidPrev = -1;
        String toStringPrev = null;
        // Because mappings is a TreeMap, CIDs arrive in ascending order, and the consecutiveness
        // test relies on that.
        for (Map.Entry<Integer, String> entry : mappings.entrySet()) {
            int cid2 = entry.getKey().intValue();
            String toString = entry.getValue();
            boolean extendRange = true;
            // A range grows only when four things hold: the CID follows the previous one, the
            // previous value is one code point, this code point is one higher, and the previous
            // code point plus one is at most 255 minus the distance from the range start. So CIDs
            // 3 to 5 mapped to A, B and C form one range, while each code point from 0x100 upward
            // starts its own entry.
            if (cid2 != cidPrev + 1 || toStringPrev.codePointCount(0, toStringPrev.length()) != 1 || toString.codePointAt(0) != toStringPrev.codePointAt(0) + 1 || toStringPrev.codePointAt(0) + 1 > 255 - (cid2 - rangeStart)) {
                extendRange = false;
            }
            if (extendRange) {
                // Extending only moves the end CID, and the stored value stays the range's first
                // code point.
                rangeEnds.set(rangeEnds.size() - 1, Integer.valueOf(cid2));
            } else {
                rangeStarts.add(Integer.valueOf(cid2));
                rangeEnds.add(Integer.valueOf(cid2));
                rangeValues.add(toString);
                rangeStart = cid2;
            }
            toStringPrev = toString;
            cidPrev = cid2;
        }
        // bfranges are written in batches of at most 100 entries
        int length = (int) Math.ceil(rangeStarts.size() / 100.0d);
        // 250 ranges give ceil(2.5) = 3 batches of 100, 100 and 50; with no mappings, no bfrange
        // block is written.
        for (int j = 0; j < length; j++) {
            int packetSize2 = 100;
            if (j == length - 1) {
                packetSize2 = rangeStarts.size() - j * 100;
            }
            writer.write(packetSize2 + " beginbfrange\n");
            for (int k = 0; k < packetSize2; k++) {
                int index = (j * 100) + k;
                writer.write(60);
                // CIDs are written as four hex digits, matching the two-byte code space.
                writer.write(String.format("%04X", Integer.valueOf(rangeStarts.get(index).intValue())));
                writer.write("> ");
                writer.write(60);
                writer.write(String.format("%04X", rangeEnds.get(index)));
                writer.write("> ");
                writer.write("<");
                String toString2 = rangeValues.get(index);
                StringBuilder sb2 = new StringBuilder();
                // The value is written as UTF-16BE hex, so A becomes <0041> and a code point above
                // 0xFFFF becomes four bytes forming a surrogate pair.
                for (byte b : toString2.getBytes(Charsets.UTF_16BE)) {
                    sb2.append(String.format("%02X", Byte.valueOf(b)));
                }
                writer.write(sb2.toString());
                writer.write(">\n");
            }
            writer.write("endbfrange\n");
            writer.write(10);
        }
        writer.write("endcmap");
        writer.write(10);
        writer.write("CMapName currentdict /CMap defineresource pop");
        writer.write(10);
        writer.write("end");
        writer.write(10);
        writer.write("end");
        writer.write(10);
        writer.flush();
        PDStream pDStream = new PDStream(this.document, new ByteArrayInputStream(cmapStream.toByteArray()), false);
        pDStream.addCompression();
        // The version is raised only when some mapped code point lies outside the BMP and the
        // document is below 1.5; it is never lowered.
        if (!containsOnlyBMP && this.document.getVersion() < 1.5d) {
            this.document.setVersion(1.5f);
        }
        this.fontDict.setItem(COSName.TO_UNICODE, pDStream);
    }
}
