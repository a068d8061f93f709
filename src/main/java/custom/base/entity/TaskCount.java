/*
 * Serializable set of five task counts held as strings, with getters and setters and no derived
 * values.
 */
package custom.base.entity;

import java.io.Serializable;

public class TaskCount implements Serializable{
	private static final long serialVersionUID = -1131137277888216911L;
	/**
	 * Only this count is private; the other four are package-private, so same-package code can
	 * also reach them directly.
	 */
	private String countAll;
	String countToday;
	String countTodo;
	String countOutOfDate;
	String countFinished;

	/**
	 * Static access to the fixed version id.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getCountAll() {
		return countAll;
	}
	public void setCountAll(String countAll) {
		this.countAll = countAll;
	}
	public String getCountToday() {
		return countToday;
	}
	public void setCountToday(String countToday) {
		this.countToday = countToday;
	}
	public String getCountTodo() {
		return countTodo;
	}
	public void setCountTodo(String countTodo) {
		this.countTodo = countTodo;
	}
	public String getCountOutOfDate() {
		return countOutOfDate;
	}
	public void setCountOutOfDate(String countOutOfDate) {
		this.countOutOfDate = countOutOfDate;
	}
	public String getCountFinished() {
		return countFinished;
	}
	public void setCountFinished(String countFinished) {
		this.countFinished = countFinished;
	}

}
