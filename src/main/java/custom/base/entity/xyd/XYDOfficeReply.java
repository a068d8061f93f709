/*
 * Serializable holder for one reply record, made of nine String fields, each with a plain getter
 * and setter, plus a toString that prints every field as name='value'. Values are stored exactly
 * as given, with no checks or conversion, so fields such as click, is_click, is_step and created
 * stay as text.
 */
package custom.base.entity.xyd;

import java.io.Serializable;

public class XYDOfficeReply implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after the class changes.
	 * Changing it makes data serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 7219655879074976612L;
	
	
	private String id;
	private String content;
	private String oppclick;
	private String click;
	private String userId;
	private String is_click;
	private String is_step;
	private String name;
	/**
	 * Kept as raw text, so no date format is enforced here.
	 */
	private String created;
	
	
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOppclick() {
		return oppclick;
	}

	public void setOppclick(String oppclick) {
		this.oppclick = oppclick;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getIs_click() {
		return is_click;
	}

	public void setIs_click(String is_click) {
		this.is_click = is_click;
	}

	public String getIs_step() {
		return is_step;
	}

	public void setIs_step(String is_step) {
		this.is_step = is_step;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	@Override
	public String toString() {
		// A null field prints as 'null' inside the quotes, because string concatenation turns null
		// into the text null.
		return "XYDOfficeReply{" +
				"id='" + id + '\'' +
				", content='" + content + '\'' +
				", oppclick='" + oppclick + '\'' +
				", click='" + click + '\'' +
				", userId='" + userId + '\'' +
				", is_click='" + is_click + '\'' +
				", is_step='" + is_step + '\'' +
				", name='" + name + '\'' +
				", created='" + created + '\'' +
				'}';
	}
}
