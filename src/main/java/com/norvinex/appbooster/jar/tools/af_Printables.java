/*
 * Collects af_Printable records, each stamped with its creation time in whole seconds, and keeps
 * at most one record per id.
 */
package com.norvinex.appbooster.jar.tools;

import java.util.ArrayList;
import java.util.List;

public class af_Printables extends ArrayList<af_Printables.af_Printable> {
	private static final long serialVersionUID = -403753232055819256L;
	/**
	 * Ids already added through add(id, event); a repeated id is ignored, so the first event for
	 * that id is kept.
	 */
	List<Integer> ids = new ArrayList<Integer>();
	
	public void add(Integer id, Integer event){
		Boolean contains = false;
		for(Integer i : this.ids){
			if(i.equals(id)){
				contains = true;
				break;
			}
		}
		
		if(!contains){
			super.add(new af_Printable(id, event));
			this.ids.add(id);
		}
	}
	
	public static class af_Printable{
		public Integer id;
		public Long timestamp;
		public Integer event;
		public af_Printable(Integer id, Integer event) {
			this.id = id;
			this.event = event;
			this.timestamp = System.currentTimeMillis()/1000;
		}
	}
}
