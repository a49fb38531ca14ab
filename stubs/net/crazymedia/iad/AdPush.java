// Stand-in for the ad SDK's AdPush, which is not served by any registry here. It only lets the
// app's own code run: no ad icon is shown.
package net.crazymedia.iad;

public class AdPush {
    public static void setPushAdIcon(int iconResId) {
    }
}
