/*
 * A node of the tree that the XML-to-JSON parser builds, holding its tag, a slash-joined path from
 * the root, its children (both elements and attributes) and optional text content.
 */
package co.hyperverge.hypersnapsdk.tasks.xml;

import java.util.ArrayList;

public class XmlNode {
    public final ArrayList<XmlNode> children = new ArrayList<>();
    public final String tag;
    public final String path;
    public String content;

    public XmlNode(String path, String tag) {
        this.path = path;
        this.tag = tag;
    }

    /**
     * Stores text only if it has a character other than space or newline. Null or blank text
     * leaves earlier content untouched, so "\n  " is dropped, while " a" or a lone tab is stored
     * unchanged.
     */
    public final void setContent(String text) {
        boolean hasContent = false;
        if (text != null) {
            for (int i = 0; i < text.length(); ++i) {
                char c = text.charAt(i);
                if (c != ' ' && c != '\n') {
                    hasContent = true;
                    break;
                }
            }
        }

        if (hasContent) {
            this.content = text;
        }
    }

    @Override
    public String toString() {
        return "Tag: " + this.tag + ", " + this.children.size() + " children, Content: " + this.content;
    }
}
