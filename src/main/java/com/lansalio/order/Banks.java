/*
 * Exposes the rows of t_bank_define as a paged collection. Each getter reads one column of the
 * current row through the inherited mvarRs.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.ZhCollection;

/**
 * Paged list of the defined banks
 */
public class Banks extends ZhCollection {
    /** Constructor */
    public Banks() {
    }

    /** Constructor */
    public Banks(int newPageSize, int newPageNo) {
        // The count query goes with the row query so the inherited init can page over the same
        // table, and newPageSize and newPageNo pass through unchanged.
        String strSql = "Select * from t_bank_define";
        String strSqlCount = "Select count(*) from t_bank_define";
        init(strSql, strSqlCount, newPageSize, newPageNo);
    }

    /** Get the account */
    public String getAccount() {
        // This starts as null, so if getItem throws, the message is printed and null is returned.
        // A null column value gives an empty string instead; the other getters follow the same
        // rule.
        String strRet = null;

        try {
            if (mvarRs.getItem("Account") != null) {
                strRet = String.valueOf(mvarRs.getItem("Account"));
            } else {
                strRet = "";
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return strRet;
    }

    /** Get the code */
    public String getBankCode() {
        String strRet = null;

        try {
            if (mvarRs.getItem("BANK_CODE") != null) {
                strRet = String.valueOf(mvarRs.getItem("BANK_CODE"));
            } else {
                strRet = "";
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return strRet;
    }

    /** Get the name */
    public String getBankName() {
        String strRet = null;

        try {
            if (mvarRs.getItem("Bank_name") != null) {
                strRet = String.valueOf(mvarRs.getItem("Bank_name"));
            } else {
                strRet = "";
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return strRet;
    }

    /** Get the contact */
    public String getContact() {
        String strRet = null;

        try {
            if (mvarRs.getItem("CONTACT") != null) {
                strRet = String.valueOf(mvarRs.getItem("CONTACT"));
            } else {
                strRet = "";
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return strRet;
    }
}
