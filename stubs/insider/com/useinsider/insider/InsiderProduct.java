// Stand-in for Insider's product: keeps its attributes.
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

public class InsiderProduct {
    public final Map<String, Object> attributes = new HashMap<>();

    public InsiderProduct setCustomAttributeWithString(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
