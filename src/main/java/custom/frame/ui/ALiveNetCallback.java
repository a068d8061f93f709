/*
 * Reports whether a caller is still alive and supplies its Context.
 */
package custom.frame.ui;

import android.content.Context;

public interface ALiveNetCallback {
    boolean isAlive();

    Context currentContext();
}
