/*
 * Key names for entries in Global's in-memory map.
 */
package custom.base.data;

public interface GlobalData {

	/**限时弹框显示是否显示*/
	String HINT_TOKEN_DIALOG_IS_SHOW = "HINT_TOKEN_DIALOG_IS_SHOW";
}
