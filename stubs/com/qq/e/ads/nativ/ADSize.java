/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the wanted size of an express
 * ad, in dp (AUTO_HEIGHT: as high as its content). */
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * The SDK also defines FULL_WIDTH; this stub does not.
     */
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
