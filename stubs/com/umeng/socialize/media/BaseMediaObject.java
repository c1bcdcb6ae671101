/* Stand-in for Umeng share (com.umeng.socialize), which is not served: the common part of the things
   a share carries (a thumbnail). */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
