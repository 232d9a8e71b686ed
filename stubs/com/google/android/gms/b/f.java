/*
 * Stand-in for the analytics ScreenViewBuilder (shrunk name): builds a screen-view hit.
 */
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public class f {

    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("type", "screenview");
        return hit;
    }
}
