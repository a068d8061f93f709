/*
 * Receives a boolean user status when it changes, or a throwable on error.
 */
package net.torsania.crm.utils.auth.callback;

public interface OnUserStatusChangeListener {
    void onStatusChange(boolean userStatus);

    void onError(Throwable throwable);
}
