package ren.yale.android.cachewebviewlib;

/** Stand-in for the web cache library's CacheType (not served): FORCE serves a cached copy without asking the network. */
public enum CacheType {
    NORMAL, FORCE
}
