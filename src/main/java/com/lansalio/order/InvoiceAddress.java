/*
 * Holds a purchase order's invoice address and contact fields, loaded from its t_porder row and
 * written back to the same row. The loading constructor fills fields only when exactly one row
 * matches; otherwise, or on error, they stay null and porderID stays 0. Callers change fields
 * through the setters, set userID, which is never loaded from the row, and then call save().
 * save() updates all these columns at once and sends a PO UPDATED message.
 */
package com.lansalio.order;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;
import com.lansalio.esuite.message.Message;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Class InvoiceAddress: invoice and contact details of a purchase order.
 */
public class InvoiceAddress {
    /**
     * save() uses this as its key; it remains 0 unless the constructor found the order, so save()
     * on an unloaded instance targets porder_id 0.
     */
    private long porderID;
    /**
     * This is not read from the order; only setUserID sets it, and save() passes it to the
     * message.
     */
    private long userID;
    private String address;
    private String city;
    private String country;
    private String phone;
    private String postCode;
    private String province;
	private String buyerRemark;
	private String courier;
	private String sellerOrderCode;
	private String firstName;
	private String lastName;
	private String contactPhone;
	private String fax;
	private String email;
	private String company;

    /** Constructor */
    public InvoiceAddress() {
    }

    /** Constructor */
    public InvoiceAddress(long newPorderID) {
        try {
            // The id is a long, so concatenating it adds only digits to the query.
            String strSql = new StringBuffer().append("Select * from t_porder where Porder_id = ").append(newPorderID).toString();
            // 10 and 1 are passed to RsContainEx as given; the check below accepts the result only
            // when exactly one record came back.
            RsContainEx rs = new RsContainEx(strSql, 10, 1);

            if (rs.getActualRecordsNum() == 1) {
                this.porderID = newPorderID;
                this.address = rs.getString("invoice_address");
                this.city = rs.getString("invoice_city");
                this.postCode = rs.getString("invoice_postcode");
                this.country = rs.getString("invoice_country");
                this.province = rs.getString("invoice_province");
                this.phone = rs.getString("invoice_phone");
				
				// These nine columns are read in the same order save() binds them, after the six
				// invoice columns.
				this.buyerRemark = rs.getString("REMARK");
				this.courier = rs.getString("COURIER");
				this.sellerOrderCode = rs.getString("SELLER_ORDER_CODE");
				this.firstName = rs.getString("FIRST_NAME");
				this.lastName  = rs.getString("LAST_NAME");
				this.contactPhone  = rs.getString("PHONE");
				this.fax   = rs.getString("FAX");
				this.email  = rs.getString("EMAIL");
				this.company  = rs.getString("COMPANY");
            }
        } catch (Exception e) {
         	// Failures are printed and swallowed, so the object keeps whatever fields were set
         	// before the error.
         	System.out.println(e.getMessage());
        }
    }

    /**
     * Writes the change into db
     */
    public boolean save() throws Exception {
        // Only the assignment in the catch sets this to false, and that path throws, so a normal
        // return is always true.
        boolean blnSave = true;
    	Connection cn = null;
        PreparedStatement pst = null;
        
        try {
            cn = DbConnectOdbc.getConnection();
            String strSql = "Update t_porder set invoice_address = ?,invoice_city = ?,invoice_PostCode = ?,invoice_Country = ?,"
                      + "invoice_province = ?,invoice_Phone = ?,  REMARK = ?, COURIER=?"
					  + ", SELLER_ORDER_CODE=?, FIRST_NAME=?, LAST_NAME=?, PHONE=?"
					  + ", FAX=?, EMAIL=?, COMPANY=?" 
                      + "  Where porder_id = ?";
            pst = cn.prepareStatement(strSql);
			// Parameters are bound by a running index, so the set calls must stay in the same
			// order as the placeholders: fifteen text columns, then porder_id as parameter 16.
			int i=1;
            pst.setString(i++, this.address);
            pst.setString(i++, this.city);
            pst.setString(i++, this.postCode);
            pst.setString(i++, this.country);
            pst.setString(i++, this.province);
            pst.setString(i++, this.phone);
            pst.setString(i++, this.buyerRemark);
            pst.setString(i++, this.courier);
            pst.setString(i++, this.sellerOrderCode);
            pst.setString(i++, this.firstName);
            pst.setString(i++, this.lastName);
            pst.setString(i++, this.contactPhone);
            pst.setString(i++, this.fax);
            pst.setString(i++, this.email);
            pst.setString(i++, this.company);
            pst.setLong(i++,this.porderID);
            // All listed columns are written at once, so fields that were never loaded or set go
            // back with their current values, possibly null.
            pst.execute();
            pst.close();
            
            // The message is sent only after execute() returns; if sending throws, the catch wraps
            // that failure too, even though the update has already run.
            Message.sendMessage(0L, 0L, "PO UPDATED",
                                new StringBuffer().append("Order ID ").append(this.porderID)
                                                  .append(": order has been updateded").toString(),
                                this.userID, this.porderID, null,
                                2);
        } catch (Exception e) {
			blnSave = false;
            // Any failure, whether in connecting, binding, updating or messaging, is rethrown as
            // EsuiteException with the original message appended directly after the method name.
            throw new EsuiteException(new StringBuffer().append("InvoiceAddress:save").append(e.getMessage()).toString());
        } finally {
        	// The connection is closed here on both paths when it is still open.
        	if (!cn.isClosed()) {
        		cn.close();
        	}
        }
        
		return blnSave;
    }

    /** Gets the address*/
    public String getAddress() {
        return address;
    }

    /** Gets the city*/
    public String getCity() {
        return city;
    }

    /** Get the country*/
    public String getCountry() {
        return this.country;
    }

    /** Gets the ID of the purchase order*/
    public long getInvoiceAddressID() {
        // Returns the purchase order id, since there is no separate address id.
        return this.porderID;
    }

    /** Gets the ID of the user*/
    public long getUserID() {
        return this.userID;
    }

    /** Gets the phone*/
    public String getPhone() {
        return phone;
    }

    /** Gets the post code*/
    public String getPostCode() {
        return postCode;
    }

    /** Gets the province*/
    public String getProvince() {
        return province;
    }
	
	public String getBuyerRemark() {
		return this.buyerRemark;
	}
	
	public String getCourier() {
		return this.courier;
	}
	
	public String getSellerOrderCode() {
		return this.sellerOrderCode;
	}
	
    public String getFirstName() {
        return this.firstName;
    }
	
    public String getLastName() {
        return this.lastName;
    }
	
    public String getContactPhone() {
        return this.contactPhone;
    }
	
    public String getFax() {
        return this.fax;
    }
	
    public String getEmail() {
        return this.email;
    }
	
    public String getCompany() {
        return this.company;
    }
	
    /** Sets the address*/
    public void setAddress(String newAddress) {
        this.address = newAddress;
    }

    /** Sets the city*/
    public void setCity(String newCity) {
        this.city = newCity;
    }

    /** Sets the country*/
    public void setCountry(String newCountry) {
        this.country = newCountry;
    }

    /** Sets the phone*/
    public void setPhone(String newPhone) {
        this.phone = newPhone;
    }

    /** Sets the post code*/
    public void setPostCode(String newPostCode) {
        this.postCode = newPostCode;
    }

    /** Sets the province*/
    public void setProvince(String newProvince) {
        this.province = newProvince;
    }

    public void setBuyerRemark(String in) {
		this.buyerRemark=in;
    }
    public void setCourier(String in) {
		this.courier=in;
    }
    public void setSellerOrderCode(String in) {
		this.sellerOrderCode=in;
    }
    public void setFirstName(String in) {
		this.firstName=in;
    }
    public void setLastName(String in) {
		this.lastName=in;
    }
    public void setContactPhone(String in) {
		this.contactPhone=in;
    }
    public void setFax(String in) {
		this.fax=in;
    }
    public void setEmail(String in) {
		this.email=in;
    }
    public void setCompany(String in) {
		this.company=in;
    }
	
    public void setUserID(long in) {
		this.userID=in;
    }
}
