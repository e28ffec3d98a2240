/*
 * Maps one row of the t_buyer table onto plain fields and moves it between memory and the
 * database. The id constructor loads every column for one Buyer_ID through RsContainEx. save()
 * inserts when buyerID is still 0, drawing the id from SequenceID and then messaging every row of
 * t_Seller, and otherwise updates the row keyed by buyerID. deleteByBuyerID removes the T_USER
 * rows whose CORP_ID equals the id before the t_buyer row. Getters and setters only touch the
 * fields, so changes reach the table only when save() runs.
 */
package com.lansalio.sysadmin;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;
import com.lansalio.esuite.message.AboutMSG;
import com.lansalio.esuite.message.Message;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;

public class Buyer {

    private String buyerName;
    private String fullName;
  
    /**
     * Starts as an empty string rather than null, so a new buyer whose code was never set is
     * written with an empty Buyer_Code.
     */
    private String buyerCode = "";
    private String buyerShortName;

    private String buyerAddress;
    private String buyerCountry;

    private String buyerProvince;
    private String buyerCity;

    private String buyerZip;
    private String buyerEmail;

    private String phone;
    private String fax;
    private String buyerBank;
    private String bankAccount;
    private String taxCode; //税号
    /**
     * Held as a float but bound as a BigDecimal in save(), so the decimal digits sent come from
     * the float's binary value.
     */
    private float taxRate;
    
    private String buyerArea; //所在地
    private String contact; //联系人
    private String operationScop; //经营范围
    private String remark;

    /**
     * Kept as text but written to the YEARS column as a whole number; save() sends -1 when this is
     * null or not an integer.
     */
    private String beginTime; //营业年限
    /**
     * Read from log_time as text; save() turns it back into a java.sql.Date, and getRegisterTime
     * returns at most its first 10 characters.
     */
    private String registerTime; //注册时间
    /**
     * Kept as text but written to YEAR_INCOME as a float; save() sends 0 when this is null or not
     * a number.
     */
    private String inCome; //年收入

    /**
     * Zero means the buyer has no row yet: save() takes the insert path and assigns an id only in
     * that case.
     */
    private long buyerID;

    private String shipAddress;

    private String shipCity;
    private String shipZip;
    private String shipCountry;
    private String shipProvince;
    private String shipPhone;

    /**
     * The inventory* fields are read from and written to the invoice_* columns.
     */
    private String inventoryAddress;
    private String inventoryCity;
    private String inventoryZip;
    private String inventoryCountry;
    private String inventoryProvince;
    private String inventoryPhone;
    
    /**
     * New buyers default to "Y" in Valid_Status unless setValid changes it first.
     */
    private String valid = "Y";
    private String creditCardNbr;
    private String creditCardExpire;
    private String creditCardUserCode;
    private String URL;
    private String courier;
    private long salesID;

    /**
     * Leaves buyerID at 0, so the first save() inserts a new row.
     */
    public Buyer() {
    }

    /**
     * Fills the fields only when the query returns exactly one row; with no match the object keeps
     * its defaults, including buyerID 0, so a later save() inserts instead of updating.
     */
    public Buyer(long newBuyerID) {
        try {
            String strSql = "Select * from T_Buyer Where Buyer_ID=" + newBuyerID;
            RsContainEx rs = new RsContainEx(strSql, 10, 1);
            if (rs.getActualRecordsNum() == 1) {
                // buyerID is set before any column is read, so a read that fails partway leaves a
                // non-zero id with only the earlier fields filled, and a later save() would update
                // the row with the rest left null.
                buyerID = newBuyerID;
                buyerName = rs.getString("Name");
                fullName = rs.getString("Full_Name");
                buyerCode = rs.getString("Buyer_Code");
                buyerShortName = rs.getString("Short_Name");

                buyerAddress = rs.getString("Address");
                buyerCountry = rs.getString("Country");
                buyerProvince = rs.getString("Province");
                buyerCity = rs.getString("City");
                buyerZip = rs.getString("PostCode");
                buyerEmail = rs.getString("Email");
                phone = rs.getString("Phone");
                fax = rs.getString("Fax");
                buyerBank = rs.getString("Bank");
                bankAccount = rs.getString("Bank_Account");
                taxCode = rs.getString("Tax_No");
                taxRate = rs.getFloat("Tax_Rate");
                buyerArea = rs.getString("Region");
                contact = rs.getString("Contact");
                operationScop = rs.getString("Operation");
                remark = rs.getString("Remark");
                beginTime = rs.getString("Years");
                registerTime = rs.getString("log_time");
                inCome = rs.getString("year_income");

                shipAddress = rs.getString("Ship_Address");
                shipCity = rs.getString("Ship_City");
                shipZip = rs.getString("Ship_PostCode");
                shipCountry = rs.getString("Ship_Country");
                shipProvince = rs.getString("Ship_Province");
                shipPhone = rs.getString("Ship_Phone");

                inventoryAddress = rs.getString("Invoice_address");
                inventoryCity = rs.getString("Invoice_city");
                inventoryZip = rs.getString("invoice_PostCode");
                inventoryCountry = rs.getString("invoice_country");
                inventoryProvince = rs.getString("invoice_province");
                inventoryPhone = rs.getString("invoice_phone");
                valid = rs.getString("Valid_Status");
                creditCardNbr = rs.getString("Credit_Card");
                creditCardExpire = rs.getString("Credit_Card_Expire");
                creditCardUserCode = rs.getString("Credit_Card_UserCode");
                URL = rs.getString("URL");
                courier = rs.getString("COURIER");
                salesID = rs.getLong("SALES_ID");
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller receives an object in whatever
            // state the load reached and no exception.
            System.out.println("Buyer:Buyer" + e.getMessage());
        }
    }

    /**
     * Deletes the dependent users before the buyer row; a failure in either statement is rethrown
     * as EsuiteException carrying only the message, and the method returns true whenever it does
     * not throw.
     */
    public static boolean deleteByBuyerID(long newBuyerID) throws Exception {
        boolean blnSave = true;
        Connection cn = null;
        PreparedStatement pst = null;
        try {
            cn = DbConnectOdbc.getConnection();
            String strSql = null;

            // T_USER rows are matched on CORP_ID against the buyer id, so every user attached to
            // this buyer goes with it.
            strSql = "Delete from T_USER Where CORP_ID=" + newBuyerID;
            pst = cn.prepareStatement(strSql);
            pst.execute();
            pst.close();

            pst = cn.prepareStatement(strSql);
            strSql = "Delete from t_buyer Where Buyer_id=" + newBuyerID;
            pst = cn.prepareStatement(strSql);
            pst.execute();
            pst.close();

        } catch (Exception e) {
            throw new EsuiteException(e.getMessage());
        } finally {
            // The connection is closed on both the success and the exception path, after the
            // delete statements have run.
            if (!cn.isClosed()) {
                cn.close();
            }
        }
        return blnSave;
    }

    /**
     * Chooses insert or update from buyerID alone; any failure, including bad date text, comes
     * back as EsuiteException with only the message, and true is returned otherwise.
     */
    public boolean save() throws Exception {
        boolean blnSave = true;
        Connection cn = null;
        PreparedStatement pst = null;
        try {
            cn = DbConnectOdbc.getConnection();
            String strSql = null;
            if (buyerID == 0) {
                // The new id is stored on the object before the insert runs, so if the insert
                // fails the object keeps that id and a second save() takes the update path.
                buyerID = SequenceID.getNextVal1("t_buyer.buyer_id");

                // userid is fixed at 0; the 43 placeholders follow the 43 columns after it, so a
                // column added here needs a matching setter call at the same position below.
                strSql = "insert into t_buyer(userid,BUYER_ID,NAME,BUYER_CODE," +
                        "SHORT_NAME,ADDRESS,COUNTRY,PROVINCE, CITY, " +
                        "POSTCODE,EMAIL,PHONE, FAX, BANK, BANK_ACCOUNT, " +
                        "TAX_NO, TAX_RATE, REGION,CONTACT, OPERATION, REMARK, " +
                        "YEARS, LOG_TIME, YEAR_INCOME, SHIP_ADDRESS, SHIP_CITY, " +
                        "SHIP_POSTCODE, SHIP_COUNTRY, SHIP_PROVINCE, SHIP_PHONE, " +
                        "INVOICE_ADDRESS, INVOICE_CITY, INVOICE_POSTCODE, " +
                        "INVOICE_COUNTRY, " +
                        "INVOICE_PROVINCE, INVOICE_PHONE,Valid_status,Credit_Card," +
                        "Credit_Card_Expire,Credit_Card_UserCode,URL, COURIER, SALES_ID, FULL_NAME) values(0," +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                pst = cn.prepareStatement(strSql);
                // Each setter advances i, so parameter positions come only from the order of the
                // calls; BUYER_ID is parameter 1 and FULL_NAME is parameter 43.
                int i = 1;

                pst.setLong(i++, buyerID);
                pst.setString(i++, buyerName);

                pst.setString(i++, buyerCode);
                pst.setString(i++, buyerShortName);
                pst.setString(i++, buyerAddress);
                pst.setString(i++, buyerCountry);
                pst.setString(i++, buyerProvince);
                pst.setString(i++, buyerCity);
                pst.setString(i++, buyerZip);
                pst.setString(i++, buyerEmail);
                pst.setString(i++, phone);
                pst.setString(i++, fax);
                pst.setString(i++, buyerBank);
                pst.setString(i++, bankAccount);
                pst.setString(i++, taxCode);
                pst.setBigDecimal(i++, new BigDecimal(taxRate));

                pst.setString(i++, buyerArea);
                pst.setString(i++, contact);
                pst.setString(i++, operationScop);
                pst.setString(i++, remark);
                // parseInt failures are ignored on purpose, leaving -1: "12" is sent as 12, while
                // null, "" or "12 years" are sent as -1.
                long bt = -1;
                try {
                    bt = Integer.parseInt(beginTime);
                }
                catch (Exception e) {
                }
                pst.setLong(i++, bt);
                // Null or empty text becomes SQL NULL; any other text must be in the
                // year-month-day form Date.valueOf accepts, otherwise IllegalArgumentException
                // ends the save before the insert executes.
                if (registerTime != null && !registerTime.equals(""))
                    pst.setDate(i++, java.sql.Date.valueOf(registerTime));
                else
                    pst.setDate(i++, null);

                // Same pattern as the years value, with 0 as the fallback: "1500.5" is sent as
                // 1500.5, while null or "n/a" is sent as 0.
                float icm = 0;
                try {
                    icm = Float.parseFloat(inCome);
                }
                catch (Exception e) {
                }
                pst.setFloat(i++, icm);

                pst.setString(i++, shipAddress);
                pst.setString(i++, shipCity);
                pst.setString(i++, shipZip);
                pst.setString(i++, shipCountry);
                pst.setString(i++, shipProvince);
                pst.setString(i++, shipPhone);

                pst.setString(i++, inventoryAddress);
                pst.setString(i++, inventoryCity);
                pst.setString(i++, inventoryZip);
                pst.setString(i++, inventoryCountry);
                pst.setString(i++, inventoryProvince);
                pst.setString(i++, inventoryPhone);
                pst.setString(i++, valid);
                pst.setString(i++, creditCardNbr);
                pst.setString(i++, creditCardExpire);
                pst.setString(i++, creditCardUserCode);
                pst.setString(i++, URL);
                pst.setString(i++, courier);
                pst.setLong(i++, salesID);
                pst.setString(i++, fullName);
                pst.execute();
                pst.close();
                // Runs only after the insert succeeds: every seller row receives a welcome message
                // naming the new buyer, sent from source id 1.
                strSql = "Select Seller_ID from t_Seller";
                RsContainEx rs = new RsContainEx(strSql);
                // The do/while body reads a row before next() is first called, so the count check
                // ensures the loop runs only when at least one seller exists.
                if (rs.getActualRecordsNum() != 0) {
                    do {
                        long lngSellerID = rs.getLong("Seller_ID");
                        String strMsg = "Welcome: " + buyerName +
                                "has been added";
                        // A failed send ends the loop and makes save() throw, although the buyer
                        // row has already been inserted.
                        sendMessage(1, lngSellerID, strMsg);
                    }
                    while (rs.next());
                }

            }
            else {
                // The update sets the same columns as the insert except BUYER_ID and userid, so
                // there are 42 placeholders; the row is chosen by the buyerID value concatenated
                // into the WHERE clause.
                strSql =
                        "Update t_buyer set Name=?," +
                        "Buyer_Code=?," +
                        "Short_Name=?," +
                        "Address=?," +
                        "Country=?," +
                        "Province=?," +
                        "City=?," +
                        "PostCode=?," +
                        "Email=?," +
                        "Phone=?," +
                        "Fax=?," +
                        "Bank=?," +
                        "Bank_Account=?," +
                        "tax_no=?," +
                        "tax_rate=?," +
                        "region=?," +
                        "contact=?," +
                        "operation=?," +
                        "remark=?," +
                        "years=?," +
                        "log_time=?," +
                        "year_income=?," +
                        "ship_address=?," +
                        "ship_city=?," +
                        "ship_PostCode=?," +
                        "ship_country=?," +
                        "ship_province=?," +
                        "ship_phone=?," +
                        "invoice_address=?," +
                        "invoice_city=?," +
                        "invoice_postCode=?," +
                        "invoice_country=?," +
                        "invoice_province=?," +
                        "invoice_phone=?," +
                        "valid_status=?," +
                        "credit_card=?," +
                        "credit_card_expire=?," +
                        "credit_card_usercode=?," +
                        "URL=?," +
                        " COURIER=?, SALES_ID=?, FULL_NAME=? where Buyer_ID=" + buyerID;

                pst = cn.prepareStatement(strSql);

                // Parameters must follow the SET list order, Name first and FULL_NAME last; an
                // update that matches no row still completes and save() returns true.
                int i = 1;

                pst.setString(i++, buyerName);
                pst.setString(i++, buyerCode);
                pst.setString(i++, buyerShortName);
                pst.setString(i++, buyerAddress);
                pst.setString(i++, buyerCountry);
                pst.setString(i++, buyerProvince);
                pst.setString(i++, buyerCity);
                pst.setString(i++, buyerZip);
                pst.setString(i++, buyerEmail);
                pst.setString(i++, phone);
                pst.setString(i++, fax);
                pst.setString(i++, buyerBank);
                pst.setString(i++, bankAccount);
                pst.setString(i++, taxCode);
                pst.setBigDecimal(i++, new BigDecimal(taxRate));

                pst.setString(i++, buyerArea);
                pst.setString(i++, contact);
                pst.setString(i++, operationScop);
                pst.setString(i++, remark);
                // Same conversions as the insert path: -1 for a non-integer years value, NULL for
                // an empty register date and 0 for an unparsable income.
                long bt = -1;
                try {
                    bt = Integer.parseInt(beginTime);
                }
                catch (Exception e) {
                }
                pst.setLong(i++, bt);

                if (registerTime != null && !registerTime.equals(""))
                    pst.setDate(i++, java.sql.Date.valueOf(registerTime));
                else
                    pst.setDate(i++, null);

                float icm = 0;
                try {
                    icm = Float.parseFloat(inCome);
                }
                catch (Exception e) {
                }
                pst.setFloat(i++, icm);

                pst.setString(i++, shipAddress);
                pst.setString(i++, shipCity);
                pst.setString(i++, shipZip);
                pst.setString(i++, shipCountry);
                pst.setString(i++, shipProvince);
                pst.setString(i++, shipPhone);

                pst.setString(i++, inventoryAddress);
                pst.setString(i++, inventoryCity);
                pst.setString(i++, inventoryZip);
                pst.setString(i++, inventoryCountry);
                pst.setString(i++, inventoryProvince);
                pst.setString(i++, inventoryPhone);
                
                pst.setString(i++, valid);
                pst.setString(i++, creditCardNbr);
                pst.setString(i++, creditCardExpire);
                pst.setString(i++, creditCardUserCode);
                pst.setString(i++, URL);
                pst.setString(i++, courier);
                pst.setLong(i++, salesID);
                pst.setString(i++, fullName);
                pst.execute();
                pst.close();
            }
        } catch (Exception e) {
            throw new EsuiteException(e.getMessage());
        } finally {
            // Runs on both paths, so the connection is closed even when an insert or update
            // throws.
            if (!cn.isClosed()) {
                cn.close();
            }
        }
        return blnSave;
    }

    /**
     * The text serves as both title and comment of the message; the method returns true or throws
     * whatever AboutMSG.send throws.
     */
    private boolean sendMessage(long newSourceID, long newDircID,
                                String newMessage) throws Exception {
        Message msg = new Message();
        msg.setSendID(newSourceID);
        msg.setReceiveID(newDircID);
        msg.setSendComment(newMessage);
        msg.setTitle(newMessage);
        AboutMSG.send(msg);
        return true;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBuyerArea() {
        return buyerArea;
    }

    public String getBuyerBank() {
        return buyerBank;
    }

    public String getBuyerCity() {
        return buyerCity;
    }

    public String getBuyerCode() {
        return buyerCode;
    }

    public String getBuyerCountry() {
        return buyerCountry;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public long getBuyerID() {
        return buyerID;
    }

    public String getBuyerName() {
      return buyerName;
    }

    public String getBuyerFullName() {
        return fullName;
    }

    public String getBuyerProvince() {
        return buyerProvince;
    }

    public String getBuyerShortName() {
        return buyerShortName;
    }

    public String getBuyerZip() {
        return buyerZip;
    }

    public String getContact() {
        return contact;
    }

    public String getInCome() {
        return inCome;
    }

    public String getInventoryAddress() {
        return inventoryAddress;
    }

    public String getInventoryCity() {
        return inventoryCity;
    }

    public String getInventoryCountry() {
        return inventoryCountry;
    }

    public String getInventoryPhone() {
        return inventoryPhone;
    }

    public String getInventoryProvince() {
        return inventoryProvince;
    }

    public String getInventoryZip() {
        return inventoryZip;
    }

    public String getOperationScop() {
        return operationScop;
    }

    public String getPhone() {
        return phone;
    }

    public String getFax() {
        return fax;
    }

    /**
     * Trims a stored timestamp to its first 10 characters, the date part when the text starts
     * year-month-day; null and shorter text are returned unchanged.
     */
    public String getRegisterTime() {
        if( registerTime != null && registerTime.length()>=10 ){
            return registerTime.substring(0,10);
        }else{
            return registerTime;
        }
    }

    public String getRemark() {
        return remark;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public String getShipCity() {
        return shipCity;
    }

    public String getShipCountry() {
        return shipCountry;
    }

    public String getShipPhone() {
        return shipPhone;
    }

    public String getShipProvince() {
        return shipProvince;
    }

    public String getShipZip() {
        return shipZip;
    }

    public String getTaxCode() {
       return taxCode;
    }

    public float getTaxRate() {
    return taxRate;
    }

    public String getValid() {
        return valid;
    }
    
    public String getCreditCardNbr() {
            return creditCardNbr;
            }

    public String getCreditCardExpire() {
            return creditCardExpire;
            }

    public String getCreditCardUserCode() {
            return creditCardUserCode;
            }

	public String getURL() {
		return URL;
	}

	public String getCourier() {
		return courier;
	}

	public long getSalesID() {
		return salesID;
	}

	public void setBankAccount(String newBankAccount) {
        bankAccount = newBankAccount;
    }

    public void setBeginTime(String newBeginTime) {
        beginTime = newBeginTime;
    }

    public void setBuyerAddress(String newBuyerAddress) {
        buyerAddress = newBuyerAddress;
    }

    public void setBuyerArea(String newBuyerArea) {
        buyerArea = newBuyerArea;
    }

    public void setBuyerBank(String newBuyerBank) {
        buyerBank = newBuyerBank;
    }

    public void setBuyerCity(String newBuyerCity) {
        buyerCity = newBuyerCity;
    }

    public void setBuyerCode(String newBuyerCode) {
        buyerCode = newBuyerCode;
    }

    public void setBuyerCountry(String newBuyerCountry) {
        buyerCountry = newBuyerCountry;
    }

    public void setBuyerEmail(String newBuyerEmail) {
        buyerEmail = newBuyerEmail;
    }

    /**
     * A non-zero id makes the next save() update that row; 0 makes it insert and draw a new id.
     */
    public void setBuyerID(long newBuyerID) {
        buyerID = newBuyerID;
    }

    public void setBuyerName(String newBuyerName) {
    buyerName = newBuyerName;
    }

    public void setBuyerFullName(String newBuyerName) {
        fullName = newBuyerName;
        }

    public void setBuyerProvince(String newBuyerProvince) {
        buyerProvince = newBuyerProvince;
    }

    public void setBuyerShortName(String newBuyerShortName) {
        buyerShortName = newBuyerShortName;
    }

    public void setBuyerZip(String newBuyerZip) {
        buyerZip = newBuyerZip;
    }

    public void setContact(String newContact) {
        contact = newContact;
    }

    public void setInCome(String newInCome) {
        inCome = newInCome;
    }

    public void setInventoryAddress(String newInventoryAddress) {
        inventoryAddress = newInventoryAddress;
    }

    public void setInventoryCity(String newInventoryCity) {
        inventoryCity = newInventoryCity;
    }

    public void setInventoryCountry(String newInventoryCountry) {
        inventoryCountry = newInventoryCountry;
    }

    public void setInventoryPhone(String newInventoryPhone) {
        inventoryPhone = newInventoryPhone;
    }

    public void setInventoryProvince(String newInventoryProvince) {
        inventoryProvince = newInventoryProvince;
    }

    public void setInventoryZip(String newInventoryZip) {
        inventoryZip = newInventoryZip;
    }

    public void setOperationScop(String newOperationScop) {
        operationScop = newOperationScop;
    }

    public void setPhone(String newPhone) {
        phone = newPhone;
    }

    public void setFax(String newFax) {
        fax = newFax;
    }

    public void setRegisterTime(String newRegisterTime) {
        registerTime = newRegisterTime;
    }

    public void setRemark(String newRemark) {
        remark = newRemark;
    }

    public void setShipAddress(String newShipAddress) {
        shipAddress = newShipAddress;
    }

    public void setShipCity(String newShipCity) {
        shipCity = newShipCity;
    }

    public void setShipCountry(String newShipCountry) {
        shipCountry = newShipCountry;
    }

    public void setShipPhone(String newShipPhone) {
        shipPhone = newShipPhone;
    }

    public void setShipProvince(String newShipProvince) {
        shipProvince = newShipProvince;
    }

    public void setShipZip(String newShipZip) {
        shipZip = newShipZip;
    }

    public void setTaxCode(String newTaxCode) {
        taxCode = newTaxCode;
    }

    public void setTaxRate(float newTaxRate) {
        taxRate = newTaxRate;
    }

    public void setValid(String newValid) {
        valid = newValid;
    }
    
    public void setCreditCardNbr(String newCreditCardNbr) {
    	        creditCardNbr = newCreditCardNbr;
    	    }

    	    public void setCreditCardExpire(String newCreditCardExpire) {
    	        creditCardExpire = newCreditCardExpire;
    	    }

    	    public void setCreditCardUserCode(String newCreditCardUserCode) {
    	        creditCardUserCode = newCreditCardUserCode;
    }

	public void setURL(String newURL) {
		URL = newURL;
	}

	public void setCourier(String newCourier) {
		courier = newCourier;
	}

	public void setSalesID(long newSalesID) {
		salesID = newSalesID;
	}

}
