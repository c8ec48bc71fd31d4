/*
 * Mutable record for one bill entry as used by BillingInfoExapndableView: item code, name,
 * quantity, rate, amount and tax as strings, bill number, date and amount, a float total, and an
 * optional list of ItemBilling lines. Values are stored and returned exactly as given, with no
 * parsing or checks. The adapter splits the bill date on "/" and reads the bill amount through the
 * getters.
 */
package com.oblavel.data;

import java.util.ArrayList;

public class BillingParentiitem
{
	public String ItemCode,ItemName,Quantity,Rate,Amount,tax;
	public String billno=null,billdate=null,billamount=null;
	/**
	 * Float total, set only through the constructor or setTotalamount.
	 */
	public float totalamount=0;
	int total=0;
	/**
	 * The list is kept by reference, so later changes to the caller's list show through getItems.
	 */
	ArrayList<ItemBilling> items=null;
	public float getTotalamount() {
		return totalamount;
	}
	public void setTotalamount(float totalamount) {
		this.totalamount = totalamount;
	}
	public ArrayList<ItemBilling> getItems() {
		return items;
	}
	public void setItems(ArrayList<ItemBilling> items) {
		this.items = items;
	}
	/**
	 * Leaves every reference null and the float total 0, the same as a newly declared instance.
	 */
	public BillingParentiitem()
	{
		ItemCode=null;
		ItemName=null;
		Quantity=null;
		Rate=null;
		Amount=null;
		tax=null;
		items=null;	
		billno=null;
		billdate=null;
		billamount=null;
		totalamount=0;
	}
	/**
	 * The bill values come after the item list, in the order number, date, amount, with the float
	 * total last.
	 */
	public BillingParentiitem(String ItemCode,String ItemName,String Quantity,String Rate,String Amount,String tax,ArrayList<ItemBilling> items,String bno,String bdate,String bamount,float tamount)
	{
		
		this.ItemCode=ItemCode;
		this.ItemName=ItemName;
		this.Quantity=Quantity;
		this.Rate=Rate;
		this.Amount=Amount;
		this.tax=tax;
		this.items=items;
		this.billamount=bamount;
		this.billdate=bdate;
		this.billno=bno;
		this.totalamount=tamount;
	}
	public String getItemCode() {
		return ItemCode;
	}

	public void setItemCode(String itemCode) {
		ItemCode = itemCode;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}
	public String getBillno() {
		return billno;
	}
	public void setBillno(String billno) {
		this.billno = billno;
	}
	/**
	 * BillingInfoExapndableView expects at least two "/"-separated parts in this value.
	 */
	public String getBilldate() {
		return billdate;
	}
	public void setBilldate(String billdate) {
		this.billdate = billdate;
	}
	public String getBillamount() {
		return billamount;
	}
	public void setBillamount(String billamount) {
		this.billamount = billamount;
	}
	
}
