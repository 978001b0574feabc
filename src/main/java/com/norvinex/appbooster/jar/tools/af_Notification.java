/*
 * Holds one notification's display, targeting and scheduling fields. It orders notifications for
 * listing, treats two as equal by id, and lets a freshly fetched copy overwrite a held one through
 * merge.
 */
package com.norvinex.appbooster.jar.tools;

public class af_Notification implements Comparable<af_Notification> {
	public Integer id;
	public String title;
	public String content;
	public int type;
	public String packageName;
	public String iconurl;
	public String smalliconurl;
	public String url;
	public String action;
	public boolean dropToBottom;
    public int priority;

	public Long release_date = null;
	public Long expiration_date = null;
	public String target_appid;
	public boolean read = false;
	public int count;
    public Integer bgcolor;

	public boolean sponsored;
	public String sponsoredLabel;
	public boolean goOut;
	public String moreLabel;
	public String moreImage;
	public int printCount;
	public long lastPrinted;
	public boolean test;
	public int maxRepeatCount;
	public long repeatInterval;
    public String metadata;

	@Override
	public int compareTo(af_Notification another) {
        // Lower priority values sort first. On a tie, the later release_date sorts first: releases
        // 100 and 200 give Long.compare(200, 100) = 1, so the 100 entry goes after the 200 one.
        int pSort = this.priority < another.priority ? -1 : (this.priority > another.priority ? 1 : 0);
        return pSort != 0 ? pSort : Long.compare(another.release_date.longValue(), this.release_date.longValue());
	}

	@Override
	public boolean equals(Object another) {
		Integer otherId = ((af_Notification) another).id;
		// Two notifications are equal when both ids are null or both hold the same value.
		return this.id == otherId || (this.id != null && this.id.equals(otherId));
	}
	
	/**
	 * Copies the other notification's fields over this one but leaves read, printCount and
	 * lastPrinted as they were, so local read and display tracking survive an update.
	 */
	void merge(af_Notification other){
		this.id = other.id;
		this.title = other.title;
		this.content = other.content;
		this.type = other.type;
		this.packageName = other.packageName;
		this.iconurl = other.iconurl;
		this.smalliconurl = other.smalliconurl;
		this.url = other.url;
		this.action = other.action;
		this.release_date = other.release_date;
		this.priority = other.priority;
		this.expiration_date = other.expiration_date;
		this.target_appid = other.target_appid;
		this.dropToBottom = other.dropToBottom;
		this.count = other.count;
        this.bgcolor = other.bgcolor;
        this.sponsored = other.sponsored;
		this.goOut = other.goOut;
		this.moreLabel = other.moreLabel;
		this.moreImage = other.moreImage;
		this.sponsoredLabel = other.sponsoredLabel;
		this.test =other.test;
		this.maxRepeatCount = other.maxRepeatCount;
		this.repeatInterval = other.repeatInterval;
        this.metadata = other.metadata;
	}
}
