/*
 * Serves WebView requests from the APK's assets by mapping a URL's path to an asset path. In open
 * mode getAssetStream opens that path directly under assetDir. In whitelist mode it opens only
 * paths recorded in assetPaths, which startPreload fills with a breadth-first scan of the asset
 * tree on a background thread. setContext must be called before any lookup or preload, since it
 * supplies the AssetManager and creates the path set. clear stops a running scan and empties the
 * set.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

class AssetWebCache {
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile AssetWebCache instance;

    private Context context;
    private String assetDir = "";
    /**
     * Paths relative to assetDir, written by the scan thread and read by request threads, hence a
     * copy-on-write set.
     */
    private CopyOnWriteArraySet<String> assetPaths;
    /**
     * Checked by the scan loop between queued directories; set by clear and reset by setContext.
     */
    private boolean cancelled = false;
    private boolean whitelistOnly = false;

    public static AssetWebCache getInstance() {
        if (instance == null) {
            synchronized (AssetWebCache.class) {
                if (instance == null) {
                    instance = new AssetWebCache();
                }
            }
        }
        return instance;
    }

    public AssetWebCache setWhitelistOnly(boolean z) {
        whitelistOnly = z;
        return this;
    }

    public AssetWebCache setContext(Context context) {
        this.context = context;
        // Each call starts with an empty set, so a later startPreload scans again from scratch.
        assetPaths = new CopyOnWriteArraySet<String>();
        cancelled = false;
        return this;
    }

    /**
     * Returns the URL's path. When the path starts with the prefix below and is longer than one
     * character, its first character is dropped. A one-character path is returned unchanged, and a
     * malformed URL gives "".
     */
    private String extractPath(String urlstr) {
        String path = "";
        try {
            URL url = new URL(urlstr);
            path = url.getPath();
            if (path.startsWith(com.syvetor.vipgift.d.a(new byte[]{126}, new byte[]{81, 109})))  {
                if (path.length() == 1) {
                    return path;
                } else {
                    path = path.substring(1);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    public InputStream getAssetStream(String url) {
        String path = extractPath(url);
        // An empty path, from a malformed URL or a URL without a path, means no asset lookup.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!whitelistOnly) {
            if (TextUtils.isEmpty(assetDir)) {
                // Open mode tries the path directly; openAssetFile gives null when no such asset
                // exists.
                return openAssetFile(path);
            } else {
                return openAssetFile(assetDir + File.separator + path);
            }
        } else {
            // Local copy so that a concurrent setContext swapping in a new set does not change the
            // set being iterated.
            CopyOnWriteArraySet<String> tempAssetPaths = assetPaths;
            if (tempAssetPaths != null) {
                for (String assetPath : tempAssetPaths) {
                    // Suffix match: a request path "v2/js/app.js" matches a recorded "js/app.js".
                    // When several paths match, the first in insertion order wins.
                    if (path.endsWith(assetPath)) {
                        if (TextUtils.isEmpty(assetDir)) {
                            return openAssetFile(assetPath);
                        } else {
                            return openAssetFile(assetDir + File.separator + assetPath);
                        }
                    }
                }
            }
        }
        return null;
    }

    public AssetWebCache setAssetDir(String str) {
        assetDir = str;
        return this;
    }

    /**
     * Does nothing outside whitelist mode. It starts a scan thread only while the set is empty, so
     * calls after a scan has filled the set do not rescan.
     */
    public AssetWebCache startPreload() {
        if (!whitelistOnly) {
            return this;
        }
        if (assetPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanAssets(assetDir);
                }
            }).start();
        }
        return this;
    }

    public void clear() {
        // cancelled stays true until setContext runs again, so a scan started before then records
        // only the top level before its loop stops.
        cancelled = true;
        CopyOnWriteArraySet<String> tempAssetPaths = assetPaths;
        if (tempAssetPaths != null && tempAssetPaths.size() > 0) {
            assetPaths.clear();
        }
    }

    /**
     * Stores the path relative to assetDir: with assetDir "web", the path "web/js/app.js" becomes
     * "js/app.js". With no assetDir the path is kept as given.
     */
    private void addAssetPath(String str) {
        String assetPath = str;
        String str1 = assetDir + File.separator;
        if (TextUtils.isEmpty(assetDir)) {
        } else {
            int index = assetPath.indexOf(str1);
            if (index >= 0) {
                assetPath = assetPath.substring(index + str1.length());
            }
        }
        assetPaths.add(assetPath);
    }

    /**
     * Breadth-first walk: an entry whose list() is empty counts as a file and is recorded, and any
     * other entry is queued as a directory, so empty directories are recorded too.
     */
    private AssetWebCache scanAssets(String path) {

        try {
            LinkedList<String> q = new LinkedList<String>();

            String[] ff = context.getAssets().list(path);
            for (String f : ff) {
                String absPath = path + File.separator + f;
                if (context.getAssets().list(absPath).length == 0) {
                    addAssetPath(absPath);
                } else {
                    q.add(absPath);
                }
            }

            // Stops early once clear sets cancelled. An IOException anywhere ends the whole scan
            // and keeps the paths found so far.
            while (!q.isEmpty() && !cancelled) {
                path = q.removeFirst();
                ff = context.getAssets().list(path);
                if (ff.length == 0) {
                    addAssetPath(path);
                } else {
                    for (String f : ff) {
                        if (context.getAssets().list(path + File.separator + f).length == 0) {
                            addAssetPath(path + File.separator + f);
                        } else {
                            q.add(path + File.separator + f);
                        }
                    }
                }
            }
        } catch (IOException ioe) {
            // ignore
        }

        return this;
    }

    /**
     * Returns null rather than throwing when the asset is missing, which callers treat as a miss.
     */
    public InputStream openAssetFile(String path) {
        try {
            return context.getAssets().open(path);
        } catch (IOException ioe) {
            return null;
        }
    }

}
