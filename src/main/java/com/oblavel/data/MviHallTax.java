package com.oblavel.data;

/**
 * The tax of a movie hall as eclub_getLedgerTax returns it; stored in Mvihalltax.
 */
public class MviHallTax {

    public String Hallid;
    public String tax;
    public String taxDescription;

    public void setHallid(String hallid) {
        Hallid = hallid;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTaxDescription(String taxDescription) {
        this.taxDescription = taxDescription;
    }
}
