/*
 * Splits a text into lines at newline characters and wraps each one as a Line; the nested types
 * hold layout state, styled text and a width attribute key.
 */
package unnamed;

import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class TextLayout {
    public final ArrayList lines;
    
    public TextLayout(final String text) {
        // String.split drops trailing empty strings, so "a\n\n" gives one line, while "\na" gives
        // two lines, the first empty; an empty text gives one empty line.
        final List asList = Arrays.asList(text.split("\\n"));
        this.lines = new ArrayList();
        final Iterator iterator = asList.iterator();
        while (iterator.hasNext()) {
            this.lines.add(new Line((String)iterator.next()));
        }
    }
    
    public static final class Line
    {
        public final String text;
        
        public Line(final String text) {
            this.text = text;
        }
    }
    
    public static final class LayoutState
    {
        public final ArrayList items = new ArrayList();
        public float width;
    }
    
    public static final class StyledText
    {
        /**
         * The constructor does not set this field, so it stays null until something assigns it.
         */
        public AttributedString attributed;
        public final String text;
        
        public StyledText(final String text) {
            this.text = text;
        }
    }
    
    public static final class WidthAttribute extends AttributedCharacterIterator.Attribute
    {
        private static final long serialVersionUID = -3138885145941283005L;
        public static final WidthAttribute WIDTH;
        
        static {
            // Single shared key; Attribute equality is identity, so a separately created
            // WidthAttribute would not match it.
            WIDTH = new WidthAttribute();
        }
        
        public WidthAttribute() {
            super("width");
        }
    }
}
