package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.RsContainEx;

/** Buyer class encapsulates information of a buyer corporation. */
public class Buyer {
    private String buyerName;
    private String bankName;
    private String bankAccount;
    private long buyerID;
    private String contact;
    private String phone;
    private String email;

    /** Constructor */
    public Buyer() {
    }

    /** Constructor */
    public Buyer(long newBuyerID) {
        try {
            String strSql = new StringBuffer().append("Select * from T_Buyer Where Buyer_ID=").append(newBuyerID).toString();
            RsContainEx rs = new RsContainEx(strSql, 10, 1);

            if (rs.getActualRecordsNum() == 1) {
                this.buyerID = newBuyerID;
                this.bankAccount = rs.getString("BANK_ACCOUNT");
                this.bankName = rs.getString("Bank");
                this.buyerName = rs.getString("name");
                this.contact = rs.getString("Contact");
                this.phone = rs.getString("Phone");
                this.email = rs.getString("email");
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("Buyer:Buyer").append(e.getMessage()).toString());
        }
    }

    /** Gets the bank account of corporation in string */
    public String getBankAccount() {
        return bankAccount;
    }

    /** Gets the bank name of corporation in string */
    public String getBankName() {
        return bankName;
    }

    /** Gets the ID of the corporation */
    public long getBuyerID() {
        return buyerID;
    }

    /** Gets the name of corporation */
    public String getBuyerName() {
        return buyerName;
    }

    /** Gets the contact of the corporation */
    public String getContact() {
        return contact;
    }

    /** Gets the email address of the corporation */
    public String getEmail() {
        return email;
    }

    /** Gets the phone number of the corporation */
    public String getPhone() {
        return phone;
    }

    /**
     * Sets the BankAccount
     * @param newBankAccount the BankAccount
     */
    public void setBankAccount(String newBankAccount) {
        this.bankAccount = newBankAccount;
    }

    /**
     * Sets the bank name of the corporation
     * @param newBankName the BankName
     */
    public void setBankName(String newBankName) {
        this.bankName = newBankName;
    }

    /**
     * Sets the ID of the corporation
     * @param newBuyerID the BuyerID
     */
    public void setBuyerID(long newBuyerID) {
        this.buyerID = newBuyerID;
    }

    /**
     * Sets the name of the corporation
     * @param newBuyerName the BuyerName
     */
    public void setBuyerName(String newBuyerName) {
        this.buyerName = newBuyerName;
    }

    /**
     * Sets the contact of the corporation
     * @param newContact the Contact
     */
    public void setContact(String newContact) {
        this.contact = newContact;
    }

    /**
     * Sets the email address
     * @param newEmail the Email
     */
    public void setEmail(String newEmail) {
        this.email = newEmail;
    }

    /**
     * Sets the phone number
     * @param newPhone the Phone
     */
    public void setPhone(String newPhone) {
        this.phone = newPhone;
    }
}
