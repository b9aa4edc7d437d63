// Part of the navigation stand-in: matches deep-link URI patterns ("scheme://host/{arg}") and pulls out their arguments.
package androidx.navigation;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DeepLinkMatcher {
    private static final Pattern ARG = Pattern.compile("\\{(.+?)\\}");

    private DeepLinkMatcher() {
    }

    static Bundle match(String uriPattern, Uri uri) {
        String base = uriPattern.split("\\?", 2)[0];
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder("^");
        Matcher m = ARG.matcher(base);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(base.substring(last, m.start()))).append("([^/]+?)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(base.substring(last))).append("/?$");
        String target = uri.toString().split("\\?", 2)[0].split("#", 2)[0];
        Matcher um = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(target);
        if (!um.matches()) return null;
        Bundle args = new Bundle();
        for (int i = 0; i < names.size(); i++) args.putString(names.get(i), Uri.decode(um.group(i + 1)));
        // Query values are stored under the URI's own parameter names, and the pattern's query
        // part is ignored. "?q={query}" gives the key "q" here but "query" in Navigation.
        for (String key : uri.getQueryParameterNames()) args.putString(key, uri.getQueryParameter(key));
        return args;
    }
}
