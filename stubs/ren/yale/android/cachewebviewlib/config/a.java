package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the web cache library's extension config (not served): the file extensions whose responses are kept. */
public class a {
    private final Set<String> extensions = new HashSet<>();

    public a e(String extension) {
        extensions.add(extension.toLowerCase());
        return this;
    }

    public boolean contains(String extension) {
        return extensions.contains(extension.toLowerCase());
    }
}
