// Stand-in for AndroidVideoCache (com.danikula.videocache), not served: headers sent with a url.
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
