/*
 * Stores min and max limits per integer type id and looks them up by a linear scan that returns
 * the first entry whose id matches.
 */
package com.norvinex.appbooster.jar.tools;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class af_ListTypeLimits extends ArrayList<af_ListTypeLimits.af_TypeLimits> {
	private static final long serialVersionUID = -1581224902385732875L;
	
	final int defaultmax = 99;
	
	public class af_TypeLimits {
		int id;
		int min;
		int max;
		
		public af_TypeLimits(int id,int min,int max){
			this.id = id;
			this.min = min;
			this.max = max;
		}
		
		public int getId(){
			return this.id;
		}
	}
	
	public int getMaxForType(int type){
		for(af_TypeLimits l : this){
			if(l.id == type){
				return l.max;
			}
		}
		// -1 signals that no limit entry exists for the type.
		return -1;
	}
	
	public int getMinForType(int type){
		for(af_TypeLimits l : this){
			if(l.id == type){
				return l.min;
			}
		}
		return -1;
	}

}
