/*
 * Serializable wrapper for one int count, which reads 0 until set.
 */
package custom.base.entity;

import java.io.Serializable;

public class TigerNum implements Serializable {
	private static final long serialVersionUID = -8031054367294853398L;
	/**
	 * 总未完成项目数（N）
	 */
	private int total;

	/**
	 * Static access to the fixed version id.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
