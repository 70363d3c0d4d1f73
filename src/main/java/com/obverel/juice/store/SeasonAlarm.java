package com.obverel.juice.store;

import java.util.Date;

/**
 * A local alarm before a season show. It is stored as its JSON text, and two alarms are the same
 * when their id and type are, whatever their dates and title.
 */
public class SeasonAlarm {
	/**
	 * Kept as text, as the alarm intents carry and compare it.
	 */
	private String id;
	private String type;
	private String title;
	private boolean freeShow;
	private Date startDate;
	private Date firingDate;

	/**
	 * Leaves every field null and is only reachable by reflection, such as when an alarm is read
	 * back from its JSON text.
	 */
	private SeasonAlarm() {
	}

	public SeasonAlarm(Integer id, String type) {
		// String.valueOf turns a null Integer into the text "null", not into a null id.
		this.id = String.valueOf(id);
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isFreeShow() {
		return freeShow;
	}

	public void setFreeShow(boolean freeShow) {
		this.freeShow = freeShow;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getFiringDate() {
		return firingDate;
	}

	public void setFiringDate(Date firingDate) {
		this.firingDate = firingDate;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SeasonAlarm)) {
			return false;
		}
		SeasonAlarm alarm = (SeasonAlarm) o;

		// id and type must be set by now. Title, dates and freeShow take no part, so alarms with
		// different dates still match.
		return id.equals(alarm.getId()) && type.equals(alarm.getType());
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal alarms hash alike. For example, type
		// "show" with id "7" hashes "show-7".
		return (type + "-" + id).hashCode();
	}
}
