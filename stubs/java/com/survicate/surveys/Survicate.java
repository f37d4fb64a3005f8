// Stand-in for the Survicate surveys SDK (com.survicate:survicate-sdk, not served). No survey
// definitions reach this process, so events and traits are only recorded: no survey is ever shown and
// the listener is never called.
package com.survicate.surveys;

import com.survicate.surveys.traits.UserTrait;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Survicate {

    private static final List<String> events = new ArrayList<>();
    private static final Map<String, String> traits = new LinkedHashMap<>();
    private static SurvicateEventListener eventListener;

    private Survicate() {
    }

    public static synchronized void invokeEvent(String eventName) {
        events.add(eventName);
    }

    public static synchronized void setUserTraits(List<UserTrait> userTraits) {
        for (UserTrait trait : userTraits) {
            traits.put(trait.key, trait.value);
        }
    }

    public static synchronized void setEventListener(SurvicateEventListener listener) {
        eventListener = listener;
    }

    /** Forgets the user's traits and the events seen. */
    public static synchronized void reset() {
        traits.clear();
        events.clear();
    }
}
