// Stand-in for the ad SDK's AdPushManager, which is not served by any registry here. It only lets
// the app's own code run: no ad is fetched or shown.
package net.crazymedia.iad;

import android.content.Context;

public class AdPushManager {
    public static void init(Context context, String appId, String appSecret, boolean test) {
    }
}
