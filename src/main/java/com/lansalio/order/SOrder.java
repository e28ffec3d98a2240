/*
 * Keeps one sales order in memory as a mirror of a t_sorder row, and changes that row and its
 * t_sorder_item lines through JDBC. The key constructor and reLoad fill the fields, the setters
 * edit them, and save writes them all back, while createSO inserts a new row. pay, ship, delOrder
 * and delItem change status codes instead of removing rows, and getItems and calculateSumPrice
 * skip lines whose status is "6". Every database method runs on the shared DBConn when
 * beginTransaction has opened one, leaving commit or rollback to the caller; otherwise it opens
 * its own connection and closes it in a finally block. Most of these methods require bPersistence,
 * which only the key constructor sets.
 */
package com.lansalio.order;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;
import com.lansalio.toolkit.customer.Customer;
import com.lansalio.toolkit.customer.CustomerMaintain;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Numeric fields default to -1 and object fields to null until a load or a setter fills them.
 */
public class SOrder
{	
	//
	// OrderStatus
	//
	public final static String Created   		= "0";
	public final static String Deleted 			= "1";
	public final static String PaymentConfirmed 	= "2";
	public final static String ShipmentConfirmed 	= "3";
	

  /**
   * True once the key constructor has bound the object to an existing row, and cleared again by
   * setSOrderID. reLoad, save, pay, ship, delItem, delOrder, getItems and calculateSumPrice throw
   * "Persistence Not Supported" while it is false, but createSO and insertItem run either way.
   */
  private boolean 			bPersistence = false;
	
  /**
   * Transaction connection with auto-commit off, set by beginTransaction and cleared by
   * commitTransaction or rollbackTransaction. While it is non-null, every database method uses it
   * and leaves it open, so their writes commit or roll back together.
   */
  private Connection  		DBConn  = null;  
  
  /**
   * Primary key of the t_sorder row and the sorder_id of its item lines. createSO inserts it as it
   * stands, so it must be set before that call.
   */
  private long 				SOrderID = -1L; 
  private String 			SOrderCode = null; 
  private long 				CustomID = -1L; 
  private String 			Currency = null; 
  private BigDecimal 			TotCash = null; 
  private BigDecimal 			HabCash = null; 
  private String 			SOrderStatus = null; 
  private Date				CreateDate = null;
  private Date				InvoiceDate = null;
  private Date				PaidDate = null;
  private String				PayCode = null;
  private String				Remark = null;
  private String				ShipWayCode = null;
  private String				CustomTypeCode = null;
  private long				POrderID = -1L;
  private String				CustomerOrderID = null;
  private long				Creator = -1L;
  private long 				Payer = -1L;
  private Date				ShipDate = null;
  private long				Shipper = -1L;
  private long				BuyerID = -1L;
  private long				TaxRate = -1L;
  private String				ShipAddress = null;
  private String				ShipCity = null;
  private String				ShipCountry = null;
  private String				ShipPhone = null;
  private String				ShipPostCode = null;
  private String				ShipProvince = null;
  private String				InvoiceAddress = null;
  private String				InvoiceCity = null;
  private String				InvoiceCountry = null;
  private String				InvoicePhone = null;
  private String				InvoicePostcode = null;
  private String				InvoiceProvince = null;
  private String        CarID = null;
  /**
   * CustomerCode and CustomerName are not t_sorder columns: reLoad fills them from the customer
   * lookup, and neither save nor createSO writes them.
   */
  private String        CustomerCode = null;
  private String        CustomerName = null;
  
  private long          DeliveryDays = -1L;
  
  /**
   * Held only in memory with a default of "1"; no query in this class reads or writes it.
   */
  private String        OperationFlag = "1";
  
  private String        Task = null;
  
  public SOrder() {}
  
  /**
   * Loads the row at once, so construction fails with " Invalid SOrder" when no order has this
   * key, and with the SQL message on a database error.
   */
  public SOrder(long key) throws EsuiteException  //key for SOrderID
  {
    SOrderID = key;
  	bPersistence = true;
  	reLoad();
  }
  
  /**
   * Starts a transaction that later calls on this object share. Pair it with exactly one
   * commitTransaction or rollbackTransaction, either of which closes the connection.
   */
  public void beginTransaction() throws EsuiteException
	{
		try
		{
			DBConn = DatabaseConnection.getConnection();
			DBConn.setAutoCommit(false);
			return;
		}
		catch(SQLException e)
		{
				EsuiteException.logIt(e);
				throw new EsuiteException(e.getMessage());
		}	
	}
	
	/**
	 * Commits and closes the shared connection. Without an open transaction, as after a second
	 * commit, it throws "Transaction Not Paired" instead.
	 */
	public void commitTransaction() throws EsuiteException
	{
		try
		{
			if (DBConn != null && !DBConn.isClosed())
			{
				DBConn.commit();
				DBConn.close();
				DBConn = null;
			}
			else
				throw new EsuiteException ("  Transaction Not Paired");	
			return;
		}
		catch(SQLException e)
		{
				EsuiteException.logIt(e);
				throw new EsuiteException(e.getMessage());
		}	
	}
	
	    
  public Date getCreateDate ()
  {
    return(CreateDate);
  }  

  public long getCreator()
  {
		return (Creator);
	}

	public String getCurrency()
	{
		return (Currency);
	}
  
  public long getCustomID()
  {
		return (CustomID);
	}
  
  public String getCustomTypeCode()
  {
		return (CustomTypeCode);
	}
	
	public BigDecimal getHabCash()
	{
		return (HabCash);
	}
  
  public Date getInvoiceDate()
  {
		return (InvoiceDate);
	}
  
  public Date getPaidDate()
  {
		return (PaidDate);
	}
  
  public String getPayCode()
  {
		return (PayCode);
	}
	
	public long getPayer()
  {
		return (Payer);
	}
	
	public long getPOrderID()
  {
		return (POrderID);
	}
	
	public String getRemark()
  {
		return (Remark);
	}
	
	public String getShipWayCode()
  {
		return (ShipWayCode);
	}
 	
 	public String getSOrderCode()
  {
    return(SOrderCode);
  }  

  public long getSOrderID()
  {
		return (SOrderID);
	}

	public String getSOrderStatus()
	{
		return (SOrderStatus);
	}
	
	public BigDecimal getTotCash()
	{
		return (TotCash);
	}
	
	public void insertItem(SOItem item) throws EsuiteException
	{	
		try
		{		
			Connection dbConn = null;
      ResultSet rs = null;
      PreparedStatement stmt = null;    

    
      try
      {
          // Join the open transaction when there is one; otherwise take a connection of its own,
          // which the finally block below closes. The same choice opens every database method
          // below.
          if (DBConn != null)
				    dbConn = DBConn;
				  else
					  dbConn = DatabaseConnection.getConnection();
          
          // nvl turns the NULL max of an order with no lines into 0, so the first line becomes 1.
          String SQLString1 = "select nvl(max(sorder_lineID), 0)+1 from t_sorder_item where sorder_id = ? ";
          stmt = dbConn.prepareStatement(SQLString1);
          stmt.setLong(1,item.getSOrderID());
          rs = stmt.executeQuery();
       			
					rs.next();
					
					item.setSOrderLineID(rs.getLong(1));
					
					// REQUIRE_DATE takes the database server's current date through sysdate, and
					// every new line starts with LINE_STATUS '0'.
					String SQLString = "insert into t_sorder_item "
										+	" ( sorder_id, sorder_lineID, item_id, so_number, unit_code, price, REQUIRE_DATE, LINE_STATUS)"
										+	" values (?, ?, ?, ?, ?, ?, sysdate, '0') ";
					
					stmt = dbConn.prepareStatement(SQLString);
					
					stmt.setLong(1,item.getSOrderID()); 
					stmt.setLong(2, item.getSOrderLineID());
					stmt.setLong(3, item.getItemID());
					stmt.setLong(4, item.getSONumber());
					stmt.setString(5, item.getUnitCode());
					stmt.setBigDecimal(6, item.getPrice());
					
					
					int num = stmt.executeUpdate();
					stmt.close();
					
					// Anything but exactly one inserted row is reported as " DB Modify Error".
					if(num != 1)
					{
							throw new EsuiteException("  DB Modify Error");
					}
			}

        //should close dbConn
        finally
        {
           // A null DBConn means the connection was taken above for this call alone, so only then
           // is it closed here. A transaction connection stays open for commit or rollback.
           if (DBConn == null && null != dbConn && !dbConn.isClosed())
             dbConn.close();
        }
        
        return;
    }
    
    catch(SQLException e)
    {
      EsuiteException.logIt(e);
      throw new EsuiteException(e.getMessage());
    }
	
	}
	
	/**
	 * Marks the loaded order paid in one update: status PaymentConfirmed, paid_date the server's
	 * current date, and payer the given id. The date is then read back so PaidDate matches the
	 * server clock. SOrderStatus and Payer in memory keep their old values until reLoad.
	 */
	public void pay(long payer) throws EsuiteException
	{
		if(bPersistence)
		{
			try
			{
				Connection dbConn = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;    
    		
	      
	      try
	      {
	          if (DBConn != null)
					    dbConn = DBConn;
					  else
						  dbConn = DatabaseConnection.getConnection();
	          
	          String SQLString = "update t_sorder set sorder_status = ?, paid_date = sysdate, payer = ? where sorder_id = ? ";
						
						stmt = dbConn.prepareStatement(SQLString);
						
						stmt.setString(1, PaymentConfirmed);
						stmt.setLong(2, payer);
						stmt.setLong(3, SOrderID);
						
           	int num = stmt.executeUpdate();
		
						// No updated row means no order has this SOrderID.
						if(num != 1)
						{
								throw new EsuiteException("  DB Modify Error");
						}
						
						SQLString="select paid_date from t_sorder where sorder_id = ?";
						
						stmt = dbConn.prepareStatement(SQLString);
						stmt.setLong(1, SOrderID);
						rs = stmt.executeQuery();
           	// The update above matched exactly one row, so this select finds it; the result of
           	// next() is not checked.
           	rs.next();          
           	PaidDate = rs.getDate("paid_date");
	           	
	          stmt.close();
           	

	        }
	
	        //should close dbConn
	        finally
	        {
	           if (DBConn == null && null != dbConn && !dbConn.isClosed())
	             dbConn.close();
	        }
	        
	        return;
      }
      
      catch(SQLException e)
      {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      } 
		}
		else
		{
			throw new EsuiteException("  Persistence Not Supported");
  	}
	}
	
	/**
	 * Copies every t_sorder column for SOrderID into the fields, replacing any unsaved setter
	 * changes to them. Throws " Invalid SOrder" when no row matches.
	 */
	public void reLoad() throws EsuiteException //reLoad from database server
 	{		    
  	if(bPersistence)
  	{  	
    	try
      {
      	Connection dbConn = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
      
	      try
	      {
	        if (DBConn != null)
			      dbConn = DBConn;
					else
						dbConn = DatabaseConnection.getConnection();
	        
	        String SQLString = "select sorder_code, custom_id, currency, tot_cash, hab_cash, sorder_status, create_date, invoice_date, paid_date,"
										+ " pay_code, remark, ship_way_code, custom_type_code, porder_id, customer_order_id,"
										+ " creator, payer, ship_date, shipper, buyer_id, tax_rate, ship_address, ship_city, ship_postcode,"
										+ " ship_country, ship_province, ship_phone, invoice_address, invoice_city, invoice_postcode, invoice_country,"
										+ " invoice_province, invoice_phone, task, delivery_days, car_id from t_sorder where SORDER_ID = ? ";
					stmt = dbConn.prepareStatement(SQLString);
					
					stmt.setLong(1, SOrderID);

					rs = stmt.executeQuery();
					// This inner finally closes the result set and statement even when " Invalid
					// SOrder" or the customer lookup throws.
					try
					{
							if(rs.next())
							{        
 								ShipAddress = rs.getString("ship_address");
								// ResultSet.getLong returns 0 for SQL NULL, so empty numeric
								// columns load as 0 rather than the -1 default.
								BuyerID = rs.getLong("buyer_id");
								InvoicePhone = rs.getString("invoice_phone");
								InvoiceProvince = rs.getString("invoice_province");
								InvoiceCountry = rs.getString("invoice_country");
								InvoicePostcode = rs.getString("invoice_postcode");
								InvoiceCity = rs.getString("invoice_city");
								InvoiceAddress = rs.getString("invoice_address");
								ShipPhone = rs.getString("ship_phone");
								ShipProvince = rs.getString("ship_province");
								ShipCountry = rs.getString("ship_country");
								ShipPostCode = rs.getString("ship_postcode");
								ShipCity = rs.getString("ship_city");
								TaxRate = rs.getLong("tax_rate");
								SOrderCode = rs.getString("sorder_code");
  							CustomID = rs.getLong("custom_id");
        				Currency = rs.getString("currency");
        				TotCash = rs.getBigDecimal("tot_cash");
							 	HabCash = rs.getBigDecimal("hab_cash"); 
			  				SOrderStatus = rs.getString("sorder_status");
        				CreateDate = rs.getDate("CREATE_DATE");
        				InvoiceDate = rs.getDate("INVOICE_DATE");
        				PaidDate = rs.getDate("PAID_DATE");
        				PayCode = rs.getString("pay_code");
        				Remark = rs.getString("remark");
        				ShipWayCode = rs.getString("SHIP_WAY_CODE");
								CustomTypeCode = rs.getString("CUSTOM_TYPE_CODE");
								POrderID = rs.getLong("PORDER_ID");
								CustomerOrderID = rs.getString("CUSTOMER_ORDER_ID");
								Creator = rs.getLong("CREATOR");
								Payer = rs.getLong("PAYER");
								ShipDate = rs.getDate("SHIP_DATE");
								Shipper = rs.getLong("SHIPPER");
								Task = rs.getString("task");
								DeliveryDays = rs.getLong("delivery_days");
                                                                CarID = rs.getString("car_id");
                                                                
                                                                // CustomerName and CustomerCode come from the
                                                                // Customer that CustomerMaintain, built with
                                                                // BuyerID, returns for CustomID. Both ids must
                                                                // therefore be loaded first, as the lines above do.
                                                                Customer customer = (new CustomerMaintain(BuyerID)).fetchItem(this.CustomID);
                                                                this.CustomerName = customer.getName();
                                                                this.CustomerCode = customer.getCode();
							}
							else 
								throw new EsuiteException(" Invalid SOrder");
						}  
						finally
						{  
							rs.close();
							stmt.close();
						}
	        }
	
					//should close dbConn
	        finally
	        {
	           if (DBConn == null && null != dbConn && !dbConn.isClosed())
	             dbConn.close();
	        }
	        
	        return;
      }
      
      catch(SQLException e)
      {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      }
    }
    else
      throw new EsuiteException("  Persistence Not Supported");
  }
	
	/**
	 * Rolls back and closes the shared connection, undoing every write made on it since
	 * beginTransaction. Without an open transaction it throws "Transaction Not Paired".
	 */
	public void rollbackTransaction() throws EsuiteException
	{
		try
		{
			if (DBConn != null && !DBConn.isClosed())
			{
				DBConn.rollback();
				DBConn.close();
				DBConn = null;
			}
			else
				throw new EsuiteException ("  Transaction Not Paired");	
			return;
		}
		catch(SQLException e)
		{
				EsuiteException.logIt(e);
				throw new EsuiteException(e.getMessage());
		}	
	}
	
  /**
   * Writes all 36 mapped columns from the fields to the row with this SOrderID, so any field never
   * loaded or set replaces its column with the field's default. Load with the key constructor or
   * reLoad before changing fields and saving.
   */
  public void save() throws EsuiteException  //updata SOrder Table
  {
  	if(bPersistence)
  	{
   	 try
      {
      	Connection dbConn = null;
        PreparedStatement stmt = null;
      
      	try
	      {
	        if (DBConn != null)
			      dbConn = DBConn;
					else
						dbConn = DatabaseConnection.getConnection();
	        
	    		String SQLString = "update t_sorder set sorder_code = ? , custom_id = ? , currency = ? , tot_cash = ? , hab_cash = ? , "
										 + "sorder_status = ? , create_date = ? , invoice_date = ? , paid_date = ? , pay_code = ? , "
										 + "remark = ? , ship_way_code = ? , custom_type_code = ? , porder_id = ? , "
										 + "customer_order_id = ? , creator = ? , payer = ? , ship_date = ? , shipper = ? , buyer_id = ? , "
										 + "tax_rate = ? , ship_address = ? , ship_city = ? , ship_postcode = ? , "
										 + "ship_country = ? , ship_province = ? , ship_phone = ? , invoice_address = ? , "
										 + "invoice_city = ? , invoice_postcode = ? , invoice_country = ? , invoice_province = ? , invoice_phone = ?, "
                                                                                 + "task = ?, delivery_days = ?, car_id = ? "
	                 + "where sorder_id = ? ";
								
					stmt = dbConn.prepareStatement(SQLString);
					// Parameter positions follow the placeholders: 1 to 36 are the set clause in
					// its order, and 37 is the where key. Adding a column means renumbering from
					// that point.
					stmt.setString(1,	SOrderCode);
					stmt.setLong(2,	CustomID);
					stmt.setString(3,	Currency);
					stmt.setBigDecimal(4,	TotCash);
					stmt.setBigDecimal(5,	HabCash);
					stmt.setString(6,	SOrderStatus);
					stmt.setDate(7,	CreateDate);
					stmt.setDate(8,	InvoiceDate);
					stmt.setDate(9,	PaidDate);
					stmt.setString(10,	PayCode);
					stmt.setString(11,	Remark);
					stmt.setString(12,	ShipWayCode);
					stmt.setString(13,	CustomTypeCode);
					stmt.setLong(14,	POrderID);
					stmt.setString(15,	CustomerOrderID);
					stmt.setLong(16,	Creator);
					stmt.setLong(17,	Payer);
					stmt.setDate(18,	ShipDate);
					stmt.setLong(19,	Shipper);
					stmt.setLong(20,	BuyerID);
					stmt.setLong(21,	TaxRate);
					stmt.setString(22,	ShipAddress);
					stmt.setString(23,	ShipCity);
					stmt.setString(24,	ShipPostCode);
					stmt.setString(25,	ShipCountry);
					stmt.setString(26,	ShipProvince);
					stmt.setString(27,	ShipPhone);
					stmt.setString(28,	InvoiceAddress);
					stmt.setString(29,	InvoiceCity);
					stmt.setString(30,	InvoicePostcode);
					stmt.setString(31,	InvoiceCountry);
					stmt.setString(32,	InvoiceProvince);
					stmt.setString(33,	InvoicePhone);
					stmt.setString(34,	Task);
					stmt.setLong(35,	DeliveryDays);
                                        stmt.setString(36, CarID);
					
					stmt.setLong(37,	SOrderID);
					
	        int num = stmt.executeUpdate();
	        stmt.close();
	        
					if(num != 1)
					{
							throw new EsuiteException("  DB Modify Error");
					} 
				}
						
        finally  //should close dbConn
        {
           if (DBConn == null && null != dbConn && !dbConn.isClosed())
             dbConn.close();
        }
        
        return;
      }
      
      catch(SQLException e)
      {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      }
    }
    else
      throw new EsuiteException("  Persistence Not Supported");
  }
	
	public void setCreateDate (Date newCreateDate )
  {
    CreateDate = newCreateDate;
    return;
  }  
	
	public void setCreator (long newCreator)
	{
		Creator = newCreator;
  	return;
	} 
	
	public void setCurrency (String newCurrency)
	{
		Currency = newCurrency;
  	return;
	} 
	
	public void setCustomID (long newCustomID)
	{
		CustomID = newCustomID;
  	return;
	} 
	
	public void setCustomTypeCode (String newCustomTypeCode)
	{
		CustomTypeCode = newCustomTypeCode;
  	return;
	} 
	
	public void setHabCash (BigDecimal newHabCash)
	{
		HabCash = newHabCash;
  	return;
	} 
	
	public void setInvoiceDate (Date newInvoiceDate) 
	{
		InvoiceDate = newInvoiceDate;
  	return;
	} 
	
	public void setPaidDate (Date newPaidDate )
	{
		PaidDate = newPaidDate;
  	return;
	} 
	
	public void setPayCode (String newPayCode)
	{
		PayCode = newPayCode;
  	return;
	}
	
	public void setPayer (long newPayer)
	{
		Payer = newPayer;
  	return;
	} 
	
	public void setPOrderID (long newPOrderID)
	{
		POrderID = newPOrderID;
  	return;
	}
	
	public void setRemark (String newRemark)
	{
		Remark = newRemark;
  	return;
	} 
	
	public void setShipWayCode (String newShipWayCode)
	{
		ShipWayCode = newShipWayCode;
  	return;
	}
 	
 	public void setSOrderCode (String newSOrderCode) 
 	{
    SOrderCode = newSOrderCode;
    return;
  }
  
	/**
	 * Points the object at another key and clears bPersistence, so the loaded-order methods throw
	 * until a new SOrder(key) is built. createSO inserts whatever key is set here.
	 */
	public void setSOrderID (long newSOrderID)
	{
		bPersistence = false;
		SOrderID = newSOrderID;
  	return;
	} 

	/**
	 * Takes any string. The status constants above are the codes the other methods write, and save
	 * stores whatever is set here.
	 */
	public void setSOrderStatus (String newSOrderStatus)
	{
		SOrderStatus = newSOrderStatus;
  	return;
	}
	
	/**
	 * calculateSumPrice replaces this value with the sum of the active lines; save writes whatever
	 * is held here.
	 */
	public void setTotCash (BigDecimal newTotCash)
	{
		TotCash = newTotCash;
  	return;
	}
	
	
	/**
	 * Marks the loaded order shipped the way pay marks it paid: status ShipmentConfirmed,
	 * ship_date the server's current date, and shipper the given id. ShipDate is then read back,
	 * while SOrderStatus and Shipper in memory stay as they were.
	 */
	public void ship(long shipper) throws EsuiteException
	{
		if(bPersistence)
		{
			try{
				Connection dbConn = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;    
    		
	      
	      try
	      {
	          if (DBConn != null)
					    dbConn = DBConn;
					  else
						  dbConn = DatabaseConnection.getConnection();
	          
	          String SQLString = "update t_sorder set sorder_status = ?, ship_date = sysdate, shipper = ? where sorder_id = ? ";
						
						stmt = dbConn.prepareStatement(SQLString);
						
						stmt.setString(1, ShipmentConfirmed);
						stmt.setLong(2, shipper);
						stmt.setLong(3, SOrderID);
						
           int num = stmt.executeUpdate();
           

						if(num != 1)
						{
								throw new EsuiteException("  DB Modify Error");
						}
						
						SQLString="select ship_date from t_sorder where sorder_id = ?";
						
						stmt = dbConn.prepareStatement(SQLString);
						stmt.setLong(1, SOrderID);
						rs = stmt.executeQuery();
           
           	rs.next();          
           
           	ShipDate = rs.getDate("ship_date");
	           	
	          stmt.close();
           	

	        }
	
	        //should close dbConn
	        finally
	        {
	           if (DBConn == null && null != dbConn && !dbConn.isClosed())
	             dbConn.close();
	        }
	        
	        return;
      }
      
      catch(SQLException e)
      {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      } 
		}
		else
		{
			throw new EsuiteException("  Persistence Not Supported");
  	}
	}
	
	/**
	 * Deletes a line of this order by setting its LINE_STATUS to "6", the value getItems and
	 * calculateSumPrice leave out; the row itself remains. Throws " DB Modify Error" when the
	 * order has no such line.
	 */
	public void delItem(long LineID) throws EsuiteException
	{
		if(bPersistence)
		{
			try{
				Connection dbConn = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;    
    		
	      try
	      {
	          if (DBConn != null)
					    dbConn = DBConn;
					  else
						  dbConn = DatabaseConnection.getConnection();
	          
	          String SQLString = "update t_sorder_item set LINE_STATUS = ? where sorder_id = ? and SORDER_LINEID = ?";
						stmt = dbConn.prepareStatement(SQLString);
						stmt.setString(1, "6");
						stmt.setLong(2, SOrderID);
						stmt.setLong(3, LineID);
           	int num = stmt.executeUpdate();
           	if(num != 1)
						{
								throw new EsuiteException("  DB Modify Error");
						}
	          stmt.close();
        }
	
	        //should close dbConn
	        finally
	        {
	           if (DBConn == null && null != dbConn && !dbConn.isClosed())
	             dbConn.close();
	        }
	        
	        return;
      }
      
      catch(SQLException e)
      {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      } 
		}
		else
		{
			throw new EsuiteException("  Persistence Not Supported");
  	}
	}
	
	/**
	 * Sets the order status to Deleted, then marks each remaining line "6" through delItem.
	 * getItems and delItem choose their connection the same way, so inside a transaction all these
	 * updates commit together, while outside one each call runs on its own connection.
	 */
	public void delOrder() throws EsuiteException
	{
		if(bPersistence)
		{
			try{
				Connection dbConn = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;    
    		
	      try
	      {
	          if (DBConn != null)
					    dbConn = DBConn;
					  else
						  dbConn = DatabaseConnection.getConnection();
	          
	          String SQLString = "update t_sorder set SORDER_STATUS = ? where sorder_id = ?";
						stmt = dbConn.prepareStatement(SQLString);
						stmt.setString(1, SOrder.Deleted);
						stmt.setLong(2, SOrderID);
           	int num = stmt.executeUpdate();
           	if(num != 1)
						{
								throw new EsuiteException("  DB Modify Error");
						}
						
						// The list is read after the status update and holds only lines not yet
						// marked "6", so lines deleted earlier are not touched again.
						IDContainer items = getItems();
						while (items.hasMoreElements())
    				{	
    					delItem(items.nextElement());
    				}
    				
	          stmt.close();
	          return;
        }
        catch(SQLException e)
        {
          EsuiteException.logIt(e);
          
          if (DBConn == null)
								DBConn.rollback();
        }
	
	        //should close dbConn
	        finally
	        {
	           if (DBConn == null && null != dbConn && !dbConn.isClosed())
	             dbConn.close();
	        }
	        
	        return;
      }
      
      catch(SQLException e)
      {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      } 
		}
		else
		{
			throw new EsuiteException("  Persistence Not Supported");
  	}
	}
	
	public String getInvoiceAddress()
  {
		return (InvoiceAddress);
	}
	
	public String getInvoiceCity()
  {
		return (InvoiceCity);
	}
	
  public String getInvoiceCountry()
  {
		return (InvoiceCountry);
	}
	
	public String getInvoicePhone()
  {
		return (InvoicePhone);
	}
	
	public String getInvoicePostcode()
  {
		return (InvoicePostcode);
	}
	
	public String getInvoiceProvince()
  {
		return (InvoiceProvince);
	}
	
	/**
	 * Hands this order's SOrderID and the line number to the SOItem constructor; no query runs in
	 * this method.
	 */
	public SOItem getItem(long LineID) throws EsuiteException
	{
		return (new SOItem(this.SOrderID, LineID));
	}
	
	/**
	 * Returns the line numbers of this order whose LINE_STATUS is not "6". They come in whatever
	 * order the database yields, since the query has no order by. An order with no such lines
	 * gives an empty container.
	 */
	public IDContainer getItems() throws EsuiteException
	{
		IDContainer items = new IDContainer();
		if(bPersistence)
		{
			try{
				Connection dbConn = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
      			         			
	      try
	      {
	          if (DBConn != null)
					    dbConn = DBConn;
					  else
						  dbConn = DatabaseConnection.getConnection();
	          
	          String SQLString = "select sorder_lineid from t_sorder_item where sorder_id = ? and LINE_STATUS <> ?";
						stmt = dbConn.prepareStatement(SQLString);
						stmt.setLong(1, SOrderID);
						stmt.setString(2, "6");
           	rs = stmt.executeQuery();
           	while(rs.next())
  					{
    					items.add(rs.getLong("sorder_lineid"));
    				}
    				
	          stmt.close();
        }
	
	        //should close dbConn
	        finally
	        {
	           if (DBConn == null && null != dbConn && !dbConn.isClosed())
	             dbConn.close();
	        }
	        
	        return(items);
      }
      
      catch(SQLException e)
      {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      } 
		}
		else
		{
			throw new EsuiteException("  Persistence Not Supported");
  	}   
	}

	public String getShipAddress()
  {
		return (ShipAddress);
	}
	
	public String getShipCity()
  {
		return (ShipCity);
	}
	
	public String getShipCountry()
  {
		return (ShipCountry);
	}
	
	public Date getShipDate()
  {
		return (ShipDate);
	}
	
	public long getShipper()
  {
		return (Shipper);
	}
	
	public String getShipPhone()
  {
		return (ShipPhone);
	}
	
	public String getShipPostCode()
  {
		return (ShipPostCode);
	}
	
 	public String getShipProvince()
  {
		return (ShipProvince);
	}
	
	public long getTaxRate()
  {
		return (TaxRate);
	}
	
	public void setInvoiceAddress(String newInvoiceAddress)
	{
		InvoiceAddress = newInvoiceAddress;
  	return;
	}
	
	public void setInvoiceCity(String newInvoiceCity)
	{
		InvoiceCity = newInvoiceCity;
  	return;
	}
	
  public void setInvoiceCountry(String newInvoiceCountry)
	{
		InvoiceCountry = newInvoiceCountry;
  	return;
	}
	
	public void setInvoicePhone(String newInvoicePhone)
	{
		InvoicePhone = newInvoicePhone;
		return;
	}
	
	public void setInvoicePostcode(String newInvoicePostcode)
	{
		InvoicePostcode = newInvoicePostcode;
  	return;
	}
	
	public void setInvoiceProvince(String newInvoiceProvince)
	{
		InvoiceProvince = newInvoiceProvince;
  	return;
	}
	
	public void setShipAddress (String newShipAddress)
	{
		ShipAddress = newShipAddress;
  	return;
	}
	
	public void setShipCity (String newShipCity)
	{
		ShipCity = newShipCity;
  	return;
	}
	
	public void setShipCountry (String newShipCountry)
	{
		ShipCountry = newShipCountry;
  	return;
	}
	
	public void setShipDate (Date newShipDate)
	{
		ShipDate = newShipDate;
  	return;
	}
	
	public void setShipper (long newShipper)
	{
		Shipper = newShipper;
  	return;
	}
	
	public void setShipPhone (String newShipPhone)
	{
		ShipPhone = newShipPhone;
  	return;
	}
	
	public void setShipPostCode (String newShipPostCode)
	{
		ShipPostCode = newShipPostCode;
  	return;
	}
	
	public void setShipProvince (String newShipProvince)
	{
		ShipProvince = newShipProvince;
  	return;
	}
	
	public void setTaxRate (long newTaxRate)
	{
		TaxRate = newTaxRate;
  	return;
	}

	public long getBuyerID()
  {
		return (BuyerID);
	}
  
  public void setBuyerID (long newBuyerID)
	{
		BuyerID = newBuyerID;
  	return;
	}	
	
	/**
	 * Sums price times SO_NUMBER over lines not marked "6", stores the sum in tot_cash and
	 * TotCash, and returns it. Lines priced 2.50 with quantity 4 and 10.00 with quantity 1 give
	 * 10.00 + 10.00 = 20.00. With no active lines the sum stays 0 and tot_cash becomes 0.
	 */
	public BigDecimal calculateSumPrice() throws EsuiteException
	{
		BigDecimal sum = new BigDecimal(0);
		BigDecimal sumPrice = null;
		if (bPersistence)
      {
        try
        {
            Connection dbConn = null;
            ResultSet rs = null;
            PreparedStatement stmt = null;
            
            try
            {
              if (DBConn != null)
				        dbConn = DBConn;
						  else
							  dbConn = DatabaseConnection.getConnection();
              String SQLString = "select price, SO_NUMBER from t_sorder_item where sorder_id = ? and Line_Status != ? ";
						
							stmt = dbConn.prepareStatement(SQLString);
							stmt.setLong(1, SOrderID);
							stmt.setString(2, "6");
							rs = stmt.executeQuery();
              
              						
							while(rs.next())
							{
									// new BigDecimal(long) has scale 0, so each product keeps the
									// price's scale, and add keeps the larger scale seen so far.
									sum = sum.add(rs.getBigDecimal("price").multiply(new BigDecimal(rs.getLong("SO_NUMBER"))));
							}	
							sumPrice = sum;
										                
              SQLString = "update t_sorder set tot_cash = ? where sorder_id = ?";				
						  stmt = dbConn.prepareStatement(SQLString);
							stmt.setBigDecimal(1, sumPrice); 
							stmt.setLong(2, SOrderID);
							int num = stmt.executeUpdate();
							if(num != 1)
							{
								throw new EsuiteException("  DB Modify Error");
							}
							stmt.close();
						}
						        //should close dbConn
            finally
            {
               if (DBConn == null && null != dbConn && !dbConn.isClosed())
						     dbConn.close();
            }
         }
         catch(SQLException e)
         {
           EsuiteException.logIt(e);
           throw new EsuiteException(e.getMessage());
         } 
         // Set only after the update has succeeded; any failure above throws first and leaves the
         // old value.
         TotCash = sumPrice;
		 	 return(sumPrice);
		 }
		 else
		 {
		 		throw new EsuiteException("  Persistence Not Supported");
		 }
	}
	
	/**
	 * Inserts a new t_sorder row from 13 fields: key, code, customer id, status, create date,
	 * customer type, customer order id, creator, buyer, task, delivery days, remark and car id.
	 * Columns outside that list get whatever the table supplies. Returns SOrderID as set
	 * beforehand. It does not set bPersistence, so an object that was never loaded needs a new
	 * SOrder(key) before pay, ship, save and the rest.
	 */
	public long createSO() throws EsuiteException  //insert SO in table
	{
		try
		{
			Connection dbConn = null;
      ResultSet rs = null;
      PreparedStatement stmt = null;    
    
      try
      {
          if (DBConn != null)
			      dbConn = DBConn;
				  else
					  dbConn = DatabaseConnection.getConnection();
	
					String SQLString = "insert into t_sorder "
														+ " ( sorder_id, sorder_code, custom_id , sorder_status , "
														+ "create_date , custom_type_code , "
														+ "customer_order_id , creator , buyer_id , task, delivery_days, remark, car_id ) "
														+ "values ( ?,?,?,?,?,?,?,?,?,?,?,?,? ) ";
					stmt = dbConn.prepareStatement(SQLString);
					stmt.setLong(1,	SOrderID);
					stmt.setString(2,	SOrderCode);
					stmt.setLong(3,	CustomID);
					stmt.setString(4,	SOrderStatus);
					stmt.setDate(5,	CreateDate);
					stmt.setString(6,	CustomTypeCode);
					stmt.setString(7,	CustomerOrderID);
					stmt.setLong(8,	Creator);
					stmt.setLong(9,	BuyerID);
					stmt.setString(10,	Task);
					stmt.setLong(11,	DeliveryDays);
					stmt.setString(12,	Remark);
                                        stmt.setString(13, CarID);
					int num = stmt.executeUpdate();
	        stmt.close();
					
					// A plain insert adds exactly one row, so any other count is reported as " DB
					// Modify Error".
					if(num != 1)
					{
							throw new EsuiteException("  DB Modify Error");
					} 
				}
						
        finally  //should close dbConn
        {
           if (DBConn == null && null != dbConn && !dbConn.isClosed())
             dbConn.close();
        }
        
        return SOrderID;
      }
      
      catch(SQLException e)
      {
        EsuiteException.logIt(e);
        throw new EsuiteException(e.getMessage());
      }
  }
  
  public String getCarID()
  {
    return (CarID);
  }
  
  public String getCustomerCode()
  {
    return(this.CustomerCode);
  }
  
  
  public String getCustomerName()
  {
    return(this.CustomerName);
  }
  
  public String getCustomerOrderID()
  {
		return (CustomerOrderID);
	}
  
  public long getDeliveryDays()
	{
		return(DeliveryDays);
	}
  
  public String getOperationFlag()
	{
		return(OperationFlag);
	}
  
   public String getTask()
   {
		return(Task);
	}
   
   public void setCarID(String newCarID)
  {
    this.CarID = newCarID;
    return;
  }
   
   public void setCustomerCode(String newCustomerCode)
  {
    this.CustomerCode = newCustomerCode;
    return;
  }  
   
   /**
    * Changes only the in-memory name: save does not write it, and reLoad replaces it from the
    * customer lookup.
    */
   public void setCustomerName(String newCustomerName)
  {
    this.CustomerName = newCustomerName;
    return;
  }
 
  public void setCustomerOrderID (String newCustomerOrderID)
	{
		CustomerOrderID = newCustomerOrderID;
  	return;
	}
  
  public void setDeliveryDays(long newDeliveryDays)
  {
    DeliveryDays = newDeliveryDays;
    return;
  }
  
  public void setOperationFlag(String aOperationFlag)
  {
    OperationFlag = aOperationFlag;
    return;
  }
  
   public void setTask(String newTask)
  {
    Task = newTask;
    return;
  }
  
  
}
