// Stand-in for Unity Ads' advertising id: no ad-id service here, so an id made once per run.
package com.unity3d.services.core.device;

import java.util.UUID;

public class AdvertisingId {
    private static final String ID = UUID.randomUUID().toString();

    public static String getAdvertisingTrackingId() {
        return ID;
    }
}
