/* Stand-in for Umeng share (com.umeng.socialize), which is not served: what a share carries. */
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    /** The page or image to share. */
    public BaseMediaObject mMedia;
    /** Plain text to share. */
    public String mText;
}
