// Stand-in for the GDT (Tencent) ads SDK (com.qq.e), which no registry serves: called members only.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();
    String getECPMLevel();
}
