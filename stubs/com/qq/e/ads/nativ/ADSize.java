// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width, height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
