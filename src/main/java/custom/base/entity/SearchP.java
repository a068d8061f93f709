/*
 * Serializable result of a search across customers, contacts, proposers, visit records and tasks:
 * each kind has an int total and a list of matching items, plus a list of keywords. Totals are
 * primitives and read 0 when absent while the lists stay null, so callers cannot tell an absent
 * total from a real zero.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

public class SearchP implements Serializable{
	/**
	 * Fixed version id; changing it makes earlier serialized forms fail to read back.
	 */
	private static final long serialVersionUID = -1043538414355613714L;
	/** 客戶总数 */
	int customerTotal;
	/** 联系人总数 */
	int contactsTotal;
	/** 签约人总数 */
	int proposerTotal;
	/** 拜访记录总数 */
	int tracksVisitsTotal;
	/** 任务总数 */
	int tasksTotal;

	/**
	 * Customer matches; no relation between a list's size and its total is checked here.
	 */
	List<CustomerSearch> customerData;
	/** 联系人员 */
	List<ContactsDetail> contactsData;
	/** 任务 */
	List<TaskSearch> tasksData;
	/** 签约人 */
	List<ProposerSearch> proposerData;
	/** 拜访记录 */
	List<VisitsSearch> tracksVisitsData;
	/** 关键字 */
	List<String> words;

	/**
	 * Returns 0 until set, since int fields default to zero.
	 */
	public int getCustomerTotal() {
		return customerTotal;
	}

	public void setCustomerTotal(int customerTotal) {
		this.customerTotal = customerTotal;
	}

	public int getContactsTotal() {
		return contactsTotal;
	}

	public void setContactsTotal(int contactsTotal) {
		this.contactsTotal = contactsTotal;
	}

	public int getProposerTotal() {
		return proposerTotal;
	}

	public void setProposerTotal(int proposerTotal) {
		this.proposerTotal = proposerTotal;
	}

	public int getTracksVisitsTotal() {
		return tracksVisitsTotal;
	}

	public void setTracksVisitsTotal(int tracksVisitsTotal) {
		this.tracksVisitsTotal = tracksVisitsTotal;
	}

	public int getTasksTotal() {
		return tasksTotal;
	}

	public void setTasksTotal(int tasksTotal) {
		this.tasksTotal = tasksTotal;
	}

	public List<CustomerSearch> getCustomerData() {
		return customerData;
	}

	public void setCustomerData(List<CustomerSearch> customerData) {
		this.customerData = customerData;
	}

	/**
	 * Contact matches use ContactsDetail, unlike the other lists' search-specific types.
	 */
	public List<ContactsDetail> getContactsData() {
		return contactsData;
	}

	public void setContactsData(List<ContactsDetail> contactsData) {
		this.contactsData = contactsData;
	}

	public List<TaskSearch> getTasksData() {
		return tasksData;
	}

	public void setTasksData(List<TaskSearch> tasksData) {
		this.tasksData = tasksData;
	}

	public List<ProposerSearch> getProposerData() {
		return proposerData;
	}

	public void setProposerData(List<ProposerSearch> proposerData) {
		this.proposerData = proposerData;
	}

	public List<VisitsSearch> getTracksVisitsData() {
		return tracksVisitsData;
	}

	public void setTracksVisitsData(List<VisitsSearch> tracksVisitsData) {
		this.tracksVisitsData = tracksVisitsData;
	}

	public List<String> getWords() {
		return words;
	}

	public void setWords(List<String> words) {
		this.words = words;
	}

	/**
	 * The contacts total is printed under the label contactTotal; lists print through their
	 * elements' toString.
	 */
	@Override
	public String toString() {
		return "SearchP{" +
				"customerTotal=" + customerTotal +
				", contactTotal=" + contactsTotal +
				", proposerTotal=" + proposerTotal +
				", tracksVisitsTotal=" + tracksVisitsTotal +
				", tasksTotal=" + tasksTotal +
				", customerData=" + customerData +
				", contactsData=" + contactsData +
				", tasksData=" + tasksData +
				", proposerData=" + proposerData +
				", tracksVisitsData=" + tracksVisitsData +
				", words=" + words +
				'}';
	}
}
