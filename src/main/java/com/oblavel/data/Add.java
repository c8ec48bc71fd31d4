/*
 * Holds two link strings, aLINK and rLINK. Both stay null unless they are set through the
 * two-argument constructor or the setters.
 */
package com.oblavel.data;

public class Add {

	String aLINK=null;
	String rLINK=null;
	/**
	 * Package-private, so code outside this package must use the two-argument constructor.
	 */
	Add(){}
	public Add(String aLINK,String rLINK){
		this.aLINK=aLINK;
		this.rLINK=rLINK;
	}
	public String getaLINK() {
		return aLINK;
	}
	public void setaLINK(String aLINK) {
		this.aLINK = aLINK;
	}
	public String getrLINK() {
		return rLINK;
	}
	public void setrLINK(String rLINK) {
		this.rLINK = rLINK;
	}
}
