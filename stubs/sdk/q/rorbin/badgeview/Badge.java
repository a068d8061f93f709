/*
 * Stand-in for the badgeview library (q.rorbin.badgeview), written from the app's calls: a number
 * badge bound to a target view. Every setter returns the badge, so calls chain.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /** Draws the badge over target. */
    Badge bindTarget(View target);

    /** A positive number shows it, 0 hides the badge, a negative number shows a plain dot. */
    Badge setBadgeNumber(int badgeNumber);

    /** false shows numbers above 99 as "99+". */
    Badge setExactMode(boolean isExactMode);

    Badge setShowShadow(boolean showShadow);

    /** Gravity flags placing the badge in the target, such as Gravity.TOP | Gravity.END. */
    Badge setBadgeGravity(int gravity);

    /** Text size, in dp when isDpValue, otherwise in pixels. */
    Badge setBadgeTextSize(float size, boolean isDpValue);

    /** Distance of the badge from the target's edges at its gravity, in dp when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
