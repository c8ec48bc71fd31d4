/*
 * Holds three strings, Instance, BillDate and BillNumber, each with a getter and setter; nothing
 * is parsed or checked, and all start null.
 */
package com.oblavel.data;

public class MonthlyBillPrint {
	String Instance,BillDate,BillNumber;

	public String getInstance() {
		return Instance;
	}

	public void setInstance(String instance) {
		Instance = instance;
	}

	public String getBillDate() {
		return BillDate;
	}

	public void setBillDate(String billDate) {
		BillDate = billDate;
	}

	public String getBillNumber() {
		return BillNumber;
	}

	public void setBillNumber(String billNumber) {
		BillNumber = billNumber;
	}
	
	
}
