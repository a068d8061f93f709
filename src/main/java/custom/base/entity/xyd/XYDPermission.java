/*
 * Serializable holder for five String fields (manage, ad, red, explain, vote), each with a getter
 * and setter, plus a toString that lists all five. Values are stored as given, with no parsing or
 * validation.
 */
package custom.base.entity.xyd;

import java.io.Serializable;

public class XYDPermission implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across class changes.
	 * Altering it breaks deserialization of data stored earlier.
	 */
	private static final long serialVersionUID = -5179480851678587022L;
	
	private String manage;
	private String ad;
	private String red;
	private String explain;
	private String vote;
	
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getManage() {
		return manage;
	}

	public void setManage(String manage) {
		this.manage = manage;
	}

	public String getAd() {
		return ad;
	}

	public void setAd(String ad) {
		this.ad = ad;
	}

	public String getRed() {
		return red;
	}

	public void setRed(String red) {
		this.red = red;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getVote() {
		return vote;
	}

	public void setVote(String vote) {
		this.vote = vote;
	}

	@Override
	public String toString() {
		return "XYDPermission{" +
				"manage='" + manage + '\'' +
				", ad='" + ad + '\'' +
				", red='" + red + '\'' +
				", explain='" + explain + '\'' +
				", vote='" + vote + '\'' +
				'}';
	}
}
