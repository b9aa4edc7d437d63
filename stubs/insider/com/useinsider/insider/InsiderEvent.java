// Stand-in for Insider's event: keeps its name and parameters; build() records it.
package com.useinsider.insider;

import java.util.HashMap;
import java.util.Map;

public class InsiderEvent {
    private final String name;
    private final Map<String, Object> parameters = new HashMap<>();
    private final Insider owner;

    InsiderEvent(Insider owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public InsiderEvent addParameterWithString(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithInt(String key, int value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithDouble(String key, double value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithBoolean(String key, boolean value) {
        parameters.put(key, value);
        return this;
    }

    /**
     * Only appends this event to its owner's events list, where the SDK queues it for sending;
     * building twice records it twice.
     */
    public void build() {
        owner.events.add(this);
    }
}
