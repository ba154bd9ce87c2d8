// Stand-in for AndroidVideoCache (com.danikula.videocache), not served: names a url's cache file.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
