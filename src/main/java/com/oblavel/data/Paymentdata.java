/*
 * Holds one payment record as thirteen package-private strings, from PaymentID, amount, memberid
 * and Accno to paymentstatus, cardtype, response, clubname, Url and err, each with a getter and
 * setter that pass the value through unchanged. Classes in com.oblavel.data may read or write the
 * fields directly; code in other packages must use the accessors.
 */
package com.oblavel.data;

public class Paymentdata {
	/**
	 * Ten fields are set to null explicitly while memberid, Url and err rely on Java's default, so
	 * all thirteen start null either way.
	 */
	String PaymentID=null,amount=null,memberid,Accno=null,createddate=null,description=null,isflagged=null,paymentstatus=null,cardtype=null,response=null,clubname=null,Url,err;

	
	public String getUrl() {
		return Url;
	}


	public void setUrl(String url) {
		Url = url;
	}


	public String getErr() {
		return err;
	}


	public void setErr(String err) {
		this.err = err;
	}


	public String getMemberid() {
		return memberid;
	}


	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}


	public String getPaymentID() {
		return PaymentID;
	}


	public void setPaymentID(String paymentID) {
		PaymentID = paymentID;
	}


	public String getAmount() {
		return amount;
	}


	public void setAmount(String amount) {
		this.amount = amount;
	}


	public String getAccno() {
		return Accno;
	}


	public void setAccno(String accno) {
		Accno = accno;
	}


	public String getCreateddate() {
		return createddate;
	}


	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * isflagged is kept as a string, not a boolean, so callers compare its text.
	 */
	public String getIsflagged() {
		return isflagged;
	}


	public void setIsflagged(String isflagged) {
		this.isflagged = isflagged;
	}


	public String getPaymentstatus() {
		return paymentstatus;
	}


	public void setPaymentstatus(String paymentstatus) {
		this.paymentstatus = paymentstatus;
	}


	public String getCardtype() {
		return cardtype;
	}


	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}


	public String getResponse() {
		return response;
	}


	public void setResponse(String response) {
		this.response = response;
	}


	public String getClubname() {
		return clubname;
	}


	public void setClubname(String clubname) {
		this.clubname = clubname;
	}
}
