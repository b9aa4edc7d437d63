// Part of the navigation stand-in: reads a navigation graph XML resource (navigation, fragment, action, argument, deepLink).
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;
import java.util.Deque;

final class NavInflater {
    private NavInflater() {
    }

    private static String attr(Context context, XmlResourceParser p, String name) {
        for (int i = 0; i < p.getAttributeCount(); i++) {
            if (name.equals(p.getAttributeName(i))) return p.getAttributeValue(i);
        }
        return null;
    }

    private static int ref(XmlResourceParser p, String name) {
        for (int i = 0; i < p.getAttributeCount(); i++) {
            if (name.equals(p.getAttributeName(i))) return p.getAttributeResourceValue(i, 0);
        }
        return 0;
    }

    private static CharSequence label(Context context, XmlResourceParser p) {
        int res = ref(p, "label");
        if (res != 0) return context.getText(res);
        return attr(context, p, "label");
    }

    static NavGraph inflate(Context context, int graphResId) {
        try (XmlResourceParser p = context.getResources().getXml(graphResId)) {
            NavGraph root = null;
            Deque<NavDestination> stack = new ArrayDeque<>();
            int event;
            while ((event = p.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.END_TAG) {
                    String tag = p.getName();
                    if (!"action".equals(tag) && !"argument".equals(tag) && !"deepLink".equals(tag)) stack.pop();
                    continue;
                }
                if (event != XmlPullParser.START_TAG) continue;
                String tag = p.getName();
                NavDestination current = stack.peek();
                switch (tag) {
                    case "action": {
                        NavOptions options = new NavOptions.Builder()
                                .setLaunchSingleTop("true".equals(attr(context, p, "launchSingleTop")))
                                .setPopUpTo(ref(p, "popUpTo") == 0 ? -1 : ref(p, "popUpTo"), "true".equals(attr(context, p, "popUpToInclusive")))
                                .build();
                        current.actions.put(ref(p, "id"), new NavDestination.Action(ref(p, "destination"), options, new Bundle()));
                        break;
                    }
                    case "argument": {
                        String name = attr(context, p, "name");
                        String value = attr(context, p, "defaultValue");
                        if (name != null && value != null) putDefault(current.defaultArguments, name, attr(context, p, "argType"), value);
                        break;
                    }
                    case "deepLink": {
                        String uri = attr(context, p, "uri");
                        if (uri != null) current.deepLinks.add(uri.replace("${applicationId}", context.getPackageName()));
                        break;
                    }
                    default: {
                        NavDestination node = "navigation".equals(tag) ? new NavGraph() : new NavDestination();
                        node.id = ref(p, "id");
                        node.className = attr(context, p, "name");
                        node.label = label(context, p);
                        if (node instanceof NavGraph) ((NavGraph) node).startDestination = ref(p, "startDestination");
                        if (current instanceof NavGraph) ((NavGraph) current).addDestination(node);
                        if (root == null) root = (NavGraph) node;
                        stack.push(node);
                    }
                }
            }
            return root;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + context.getResources().getResourceName(graphResId), e);
        }
    }

    private static void putDefault(Bundle b, String name, String type, String value) {
        if ("@null".equals(value)) {
            b.putString(name, null);
        } else if ("integer".equals(type)) {
            b.putInt(name, Integer.decode(value));
        } else if ("long".equals(type)) {
            b.putLong(name, Long.parseLong(value.replace("L", "")));
        } else if ("boolean".equals(type)) {
            b.putBoolean(name, Boolean.parseBoolean(value));
        } else if ("float".equals(type)) {
            b.putFloat(name, Float.parseFloat(value));
        } else {
            b.putString(name, value);
        }
    }
}
