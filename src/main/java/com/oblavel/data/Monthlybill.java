/*
 * Holds one bill line as strings: tdate, bamount, kamount, ramount, particulars, Amount, type,
 * itemcatname and Billid, plus Tbamount, Tkamount, Tramount, an itemcode and an int total. Values
 * pass through unchanged, so amounts stay text until a caller parses them.
 */
package com.oblavel.data;

public class Monthlybill {
	/**
	 * Billid is public but has no getter or setter here, so callers read and write the field
	 * directly.
	 */
	public String tdate,bamount,kamount,ramount,particulars,Amount,type,Tbamount,Tkamount,Tramount,itemcatname,Billid;
	String itemcode;
	/**
	 * Starts at 0; package code may also write it without setTotal.
	 */
	int total=0;
	
	/**
	 * Sets seven fields to null explicitly; itemcatname, Billid, the T-prefixed fields and
	 * itemcode are null by default as well.
	 */
	public Monthlybill(){
		tdate=null;
		bamount=null;
		kamount=null;
		ramount=null;
		particulars=null;
		Amount=null;
		type=null;
	}
	/**
	 * The eighth argument fills itemcatname, not Billid, which this constructor leaves null.
	 */
	public Monthlybill(String tdate,String bamount,String kamount,String ramount,String particulars,String Amount,String type,String itemcatname ){
		this.tdate=tdate;
		this.bamount=bamount;
		this.kamount=kamount;
		this.ramount=ramount;
		this.particulars=particulars;
		this.Amount=Amount;
		this.type=type;
		this.itemcatname=itemcatname;
	}
	public String getItemcatname() {
		return itemcatname;
	}
	public void setItemcatname(String itemcatname) {
		this.itemcatname = itemcatname;
	}
	public String getTdate() {
		return tdate;
	}
	public void setTdate(String tdate) {
		this.tdate = tdate;
	}
	public String getBamount() {
		return bamount;
	}
	public void setBamount(String bamount) {
		this.bamount = bamount;
	}
	public String getKamount() {
		return kamount;
	}
	public void setKamount(String kamount) {
		this.kamount = kamount;
	}
	public String getRamount() {
		return ramount;
	}
	public void setRamount(String ramount) {
		this.ramount = ramount;
	}
	public String getParticulars() {
		return particulars;
	}
	public void setParticulars(String particulars) {
		this.particulars = particulars;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTbamount() {
		return Tbamount;
	}
	public void setTbamount(String tbamount) {
		Tbamount = tbamount;
	}
	public String getTkamount() {
		return Tkamount;
	}
	public void setTkamount(String tkamount) {
		Tkamount = tkamount;
	}
	public String getTramount() {
		return Tramount;
	}
	public void setTramount(String tramount) {
		Tramount = tramount;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public String getItemcode() {
		return itemcode;
	}
	public void setItemcode(String itemcode) {
		this.itemcode = itemcode;
	}
	
	
}
