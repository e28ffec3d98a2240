/*
 * Holds one row of the t_seller table in memory and moves it between the object and the database.
 * The id constructor fills the fields from the row with that Seller_ID. The setters change the
 * fields, and save() then writes them back: it inserts a row with a fresh sequence id when
 * sellerID is 0 and updates the row with that id otherwise. The static deleteBySellerID removes a
 * seller and the T_USER rows whose CORP_ID equals its id. Every database step opens its own
 * connection and closes it before returning.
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
import java.sql.PreparedStatement;

public class Seller
{
    private String sellerName;
    private String sellerFullName;
    private String sellerCode;
    private String sellerShortName;
    private String sellerAddress;
    private String sellerCountry;
    private String sellerProvince;
    private String sellerCity;
    private String sellerZip;
    private String sellerEmail;
    private String phone;
    private String sellerBank;
    private String bankAccount;
    private String taxCode;
    /**
     * Written through new BigDecimal(taxRate), which widens the float to double and keeps that
     * exact binary value, so a rate such as 0.17f reaches the column with extra trailing digits
     * rather than as 0.17.
     */
    private float  taxRate;
    private String contact;
    /**
     * Read from and written to the Operation column.
     */
    private String operationScop;
    private String remark;
    /**
     * Zero means the seller has no row yet: save() inserts when it is 0 and updates the row with
     * this id otherwise.
     */
    private long  sellerID;
    private String shipAddress;
    private String shipCity;
    private String shipZip;
    private String shipCountry;
    private String shipProvince;
    private String shipPhone;
    /**
     * The inventory fields read and write the Invoice_* columns of t_seller.
     */
    private String inventoryAddress;
    private String inventoryCity;
    private String inventoryZip;
    private String inventoryCountry;
    private String inventoryProvince;
    private String inventoryPhone;
    /**
     * Starts at 1, so a seller inserted without setBuyerID gets buyer_id 1;
     * SellerAction.searchByBuyer always lists buyer_id 1 rows.
     */
    private long   buyerID = 1;
    private String fax;
    /**
     * Kept as text; save() parses it into a float and writes 0 when it is null or not a number.
     */
    private String inCome;
    /**
     * New sellers default to "Y"; loading overwrites it with Valid_status.
     */
    private String valid = "Y";
    private String URL;

    /**
     * Leaves the defaults in place: sellerID 0, buyerID 1, valid "Y" and every other field null or
     * 0. Fill the fields with the setters before save(), which will insert.
     */
    public Seller()
    {
    }

    /**
     * Fills the fields only when the query yields exactly one record. With zero matches the object
     * keeps the empty constructor's defaults, sellerID included, so a later save() would insert a
     * new row.
     */
    public Seller( long newSellerID )
    {
        try
        {
            // The id is a long, so the concatenated text is always a plain number.
            String strSql = "Select * from T_Seller Where Seller_ID=" + newSellerID;
            RsContainEx rs = new RsContainEx(strSql,10,1);

            if( rs.getActualRecordsNum() == 1 )
            {
                // sellerID is set first, so if a later column read throws, the object already
                // carries the id and a save() would update that row with the partly loaded values.
                sellerID    = newSellerID;
                sellerName = rs.getString("Seller_name");
                sellerFullName = rs.getString("FULL_NAME");
                sellerCode = rs.getString("Seller_Code");
                sellerShortName = rs.getString("Short_Name");
                sellerAddress = rs.getString("Address");
                sellerCountry = rs.getString("Country");
                sellerProvince = rs.getString("Province");
                sellerCity = rs.getString("City");
                sellerZip = rs.getString("PostCode");
                sellerEmail = rs.getString("Email");
                phone = rs.getString("Phone");
                sellerBank = rs.getString("Bank");
                bankAccount = rs.getString("Bank_Account");
                taxCode = rs.getString("Tax_No");
                taxRate = rs.getFloat("Tax_Rate");
                contact = rs.getString("Contact");
                operationScop = rs.getString("Operation");
                remark = rs.getString("Remark");
                fax = rs.getString("FAX");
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
                valid = rs.getString("Valid_status");
                buyerID = rs.getLong("buyer_id");
                URL = rs.getString("URL");
            }
        }
        catch ( Exception e )
        {
            // Any failure, including a connection or SQL error, is only printed and the
            // constructor never throws. getSellerID() still returns 0 if the failure came before
            // any field was set.
            System.out.println("Seller:Seller" + e.getMessage());
        }
    }

    /**
     * Runs two deletes in order on one connection: first the T_USER rows whose CORP_ID equals the
     * id, then the t_seller row. Zero matching rows is not an error. It returns true whenever it
     * returns at all; a failure is rethrown as an EsuiteException carrying only the original
     * message. Whether the first delete persists after the second fails depends on the
     * connection's commit mode, which is not set here.
     */
    public static boolean deleteBySellerID( long newSellerID ) throws Exception
    {
        boolean blnSave = true;
        Connection cn = null;
        PreparedStatement pst = null ;
        try
        {
            cn = DbConnectOdbc.getConnection();
            String strSql = null;
            strSql = "Delete from T_USER Where CORP_ID=" + newSellerID;
            pst = cn.prepareStatement(strSql);
            pst.execute();
            pst.close();

            strSql = "Delete from t_seller Where seller_id=" + newSellerID;
            pst = cn.prepareStatement(strSql);
            pst.execute();
            pst.close();
        }
        catch(Exception e)
        {
            blnSave = false;
            throw new EsuiteException(e.getMessage());
        }
        finally
        {
            // Runs on success and failure alike, so the connection from DbConnectOdbc is released
            // either way.
            if ( !cn.isClosed()) cn.close();
        }
        return blnSave;
    }

    /**
     * Returns true when the statement runs. A failure is rethrown as an EsuiteException with the
     * original message, and the connection is closed in finally.
     */
    public boolean save() throws Exception
    {
        boolean blnSave = true;
        Connection cn = null;
        PreparedStatement pst = null ;
        try
        {
            cn = DbConnectOdbc.getConnection();
            String strSql = null;

            if ( this.sellerID == 0)
            {
                // The key is taken from SequenceID before the insert, so the object learns its id
                // without re-reading the row.
                long lngSellerID = SequenceID.getNextVal1("t_seller.seller_id");
                // userid is fixed at 0 in the SQL text. The 36 placeholders are bound in the exact
                // order of the columns after it, buyer_id through FULL_NAME.
                strSql = "insert into t_seller(userid,buyer_id,Seller_ID,Seller_NAME,Seller_CODE,SHORT_NAME,ADDRESS,COUNTRY,PROVINCE, CITY, POSTCODE,EMAIL,PHONE, BANK, BANK_ACCOUNT, TAX_NO, TAX_RATE, CONTACT, OPERATION, REMARK, YEAR_INCOME, SHIP_ADDRESS, SHIP_CITY, SHIP_POSTCODE, SHIP_COUNTRY, SHIP_PROVINCE, SHIP_PHONE, INVOICE_ADDRESS, INVOICE_CITY, INVOICE_POSTCODE, INVOICE_COUNTRY, INVOICE_PROVINCE, INVOICE_PHONE,Fax,valid_status,URL, FULL_NAME) values(0,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                pst = cn.prepareStatement(strSql);
                // i advances once per bind, so adding or removing a column means placing its
                // setter at the matching position; after the last bind i is 37.
                int i=1;
                // The long ids pass through double before becoming BigDecimal, so they bind as
                // exact whole numbers only while they fit the 53-bit double mantissa.
                pst.setBigDecimal(i++, new BigDecimal((double)buyerID));
                pst.setBigDecimal(i++, new BigDecimal((double)lngSellerID));
                pst.setString(i++, sellerName);
                pst.setString(i++, sellerCode);
                pst.setString(i++, sellerShortName );
                pst.setString(i++, sellerAddress );
                pst.setString(i++, sellerCountry );
                pst.setString(i++, sellerProvince );
                pst.setString(i++, sellerCity );
                pst.setString(i++, sellerZip );
                pst.setString(i++, sellerEmail );
                pst.setString(i++, phone );
                pst.setString(i++, sellerBank );
                pst.setString(i++, bankAccount );
                pst.setString(i++, taxCode );
                pst.setBigDecimal(i++,new BigDecimal(this.taxRate) );
                pst.setString(i++, contact );
                pst.setString(i++, operationScop);
                pst.setString(i++, remark);
                // Income falls back to 0 when inCome is null (NullPointerException) or not a
                // number (NumberFormatException). For example, "1500.5" binds 1500.5 and "n/a"
                // binds 0.
                float icm = 00f;
                try
                {
                    icm = Float.parseFloat(inCome);
                }
                catch(Exception e){}
                pst.setFloat(i++,icm);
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
                pst.setString(i++, this.fax);
                pst.setString(i++, valid);
                pst.setString(i++, URL);
                pst.setString(i++, this.sellerFullName);
                pst.execute();
                pst.close();

                // Set only after execute succeeds, so a failed insert leaves sellerID at 0 and the
                // next save() tries an insert again with a fresh sequence value.
                this.sellerID = lngSellerID;
            }
            else
            {
                // Rewrites 34 columns from the fields but never buyer_id or userid, so setBuyerID
                // has no effect on a row that already exists.
                strSql = "Update t_seller set Seller_Name=?,Seller_Code=?,Short_Name=?,Address=?,Country=?,Province=?,City=?,PostCode=?,Email=?,Phone=?,Bank=?,Bank_Account=?,tax_no=?,tax_rate=?,contact=?,operation=?,remark=?,year_income=?,ship_address=?,ship_city=?,ship_PostCode=?,ship_country=?,ship_province=?,ship_phone=?,invoice_address=?,invoice_city=?,invoice_postCode=?,invoice_country=?,invoice_province=?,invoice_phone=?,fax=?,valid_status=?,URL=?,FULL_NAME=? where Seller_ID=" + this.sellerID;
                pst = cn.prepareStatement( strSql );

                // Binding starts at Seller_Name because buyer_id and Seller_ID are not
                // placeholders here, and the order must follow the SET list.
                int i=1;
                pst.setString(i++, sellerName);
                pst.setString(i++, sellerCode);
                pst.setString(i++, sellerShortName );
                pst.setString(i++, sellerAddress );
                pst.setString(i++, sellerCountry );
                pst.setString(i++, sellerProvince );
                pst.setString(i++, sellerCity );
                pst.setString(i++, sellerZip );
                pst.setString(i++, sellerEmail );
                pst.setString(i++, phone );
                pst.setString(i++, sellerBank );
                pst.setString(i++, bankAccount );
                pst.setString(i++, taxCode );
                pst.setBigDecimal(i++,new BigDecimal(this.taxRate) );
                pst.setString(i++, contact );
                pst.setString(i++, operationScop);
                pst.setString(i++, remark);
                // Same parse rule as the insert: null or unparsable income is stored as 0.
                float icm = 00f;
                try
                {
                    icm = Float.parseFloat(inCome);
                }
                catch(Exception e){}
                pst.setFloat(i++,icm);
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
                pst.setString(i++, this.fax);
                pst.setString(i++, valid);
                pst.setString(i++, URL);
                pst.setString(i++, this.sellerFullName);
                pst.execute();
                pst.close();
            }
        }
        catch(Exception e)
        {
            blnSave = false;
            throw new EsuiteException(e.getMessage());
        }
        finally
        {
            if ( !cn.isClosed()) cn.close();
        }
        return blnSave;
    }

    /**
     * Builds a Message from the sender id to the receiver id, using the text as both comment and
     * title, and hands it to AboutMSG.send. Returns true whenever send returns without throwing.
     */
    private boolean sendMessage( long newSourceID,long newDircID, String newMessage ) throws Exception
    {
        Message msg = new Message();
        msg.setSendID(newSourceID);
        msg.setReceiveID(newDircID);
        msg.setSendComment(newMessage);
        msg.setTitle(newMessage);
        AboutMSG.send(msg);
        return true;
    }

    /**
     * 1 for a new seller unless setBuyerID was called; the stored buyer_id after loading.
     */
    public long getBuyerID()
    {
        return this.buyerID;
    }

    public String getFax()
    {
        return this.fax;
    }

    /**
     * "Y" for a new seller; otherwise the loaded or set Valid_status text.
     */
    public String getValid()
    {
        return this.valid;
    }

    public String getBankAccount()
    {
        return this.bankAccount;
    }

    public String getSellerAddress()
    {
        return this.sellerAddress;
    }

    public String getSellerBank()
    {
        return this.sellerBank;
    }

    public String getSellerCity()
    {
        return this.sellerCity;
    }

    public String getSellerCode()
    {
        return this.sellerCode;
    }

    public String getSellerCountry()
    {
        return this.sellerCountry;
    }

    public String getSellerEmail()
    {
        return this.sellerEmail;
    }

    /**
     * 0 until the seller is loaded, inserted or given an id with setSellerID.
     */
    public long getSellerID()
    {
        return this.sellerID;
    }

    public String getSellerName()
    {
        return this.sellerName;
    }
    public String getSellerFullName()
    {
        return this.sellerFullName;
    }

    public String getSellerProvince()
    {
        return this.sellerProvince;
    }

    public String getSellerShortName()
    {
        return this.sellerShortName;
    }

    public String getSellerZip()
    {
        return this.sellerZip;
    }

    public String getContact()
    {
        return this.contact;
    }

    /**
     * Returns the raw text as set or loaded, which need not be numeric even though save() stores a
     * number.
     */
    public String getInCome()
    {
        return this.inCome;
    }

    /**
     * Backed by the Invoice_address column.
     */
    public String getInventoryAddress()
    {
        return this.inventoryAddress;
    }

    public String getInventoryCity()
    {
        return this.inventoryCity;
    }

    public String getInventoryCountry()
    {
        return this.inventoryCountry;
    }

    public String getInventoryPhone()
    {
        return this.inventoryPhone;
    }

    public String getInventoryProvince()
    {
        return this.inventoryProvince;
    }

    public String getInventoryZip()
    {
        return this.inventoryZip;
    }

    public String getOperationScop()
    {
        return this.operationScop;
    }

    public String getPhone()
    {
    return this.phone;
  }

  public String getRemark()
  {
    return this.remark;
  }

  public String getShipAddress()
  {
    return this.shipAddress;
  }

  public String getShipCity()
  {
    return this.shipCity;
  }

  public String getShipCountry()
  {
    return this.shipCountry;
  }

  public String getShipPhone()
  {
    return this.shipPhone;
  }

  public String getShipProvince()
  {
    return this.shipProvince;
  }

  public String getShipZip()
  {
    return this.shipZip;
  }

  public String getTaxCode()
  {
    return this.taxCode;
  }

  /**
   * Loaded with getFloat from Tax_Rate.
   */
  public float getTaxRate()
  {
    return this.taxRate;
  }

  public String getURL()
  {
    return this.URL;
  }

  public void setBankAccount(String newBankAccount)
  {
    this.bankAccount = newBankAccount;
  }

  /**
   * Used only when save() inserts; the update leaves buyer_id unchanged.
   */
  public void setBuyerID(long newBuyerID)
  {
    this.buyerID = newBuyerID;
  }

  public void setContact(String newContact)
  {
    this.contact = newContact;
  }

  public void setFax(String newFax)
  {
    this.fax = newFax;
  }


  /**
   * Any string is accepted here; only save() interprets it, falling back to 0.
   */
  public void setInCome(String newInCome)
  {
    this.inCome = newInCome;
  }

  public void setInventoryAddress(String newInventoryAddress)
  {
    this.inventoryAddress = newInventoryAddress;
  }

  public void setInventoryCity(String newInventoryCity)
  {
    this.inventoryCity = newInventoryCity;
  }

  public void setInventoryCountry(String newInventoryCountry)
  {
    this.inventoryCountry = newInventoryCountry;
  }

  public void setInventoryPhone(String newInventoryPhone)
  {
    this.inventoryPhone = newInventoryPhone;
  }

  public void setInventoryProvince(String newInventoryProvince)
  {
    this.inventoryProvince = newInventoryProvince;
  }

  public void setInventoryZip(String newInventoryZip)
  {
    this.inventoryZip = newInventoryZip;
  }

  public void setOperationScop(String newOperationScop)
  {
    this.operationScop = newOperationScop;
  }

  public void setPhone(String newPhone)
  {
    this.phone = newPhone;
  }

  public void setRemark(String newRemark)
  {
    this.remark = newRemark;
  }

  public void setSellerAddress(String newSellerAddress)
  {
    this.sellerAddress = newSellerAddress;
  }

  public void setSellerBank(String newSellerBank)
  {
    this.sellerBank = newSellerBank;
  }

  public void setSellerCity(String newSellerCity)
  {
    this.sellerCity = newSellerCity;
  }

  public void setSellerCode(String newSellerCode)
  {
    this.sellerCode = newSellerCode;
  }

  public void setSellerCountry(String newSellerCountry)
  {
    this.sellerCountry = newSellerCountry;
  }

  public void setSellerEmail(String newSellerEmail)
  {
    this.sellerEmail = newSellerEmail;
  }

  /**
   * A nonzero id makes save() update the row with that Seller_ID instead of inserting; 0 makes it
   * insert.
   */
  public void setSellerID(long newSellerID)
  {
    this.sellerID = newSellerID;
  }

  public void setSellerName(String newSellerName)
  {
    this.sellerName = newSellerName;
  }
  /**
   * Sets the FULL_NAME column, separate from the Seller_name column that setSellerName controls.
   */
  public void setSellerFullName(String newSellerName)
  {
    this.sellerFullName = newSellerName;
  }

  public void setSellerProvince(String newSellerProvince)
  {
    this.sellerProvince = newSellerProvince;
  }

  public void setSellerShortName(String newSellerShortName)
  {
    this.sellerShortName = newSellerShortName;
  }

  public void setSellerZip(String newSellerZip)
  {
    this.sellerZip = newSellerZip;
  }

  public void setShipAddress(String newShipAddress)
  {
    this.shipAddress = newShipAddress;
  }

  public void setShipCity(String newShipCity)
  {
    this.shipCity = newShipCity;
  }

  public void setShipCountry(String newShipCountry)
  {
    this.shipCountry = newShipCountry;
  }

  public void setShipPhone(String newShipPhone)
  {
    this.shipPhone = newShipPhone;
  }

  public void setShipProvince(String newShipProvince)
  {
    this.shipProvince = newShipProvince;
  }

  public void setShipZip(String newShipZip)
  {
    this.shipZip = newShipZip;
  }

  public void setTaxCode(String newTaxCode)
  {
    this.taxCode = newTaxCode;
  }

  public void setTaxRate(float newTaxRate)
  {
    this.taxRate = newTaxRate;
  }

  /**
   * Stored as given into valid_status on save.
   */
  public void setValid(String newValid)
  {
    this.valid = newValid;
  }

  public void setURL(String newURL)
  {
    this.URL = newURL;
  }

}
