// Small working replacement for the Audience Network library's request parameters: an ordered
// list of name and value pairs that the client in this package sends form-encoded.
package com.facebook.ads.internal.p.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class p {
    final Map<String, String> parameters = new LinkedHashMap<String, String>();

    public void a(String name, String value) {
        parameters.put(name, value);
    }
}
