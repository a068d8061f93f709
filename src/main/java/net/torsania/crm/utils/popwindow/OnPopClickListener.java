/*
 * Callback that receives the zero-based index of the tapped popup row.
 */
package net.torsania.crm.utils.popwindow;

public interface OnPopClickListener {
    void onClick(int index);
}
