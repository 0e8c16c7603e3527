// Stand-in for Unity Ads' device facts: rooted when a file named su lies in a folder of the PATH.
package com.unity3d.services.core.device;

import java.io.File;

public class Device {
    public static boolean isRooted() {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, "su").exists()) return true;
        }
        return false;
    }
}
