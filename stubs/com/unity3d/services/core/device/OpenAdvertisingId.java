// Stand-in for Unity Ads' open advertising id (OAID): no OAID service here, so an id made once per run.
package com.unity3d.services.core.device;

import java.util.UUID;

public class OpenAdvertisingId {
    private static final String ID = UUID.randomUUID().toString();

    public static String getOpenAdvertisingTrackingId() {
        return ID;
    }
}
