/*
 * Converts an XML string into a JSONObject once, inside the constructor. parseChildren pulls
 * events from an XmlPullParser into an XmlNode tree whose slash paths, such as "/a/b", key the
 * Builder's settings. nodeToJson then walks that tree, and putTyped converts leaf values.
 * arrayPaths forces a lone element into an array, attributeNames and contentNames rename keys,
 * types coerce values, and the ignored sets drop attributes or elements. Failures go to
 * ErrorTracker instead of being thrown, and a failed parse leaves json null.
 */
package co.hyperverge.hypersnapsdk.tasks.xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.hyperverge.hypersnapsdk.tasks.ErrorTracker;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;


public class XmlToJsonParser {
    public final StringReader reader;
    public final String encoding;
    public final HashSet<String> arrayPaths;
    public final HashMap<String, String> attributeNames;
    public final HashMap<String, String> contentNames;
    public final HashMap<String, Class> types;
    public final JSONObject json;
    /**
     * Both sets are replaced by the Builder's sets in the constructor, so these initial empty sets
     * are never used.
     */
    public HashSet<String> ignoredAttributes = new HashSet<String>();
    public HashSet<String> ignoredElements = new HashSet<String>();
    /**
     * Set by parseChildren on any parser, IO or null-pointer error, so the constructor skips
     * conversion instead of emitting a partial tree.
     */
    private boolean parseFailed = false;

    public XmlToJsonParser(Builder builder) {
        this.reader = builder.reader;
        this.encoding = builder.encoding;
        this.arrayPaths = builder.arrayPaths;
        this.contentNames = builder.contentNames;
        this.attributeNames = builder.attributeNames;
        this.types = builder.types;
        this.ignoredAttributes = builder.ignoredAttributes;
        this.ignoredElements = builder.ignoredElements;
        JSONObject result = null;
        try {
            // A synthetic root with an empty path gives top-level elements paths like "/tag", and
            // its children become the keys of the result.
            XmlNode xmlRoot = new XmlNode("", "xml");
            // Namespace processing stays disabled
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            // Get the XmlPullParser
            XmlPullParser xpp = factory.newPullParser();
            this.setInput(xpp);
            int eventType = xpp.getEventType();

            // Skip ahead to the start of the document
            while (eventType != XmlPullParser.START_DOCUMENT) {
                eventType = xpp.next();
            }
            // The recursive descent consumes the whole document; the root level stops at
            // END_DOCUMENT.
            this.parseChildren(xmlRoot, xpp);

            if (this.reader != null) {
                // The reader is closed here, so a second build from the same Builder has no XML
                // left to read.
                this.reader.close();
            }

            if (!this.parseFailed) {
                result = nodeToJson(xmlRoot);
            }
        } catch (XmlPullParserException | IOException e) {
            ErrorTracker.getInstance().getReporter().report(e);
        }
        // Null when parsing failed, an exception escaped, or nodeToJson hit a JSONException.
        this.json = result;
    }

    /**
     * Children are grouped by tag; a repeated tag becomes an array, and a lone leaf becomes a
     * plain typed value. For example, <a><b>1</b><b>2</b><c>x</c></a> yields
     * {"a":{"b":[{"content":"1"},{"content":"2"}],"c":"x"}}. Attributes are leaf children, so they
     * appear as sibling keys. Key order follows HashMap iteration and is not document order.
     */
    public final JSONObject nodeToJson(XmlNode node) {
        JSONObject json = new JSONObject();
        // Text of a node that also has children goes under "content", unless contentNames maps
        // this node's path to another key.
        if (node.content != null) {
            String attrName = this.contentNames.get(node.path);
            String name = attrName == null ? "content" : attrName;
            this.putTyped(node.path, json, name, node.content);
        }

        try {
            // Group the children by their tag
            HashMap<String, ArrayList<XmlNode>> childrenGroups = new HashMap<>();
            for (XmlNode child : node.children) {
                ArrayList<XmlNode> group = childrenGroups.get(child.tag);
                if (group == null) {
                    group = new ArrayList<>();
                    childrenGroups.put(child.tag, group);
                }
                group.add(child);
            }
            for (ArrayList<XmlNode> group : childrenGroups.values()) {
                if (group.size() == 1) {
                    XmlNode child = group.get(0);
                    // arrayPaths matters only for a tag seen once, because repeated tags always
                    // become arrays.
                    boolean isArray = this.arrayPaths.contains(child.path);
                    String name = child.tag;
                    if (isArray) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(this.nodeToJson(child));
                        json.put(name, jsonArray);
                    } else {
                        boolean hasChildren = child.children.size() > 0;
                        if (hasChildren) {
                            json.put(name, this.nodeToJson(child));
                        } else {
                            // A childless element is flattened to its value; a null content
                            // becomes "" when no type is set.
                            this.putTyped(child.path, json, name, child.content);
                        }
                    }
                } else {
                    // Create an array for entries with the group's tag
                    JSONArray jsonArray = new JSONArray();
                    for (XmlNode child : group) {
                        jsonArray.put(this.nodeToJson(child));
                    }
                    json.put(group.get(0).tag, jsonArray);
                }
            }
        } catch (JSONException e) {
            ErrorTracker.getInstance().getReporter().report(e);
            return null;
        }
        return json;
    }

    /**
     * Recursively consumes events until the parent's END_TAG or END_DOCUMENT, so on return the
     * parser has passed the parent's closing tag. Each recursive call swallows one child's whole
     * subtree before the inner loop looks for the next sibling. Non-blank text replaces the
     * parent's earlier content, so in mixed content the last text segment wins.
     */
    public final void parseChildren(XmlNode parent, XmlPullParser parser) {
        String parentPath = parent.path;

        try {
            // Looking inside the parent element
            int eventType;
            while (true) {
                while ((eventType = parser.next()) == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    String path = parentPath + "/" + tag;
                    // An ignored element is still parsed recursively so its subtree is consumed,
                    // but it is never attached, which drops all of its descendants too.
                    boolean isIgnored = this.ignoredElements.contains(path);
                    XmlNode child = new XmlNode(path, tag);
                    // If it's not ignored, add the tag node to parent's children
                    if (!isIgnored) {
                        parent.children.add(child);
                    }
                    // If tags has attributes, add them as well
                    int count = parser.getAttributeCount();
                    for (int i = 0; i < count; i++) {
                        String name = parser.getAttributeName(i);
                        String val = parser.getAttributeValue(i);
                        // Ignore, rename and type lookups use the original attribute name in the
                        // path, while the node's tag takes the renamed name. An attribute and a
                        // child element with the same name share a path and tag, so they group
                        // together.
                        String attrPath = parentPath + "/" + child.tag + "/" + name;
                        if (!this.ignoredAttributes.contains(attrPath)) {
                            String attrName = this.attributeNames.get(attrPath);
                            if (attrName != null) {
                                name = attrName;
                            }

                            XmlNode attr = new XmlNode(attrPath, name);
                            // A blank attribute value leaves content null, which putTyped later
                            // writes as "" when the path is untyped.
                            attr.setContent(val);
                            child.children.add(attr);
                        }
                    }
                    this.parseChildren(child, parser);
                }

                if (eventType == XmlPullParser.TEXT) {
                    // We're inside a text tag
                    parent.setContent(parser.getText());
                } else if (eventType == XmlPullParser.END_TAG) {
                    // We've reached the end of the parent tag
                    break;
                } else if (eventType == XmlPullParser.END_DOCUMENT) {
                    // We've reached the end of the document
                    break;
                }
            }
        } catch (XmlPullParserException | IOException | NullPointerException e) {
            this.parseFailed = true;
            ErrorTracker.getInstance().getReporter().report(e);
        }

    }

    /**
     * With no type for the path, the value is stored as a string, and null becomes "". Integer and
     * Long parse the value, and unparsable text or null becomes 0, so "12" gives 12 and "12.5"
     * gives 0. Boolean is true only for "true" in any case and false otherwise. A type outside
     * these four writes nothing.
     */
    public final void putTyped(String path, JSONObject json, String name, String value) {
        try {
            Class type = this.types.get(path);
            if (type == null) {
                if (value == null) {
                    value = "";
                }

                json.put(name, value);
            } else {
                if (type == Integer.class) {
                    try {
                        json.put(name, Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        json.put(name, 0);
                        e.getMessage();
                        ErrorTracker.getInstance().getReporter().report(e);
                    }
                } else if (type == Long.class) {
                    try {
                        json.put(name, Long.parseLong(value));
                    } catch (NumberFormatException e) {
                        json.put(name, 0L);
                        e.getMessage();
                        ErrorTracker.getInstance().getReporter().report(e);
                    }
                } else if (type == Double.class) {
                    try {
                        json.put(name, Double.parseDouble(value));
                    } catch (NumberFormatException e) {
                        json.put(name, 0.0D);
                        e.getMessage();
                        ErrorTracker.getInstance().getReporter().report(e);
                    }
                } else if (type == Boolean.class) {
                    if (value == null) {
                        json.put(name, false);
                    } else if (value.equalsIgnoreCase("true")) {
                        json.put(name, true);
                    } else if (value.equalsIgnoreCase("false")) {
                        json.put(name, false);
                    } else {
                        json.put(name, false);
                    }
                }
            }
        } catch (JSONException e) {
            ErrorTracker.getInstance().getReporter().report(e);
        }

    }

    /**
     * Feeds the Builder's StringReader to the parser; a setInput error is reported, not thrown.
     */
    public final void setInput(XmlPullParser parser) {
        if (this.reader != null) {

            try {
                parser.setInput(this.reader);
            } catch (XmlPullParserException e) {
                e.getMessage();
                ErrorTracker.getInstance().getReporter().report(e);
            }
        } else {

            try {
                parser.setInput(null, this.encoding);
            } catch (XmlPullParserException e) {
                e.getMessage();
                ErrorTracker.getInstance().getReporter().report(e);
            }
        }

    }

    @Override
    public String toString() {
        return this.json != null ? this.json.toString() : null;
    }

    /**
     * Null whenever parsing or conversion failed.
     */
    @Nullable
    public JSONObject getJson() {
        return this.json;
    }

    /**
     * Every collection starts empty and is final but public, so callers fill arrayPaths, the
     * rename maps, types and the ignored sets directly before calling build.
     */
    public static class Builder {
        public final String encoding = "utf-8";
        public final StringReader reader;
        public final HashSet<String> arrayPaths = new HashSet();
        public final HashMap<String, String> attributeNames = new HashMap();
        public final HashMap<String, String> contentNames = new HashMap();
        public final HashMap<String, Class> types = new HashMap();
        public final HashSet<String> ignoredAttributes = new HashSet<String>();
        public final HashSet<String> ignoredElements = new HashSet<String>();

        public Builder(@NonNull String xml) {
            this.reader = new StringReader(xml);
        }


        /**
         * Parsing happens inside the constructor, so build returns an already converted result.
         */
        public XmlToJsonParser build() {
            return new XmlToJsonParser(this);
        }
    }
}
