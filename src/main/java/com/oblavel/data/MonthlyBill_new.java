/*
 * Holds one bill line as strings: tdate, bamount, kamount, ramount, particulars, Amount, type and
 * Billid, plus Tbamount, Tkamount, Tramount, an itemcode and an int total. Accessors store and
 * return values unchanged, so amounts stay text and any arithmetic must parse them first.
 */
package com.oblavel.data;

public class MonthlyBill_new {
	/**
	 * These are public, so callers may skip the setters; the T-prefixed three are filled by
	 * neither constructor.
	 */
	public String tdate,bamount,kamount,ramount,particulars,Amount,type,Tbamount,Tkamount,Tramount,Billid;
	String itemcode;
	/**
	 * Starts at 0 and, being package-private, changes through setTotal or direct writes from this
	 * package.
	 */
	int total=0;
	public String getBillid() {
		return Billid;
	}
	public void setBillid(String billid) {
		Billid = billid;
	}
	/**
	 * Leaves every String field null, the unlisted Tbamount, Tkamount, Tramount and itemcode by
	 * Java's default.
	 */
	public MonthlyBill_new(){
		tdate=null;
		bamount=null;
		kamount=null;
		ramount=null;
		particulars=null;
		Amount=null;
		type=null;
		Billid=null;
	}
	/**
	 * Copies eight arguments in order with no null or number check.
	 */
	public MonthlyBill_new(String tdate,String bamount,String kamount,String ramount,String particulars,String Amount,String type,String Billid ){
		this.tdate=tdate;
		this.bamount=bamount;
		this.kamount=kamount;
		this.ramount=ramount;
		this.particulars=particulars;
		this.Amount=Amount;
		this.type=type;
		this.Billid=Billid;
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
