/*
 * Holds one account's ledger row as plain strings: account number, member name and id, ob, debit,
 * credit, adjustment and closing balance. The public fields can be read or written from any
 * package, and the constructor taking every value is the public way to build one; the no-argument
 * constructor and the accessors are package-private, so only classes in com.oblavel.data can use
 * them. Values are stored exactly as given, with no parsing or checks, so amounts stay text and
 * any arithmetic is up to the caller.
 */
package com.oblavel.data;

/**
 * Turns off lint and IDE inspections for the whole class.
 */
@SuppressWarnings("ALL")
public class Debetor {

    public String AccountNo = null;
    public String MemberName = null;
    public String MemberId = null;
    public String ob = null;
    public String Debit = null;
    public String Credit = null;
    public String Adjustment = null;
    public String ClosingBalance = null;

    /**
     * Package-private, so only code in com.oblavel.data can create an empty instance. Every field
     * stays null.
     */
    Debetor() {}
    /**
     * Arguments are assigned in the order given and any of them may be null; since all are
     * Strings, two swapped arguments still compile.
     */
    public Debetor(String AccountNo, String MemberName,  String MemberId,String ob,String Debit,
                   String Credit,String Adjustment,String ClosingBalance) {
        this.AccountNo = AccountNo;
        this.MemberName = MemberName;
        this.MemberId = MemberId;
        this.ob = ob;
        this.Debit = Debit;
        this.Credit = Credit;
        this.Adjustment = Adjustment;
        this.ClosingBalance = ClosingBalance;
    }

    /**
     * Each setter returns the value it just stored, so the call can be used inside an expression.
     */
    String setAccountNo(String accountNo)
    {
        AccountNo = accountNo;
        return AccountNo;
    }
    String setMemberName(String membername)
    {
        MemberName = membername;
        return MemberName;
    }
    String setMemberId(String memberid)
    {
        MemberId = memberid;
        return MemberId;
    }
    String setob(String ob)
    {
        this.ob = ob;
        return this.ob;
    }

    String setDebit(String debi)
    {
        Debit = debi;
        return Debit;
    }

    String setCredit(String credit)
    {
        Credit = credit;
        return Credit;
    }
    String setAdjustment(String adjustment)
    {
        Adjustment = adjustment;
        return Adjustment;
    }
    String setClosingBalance(String closingBalance)
    {
        ClosingBalance= closingBalance;
        return ClosingBalance;
    }

    String getAccountNo(String accountNo)
    {
        return AccountNo;
    }
    String getMemberName(String membername)
    {
        return MemberName;
    }
    String getMemberId(String memberid)
    {
        return MemberId;
    }
    String getob(String ob)
    {
        return this.ob;
    }

    String getDebit(String debi)
    {
        return Debit;
    }

    String getCredit(String credit)
    {
        return Credit;
    }
    String getAdjustment(String adjustment)
    {
        return Adjustment;
    }
    String getClosingBalance(String closingBalance)
    {
        return ClosingBalance;
    }


}
