/*
 * Loads one purchase order, joined with its seller and buyer rows, into an object whose getters
 * expose every column, and offers static operations that change an order's status, prices, totals
 * or shipping data in the T_PORDER and T_PORDER_ITEM tables. Each static operation opens its own
 * connection, runs its SQL and then notifies the parties through sendMessage. saveRFQ is the one
 * instance operation that writes: it relies on RFQID and status being filled by the loading
 * constructor, so it must run on an object built that way. approved and RFQSellerSave turn off
 * auto-commit so that the header, item and total updates commit or roll back together.
 */
package com.lansalio.order;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;
import com.lansalio.esuite.message.AboutMSG;
import com.lansalio.esuite.message.Message;
import com.lansalio.esuite.util.Utility;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;

/**
 * Holds the columns of one T_PORDER row plus the matching seller and buyer details, as read by the
 * two-argument constructor; the setters change only the in-memory copy and never write to the
 * database.
 */
public class Porder
{

	/**
	 * Result container created by the loading constructor; it stays null on objects made with the
	 * no-argument constructor.
	 */
	private RsContainEx mvarRs = null;

	private long porderID;

	private long RFQID;

	private long sellerID;

	private String sellerName;

	private String status;

	private String paymentStatus;

	private String shipmentStatus;

	/**
	 * Formatted dates start as "" so their getters return an empty string, not null, when the
	 * column is null or no row was loaded.
	 */
	private String createDate = "";

	private String RFQApproveDate = "";

	private Date deliveryDate;

	private String sellerOrderCode;

	private String courier;

	private String courierCode;

	private String trackingNo;

	private float weight;

	private long noCatons;

	private String shippingManager;

	private long shippingManagerID;

	private String shippingRep;

	private long shippingRepID;

	private String jobNo;

	private String FOB;

	/**
	 * Order total as stored in TOT_CASH; approved and RFQSellerSave compute it in SQL, so it is
	 * stale here after those calls until the order is reloaded.
	 */
	private float totCash = 0;

	private long shipAddressID;

	private String shipTo;

	private String shipCity;

	private String shipPostCode;

	private String shipProvince;

	private String shipCountry;

	private String shipPhone;

	private String tickAddress;

	private String invoiceAddress;

	private String invoiceCity;

	private String invoicePostCode;

	private String invoiceProvince;

	private String invoiceCountry;

	private String invoicePhone;

	private String payCondition;

	private String shipDate = "";

	private float payCash;

	private String payCode;

	private String bankCode;

	private long buyerID;

	private String buyerName;

	private String buyerCode;

	private String mKP;

	private String remark;

	private String sellerRemark;

	/**
	 * Tax rate kept as a fraction, for example 0.08 for eight percent, matching the TAX_RATE
	 * column that the static methods write as newTaxRate / 100.
	 */
	private float taxRate = 0;

	private float shipFee = 0;

	private long shipDays = 0;

	/**
	 * Zero when the row has no distributor; getDistributerName treats zero, or a value equal to
	 * sellerID, as having no separate distributor.
	 */
	private long distributerID;
	private String custNo;
	private String company;
	private String firstName;
	private String lastName;
	private String phone;
	private String fax;
	private String email;
	private String internalStaff;
	private String internalStaffEmail;
	private String internalStaffPhone;
	private String internalStaffFax;
	private String productType;

	//sellerID Info
	private String sellerFullName;

	private String sellerAddress;

	private String sellerCity;

	private String sellerZip;

	private String sellerProvince;

	private String sellerCountry;

	private String sellerPhone;

	private String sellerFax;

	private String sellerEmail;

	private String sellerURL;

	//BUYER Info
	private String buyerFullName;

	private String buyerAddress;

	private String buyerCity;

	private String buyerZip;

	private String buyerProvince;

	private String buyerCountry;

	private String buyerPhone;

	private String buyerFax;

	private String buyerEmail;

	private String buyerURL;

	/**
	 * Leaves every field at its default; getPorderItems and getStatusName read mKP and status,
	 * which stay null unless setMKP and setStatus are called first.
	 */
	public Porder()
	{

	}


	/**
	 * Loads one order by RFQ id when isRFQ is true, otherwise by purchase order id. Any exception
	 * is printed and swallowed, so a caller gets an object whose fields may be partly filled or
	 * all defaults and must check getPorderID or another field to see whether the load worked.
	 */
	public Porder(long newID, boolean isRFQ)

	{
		try
		{
			// The seller and buyer tables are joined by equality in the WHERE clause, so an order
			// with no matching seller or buyer row returns nothing and the object stays unloaded.
			String strSql = "select a.*, (select count(*) from t_porder_item b where b.porder_id =a.porder_id ) as ItemNum, c.seller_name,c.FULL_NAME as SELLER_FULL_NAME, c.ADDRESS as SELLER_ADDRESS, c.CITY as SELLER_CITY, c.POSTCODE as SELLER_POSTCODE, c.PROVINCE as SELLER_PROVINCE, c.COUNTRY as SELLER_COUNTRY, c.EMAIL as SELLER_EMAIL, c.PHONE as SELLER_PHONE, c.FAX as SELLER_FAX, c.URL as SELLER_URL, g.name,g.buyer_code,"
					+ "g.FULL_NAME as BUYER_FULL_NAME, g.ADDRESS as BUYER_ADDRESS, g.CITY as BUYER_CITY, g.POSTCODE as BUYER_POSTCODE, g.PROVINCE as BUYER_PROVINCE, g.COUNTRY as BUYER_COUNTRY, g.EMAIL as BUYER_EMAIL, g.PHONE as BUYER_PHONE, g.FAX as BUYER_FAX, g.URL as BUYER_URL "
					+ " from t_porder a,t_seller c,t_buyer g " + " where  a.seller_id=c.seller_id and a.buyer_id = g.buyer_id ";

			// The key passed in is stored before the query runs, so the object keeps that id even
			// when no row is found.
			if (isRFQ)
			{
				strSql += "and RFQ_ID=" + newID;
				RFQID = newID;
			}
			else
			{
				strSql += "and porder_id=" + newID;
				porderID = newID;
			}
			// The id is concatenated into the SQL text, so it is always a whole number taken from
			// the long parameter.
			mvarRs = new RsContainEx(strSql, 10, 1);
			// Fields are copied only when exactly one record comes back; zero rows, or several
			// rows sharing one RFQ id, leave them at their defaults.
			if (mvarRs.getActualRecordsNum() == 1)
			{
				// Both ids are read back from the row, which fills in the one that was not used as
				// the search key.
				porderID = mvarRs.getLong("PORDER_ID");
				RFQID = mvarRs.getLong("RFQ_ID");
				sellerName = mvarRs.getString("Seller_Name");
				sellerID = mvarRs.getLong("Seller_ID");
				distributerID = mvarRs.getLong("Distributor_id");
				status = mvarRs.getString("PORDER_STATUS");
				paymentStatus = mvarRs.getString("PAYMENT_STATUS");
				shipmentStatus = mvarRs.getString("SHIPPING_STATUS");
				// Dates are turned into yyyy-MM-dd text, for example a create date of 5 March
				// becomes "…-03-05"; a null column keeps the "" default.
				if (mvarRs.getDate("Create_Date") != null)
					createDate = (new SimpleDateFormat("yyyy-MM-dd")).format(mvarRs.getDate("Create_Date"));

				if (mvarRs.getDate("RFQ_APPROVE_DATE") != null)
					RFQApproveDate = (new SimpleDateFormat("yyyy-MM-dd")).format(mvarRs.getDate("RFQ_APPROVE_DATE"));
					
				payCode = mvarRs.getString("pay_code");
				sellerOrderCode = mvarRs.getString("Seller_order_code");
				courier = mvarRs.getString("courier");
				courierCode = mvarRs.getString("COURIER_CODE");
				trackingNo = mvarRs.getString("TRACKING_NO");
				weight = mvarRs.getFloat("WEIGHT");
				noCatons = mvarRs.getLong("NO_CARTONS");
				shippingManager = mvarRs.getString("SHIPPING_MANAGER");
				shippingManagerID = mvarRs.getLong("SHIPPING_MANAGER_ID");
				shippingRep = mvarRs.getString("SHIPPING_REP");
				shippingRepID = mvarRs.getLong("SHIPPING_REP_ID");
				jobNo = mvarRs.getString("JOB_NO");
				FOB = mvarRs.getString("FOB");
				totCash = mvarRs.getFloat("Tot_cash");
				shipTo = mvarRs.getString("Ship_Address");
				shipCity = mvarRs.getString("Ship_City");
				shipPostCode = mvarRs.getString("Ship_PostCode");
				shipProvince = mvarRs.getString("Ship_Province");
				shipCountry = mvarRs.getString("Ship_Country");
				shipPhone = mvarRs.getString("Ship_Phone");
				invoiceAddress = mvarRs.getString("invoice_address");
				invoiceCity = mvarRs.getString("Invoice_City");
				invoicePostCode = mvarRs.getString("Invoice_PostCode");
				invoiceProvince = mvarRs.getString("Invoice_Province");
				invoiceCountry = mvarRs.getString("Invoice_Country");
				invoicePhone = mvarRs.getString("Invoice_Phone");
				if (mvarRs.getDate("SHIP_DATE") != null)
					shipDate = (new SimpleDateFormat("yyyy-MM-dd")).format(mvarRs.getDate("SHIP_DATE"));

				bankCode = mvarRs.getString("BANK_CODE");
				payCash = mvarRs.getFloat("PAY_CASH");
				buyerID = mvarRs.getLong("Buyer_ID");
				buyerCode = mvarRs.getString("Buyer_Code");
				// Buyer name comes from the buyer table's NAME column, selected as g.name, not
				// from the order row.
				buyerName = mvarRs.getString("Name");
				mKP = mvarRs.getString("Mkp");
				remark = mvarRs.getString("REMARK");
				sellerRemark = mvarRs.getString("SELLER_REMARK");
				taxRate = mvarRs.getFloat("Tax_Rate");
				shipFee = mvarRs.getFloat("SHIP_FEE");
				shipDays = mvarRs.getLong("SHIP_DAYS");
				custNo = mvarRs.getString("CUST_NO");
				company = mvarRs.getString("COMPANY");
				firstName = mvarRs.getString("FIRST_NAME");
				lastName = mvarRs.getString("LAST_NAME");
				phone = mvarRs.getString("PHONE");
				fax = mvarRs.getString("FAX");
				email = mvarRs.getString("EMAIL");
				internalStaff = mvarRs.getString("INTERNAL_STAFF");
				internalStaffEmail = mvarRs.getString("INTERNAL_STAFF_EMAIL");
				internalStaffPhone = mvarRs.getString("INTERNAL_STAFF_PHONE");
				internalStaffFax = mvarRs.getString("INTERNAL_STAFF_FAX");
				productType = mvarRs.getString("PRODUCT_TYPE");

				// Seller and buyer contact columns use the aliases from the SELECT list, because
				// both joined tables have columns with the same names.
				sellerFullName = mvarRs.getString("SELLER_FULL_NAME");
				sellerAddress = mvarRs.getString("SELLER_ADDRESS");
				sellerCity = mvarRs.getString("SELLER_CITY");
				sellerZip = mvarRs.getString("SELLER_POSTCODE");
				sellerProvince = mvarRs.getString("SELLER_PROVINCE");
				sellerCountry = mvarRs.getString("SELLER_COUNTRY");
				sellerPhone = mvarRs.getString("SELLER_PHONE");
				sellerFax = mvarRs.getString("SELLER_FAX");
				sellerEmail = mvarRs.getString("SELLER_EMAIL");
				sellerURL = mvarRs.getString("SELLER_URL");
	
				buyerFullName = mvarRs.getString("BUYER_FULL_NAME");
				buyerAddress = mvarRs.getString("BUYER_ADDRESS");
				buyerCity = mvarRs.getString("BUYER_CITY");
				buyerZip = mvarRs.getString("BUYER_POSTCODE");
				buyerProvince = mvarRs.getString("BUYER_PROVINCE");
				buyerCountry = mvarRs.getString("BUYER_COUNTRY");
				buyerPhone = mvarRs.getString("BUYER_PHONE");
				buyerFax = mvarRs.getString("BUYER_FAX");
				buyerEmail = mvarRs.getString("BUYER_EMAIL");
				buyerURL = mvarRs.getString("BUYER_URL");				
				
			}

		} catch (Exception e)
		{
			// Only the message is printed; the stack trace and exception type are lost.
			System.out.println("Porder.Porder()" + e.getMessage());
		}

	}

	/**
	 * Updates the order found by this object's RFQID with the given contact and seller fields and
	 * a new status, then refreshes the in-memory copy. Status "0" also stamps CREATE_DATE with
	 * today and sends a message to the buyer. Exceptions from the database propagate to the caller
	 * after the connection is closed.
	 */
	public void saveRFQ(String remark, String status, String firstName, String lastName, String email, String phone, String fax, String company, String sellerOrderCode, String courier, long userID) throws Exception
	{
		String strSql = "update T_PORDER set PORDER_STATUS = ?, REMARK=?, FIRST_NAME=?, LAST_NAME=?, EMAIL=?, PHONE=?, FAX=?,COMPANY=?,  SELLER_ORDER_CODE=?, COURIER=? ";
		// CREATE_DATE is added to the SQL text only for status "0", and the matching parameter is
		// bound under the same test further down, so both tests must stay in step.
		if (status.equals("0"))
			strSql += ", CREATE_DATE=? ";
		strSql += " where RFQ_ID = ?";

		Connection cn = null;
		PreparedStatement pst = null;

		java.sql.Date dtNow = new java.sql.Date(System.currentTimeMillis());

		// "A" keeps the order's current status, taken from the object as loaded by the
		// constructor.
		if (status.equals("A"))
			status = this.status;

		try
		{
			cn = DbConnectOdbc.getConnection();
			pst = cn.prepareStatement(strSql);
			// Parameters are bound in the same order as the columns in the UPDATE text; adding a
			// column means adding its bind at the matching position.
			int i = 1;
			pst.setString(i++, status);
			pst.setString(i++, remark);
			pst.setString(i++, firstName);
			pst.setString(i++, lastName);
			pst.setString(i++, email);
			pst.setString(i++, phone);
			pst.setString(i++, fax);
			pst.setString(i++, company);
			pst.setString(i++, sellerOrderCode);
			pst.setString(i++, courier);
			if (status.equals("0"))
				pst.setDate(i++, dtNow);
			// RFQID is always the last parameter, after the optional date, because the WHERE
			// clause follows the optional CREATE_DATE column.
			pst.setLong(i++, RFQID);
			pst.execute();
			pst.close();
			// Fields are copied only after execute succeeds, so a failed update leaves the object
			// as it was.
			this.remark = remark;
			this.status = status;
			this.firstName = firstName;
			this.lastName = lastName;
			this.email = email;
			this.phone = phone;
			this.fax = fax;
			this.company = company;
			this.sellerOrderCode = sellerOrderCode;
			this.courier = courier;

			if (status.equals("0"))
			{
				// Ids are read back by RFQ id because this object may hold only the RFQ key;
				// without a row they stay -1.
				strSql = "Select BUYER_ID, SELLER_ID,PORDER_ID from T_PORDER where  RFQ_ID= ?";
				pst = cn.prepareStatement(strSql);
				pst.setLong(1, RFQID);
				ResultSet rs = pst.executeQuery();
				long bID = -1, sID = -1, poID = -1;
				if (rs.next())
				{
					bID = rs.getLong(1);
					sID = rs.getLong(2);
					poID = rs.getLong(3);
				}
				rs.close();
				pst.close();
				// For example purchase order 42 from RFQ 7 gives "Order ID 42: purchase order has
				// been converted from RFQ id= 7".
				String strMsg = "Order ID " + poID + ": " + "purchase order has been converted from RFQ id= "+RFQID;

				// A buyer id of zero skips the message; the -1 default does not, so a missing row
				// still sends one, addressed to -1.
				if (bID != 0)
					sendMessage(sID, bID, strMsg, userID, poID);
			}

		} finally
		{
			if (!cn.isClosed())
				cn.close();
		}
	}
	
	/**
	 * Writes the shipping columns of one order by PORDER_ID and then tells the buyer the order
	 * changed. The manager and rep names are written as text; their ID columns are not touched. A
	 * null dtShipDte is bound as a null date by setDate.
	 */
	public static void updateShipMaster(long poID, String courier,String courierCode, long noCatons, float weight, String trackingNo, java.sql.Date dtShipDte, String jobNo, String FOB,String shippingManager,String shippingRep, long userID) throws Exception
	{
		String strSql = "update T_PORDER set COURIER=?, COURIER_CODE=?, NO_CARTONS=?, WEIGHT=? , TRACKING_NO=?, SHIP_DATE=?, JOB_NO=?, FOB=?, SHIPPING_MANAGER=?, SHIPPING_REP=?  where PORDER_ID=? ";

		Connection cn = null;
		PreparedStatement st = null;
         PreparedStatement pstmt1 = null;
         ResultSet rs = null;
        
		try
		{
			cn = DbConnectOdbc.getConnection();
			st = cn.prepareStatement(strSql);
			
			
			int i = 1;
			st.setString(i++,courier);
			st.setString(i++,courierCode);
			st.setLong(i++, noCatons);
			st.setFloat(i++, weight);
			st.setString(i++, trackingNo);
			st.setDate(i++, dtShipDte);
			st.setString(i++, jobNo);
			st.setString(i++, FOB);
			st.setString(i++, shippingManager);
			st.setString(i++, shippingRep);
			// The order id is bound last, matching the single placeholder in the WHERE clause.
			st.setLong(i++, poID);
			st.executeUpdate();
			st.close();
			
			  //notify the buyer
			strSql = "Select BUYER_ID, SELLER_ID from T_PORDER where PORDER_ID = ?";
			 
			// The buyer and seller are read after the update on the same connection, so the
			// message goes to the order's stored parties.
			pstmt1 = cn.prepareStatement(strSql);
		
			pstmt1.setLong(1, poID);
			rs = pstmt1.executeQuery();
		  // Both ids default to -1 and keep that value when no row matches the id.
		  long bID = -1, sID = -1;
		  if (rs.next())
		  {
			 bID = rs.getLong(1);
			 sID = rs.getLong(2);
		  }
		  rs.close();
		  pstmt1.close();
		  String strMsg = "Order ID " + poID + ": " + "order information has been updated";
		
		  // The message is sent from the seller to the buyer, with the acting user and the order
		  // id attached.
		  if (bID != 0)
			 sendMessage(sID, bID, strMsg, userID, poID);		
			
			

		} finally
		{
			cn.close();
		}
	}

	/**
	 * Approves one order inside a single transaction: sets porder status '1' with tax, ship fee,
	 * contact, invoice and ship fields, updates each item's price, approved quantity and date,
	 * then recalculates TOT_CASH. After the commit it notifies the buyer. Any failure is printed,
	 * followed by a rollback and a rethrow as EsuiteException carrying only the message, so the
	 * method either returns true or throws.
	 */
	public static boolean approved(long newPorderID, String[] newPrice, String[] newApproveNumber, String[] newApprovedDate, String[] newLineID, int newTaxRate, float newShipFee, String strSellerRemark, String strCustNo, String strProductType, String strSalesName, String strSalesEmail, String strSalesPhone, String strSalesFax,

			String strInvoiceAddress, String strInvoiceCity, String strInvoiceZip, String strInvoiceProvince, String strInvoiceCountry, String strInvoicePhone, String strShipAddress, String strShipCity, String strShipZip, String strShipProvince, String strShipCountry, String strShipPhone,

			String strFirstName, String strLastName, String strPhone, String strFax, String strEmail, String strCompany, String strSellerOrderCode, String strCourier, boolean approveShip, long userID) throws Exception
	{
		Connection dbConn = null;

		PreparedStatement preStmt = null;

		boolean blnapprov = true;
		Connection cn = null;
		Statement st = null;
		// Whole-number percent becomes a fraction, for example 15 becomes 0.15, which is
		// concatenated into the SQL text.
		float floRate = newTaxRate / 100.0F;

		String strSql = "update t_porder set porder_status = '1',Tax_Rate="
				+ floRate
				+ ", SHIP_FEE="
				+ newShipFee
				+ ", SELLER_REMARK=? "

				+ ", CUST_NO=? "
				+ ", PRODUCT_TYPE=? "
				+ ", INTERNAL_STAFF=? "
				+ ", INTERNAL_STAFF_EMAIL=? "
				+ ", INTERNAL_STAFF_PHONE=? "
				+ ", INTERNAL_STAFF_FAX=? "

				+ ", INVOICE_ADDRESS=? "
				+ ", INVOICE_CITY=? "
				+ ", INVOICE_POSTCODE=? "
				+ ", INVOICE_PROVINCE=? "
				+ ", INVOICE_COUNTRY=? "
				+ ", INVOICE_PHONE=? "

				+ ", SHIP_ADDRESS=? "
				+ ", SHIP_CITY=? "
				+ ", SHIP_POSTCODE=? "
				+ ", SHIP_PROVINCE=? "
				+ ", SHIP_COUNTRY=? "
				+ ", SHIP_PHONE=? "

				+ ", FIRST_NAME=? "
				+ ", LAST_NAME=? "
				+ ", PHONE=? "
				+ ", FAX=? "
				+ ", EMAIL=? "
				+ ", COMPANY=? "

				+ ", SELLER_ORDER_CODE=? " + ", COURIER=? ";

		// When approveShip is set, the shipping status becomes 'R' and SHIP_DATE is set to today,
		// written as a DATE literal from java.sql.Date.toString in yyyy-mm-dd form.
		if (approveShip)
		{
			java.sql.Date dtNow = new java.sql.Date(System.currentTimeMillis());
			strSql += ", SHIPPING_STATUS = 'R' , SHIP_DATE = DATE '" + dtNow + "' ";
		}

		strSql += " where Porder_id = " + newPorderID;

		// One prepared item update is reused for every line, keyed by order id and line id.
		String strSql_item = "update t_porder_item set  price = ?,  approv_number = ?, approved_date=?  where porder_id = ?  and porder_lineid= ?";

		// First total step: the sum over all items of price times approved quantity plus charge
		// back. Items not in the arrays keep their old prices but still count toward the sum.
		String strSqlCash = "update t_porder b set tot_cash=(select sum(price*approv_number+charge_back) from t_porder_item a where a.porder_id=b.porder_id) " + "where b.porder_id=" + newPorderID;

		// Second total step scales the stored sum by tax and adds shipping, so it must run after
		// strSqlCash; running it alone or twice would apply tax to an already taxed total.
		// Example: items 10×3+0 and 5×2+1 sum to 41; with tax 0.1 and ship fee 5 the total becomes
		// 41×1.1+5 = 50.1.
		String strSqlCash1 = "Update t_porder set tot_cash=tot_cash*(tax_rate+1)+" + newShipFee + " where porder_id=" + newPorderID;

		try
		{
			cn = DbConnectOdbc.getConnection();
			// Auto-commit is turned off so that the header, item and total updates become visible
			// together at the commit below.
			cn.setAutoCommit(false);
			st = cn.createStatement();
			// Update approve status here
			preStmt = cn.prepareStatement(strSql);
			// Parameters follow the column order of the UPDATE text; tax rate, ship fee and the
			// order id are already part of the text and are not bound.
			int p = 1;
			preStmt.setString(p++, strSellerRemark);
			preStmt.setString(p++, strCustNo);
			preStmt.setString(p++, strProductType);
			preStmt.setString(p++, strSalesName);
			preStmt.setString(p++, strSalesEmail);
			preStmt.setString(p++, strSalesPhone);
			preStmt.setString(p++, strSalesFax);
			preStmt.setString(p++, strInvoiceAddress);
			preStmt.setString(p++, strInvoiceCity);
			preStmt.setString(p++, strInvoiceZip);
			preStmt.setString(p++, strInvoiceProvince);
			preStmt.setString(p++, strInvoiceCountry);
			preStmt.setString(p++, strInvoicePhone);
			preStmt.setString(p++, strShipAddress);
			preStmt.setString(p++, strShipCity);
			preStmt.setString(p++, strShipZip);
			preStmt.setString(p++, strShipProvince);
			preStmt.setString(p++, strShipCountry);
			preStmt.setString(p++, strShipPhone);
			preStmt.setString(p++, strFirstName);
			preStmt.setString(p++, strLastName);
			preStmt.setString(p++, strPhone);
			preStmt.setString(p++, strFax);
			preStmt.setString(p++, strEmail);
			preStmt.setString(p++, strCompany);
			preStmt.setString(p++, strSellerOrderCode);
			preStmt.setString(p++, strCourier);
			preStmt.executeUpdate();
			preStmt.close();

			preStmt = cn.prepareStatement(strSql_item);
			int i = 0;
			float floPrice;
			long lngApproveNumber;

			java.sql.Date dtApprovedDate = null;

			// The arrays are read in parallel up to newPrice's length, so newApproveNumber,
			// newApprovedDate and newLineID must be at least that long; a null newPrice skips
			// every item update.
			for (i = 0; newPrice != null && i < newPrice.length; i++)
			{
				// A price whose trimmed text is exactly "0", or that Utility.isNumber rejects,
				// stops the whole approval and rolls back the header update made above.
				if (newPrice[i].trim().equals("0") || !Utility.isNumber(newPrice[i]))
					throw new Exception("Price can only be a number != 0");
				floPrice = Float.parseFloat(newPrice[i]);
				if (!Utility.isNumber(newApproveNumber[i]))
					throw new Exception("Approve amount has to be a number");

				lngApproveNumber = Long.parseLong(newApproveNumber[i]);

				// An empty or null date clears APPROVED_DATE; otherwise the text must parse as
				// yyyy-MM-dd or a ParseException aborts and rolls back.
				if (newApprovedDate[i] != null && newApprovedDate[i].length() > 0)
					dtApprovedDate = new java.sql.Date((new SimpleDateFormat("yyyy-MM-dd")).parse(newApprovedDate[i]).getTime());
				else
					dtApprovedDate = null;
				int idx = 1;

				preStmt.setFloat(idx++, floPrice);
				preStmt.setLong(idx++, lngApproveNumber);
				preStmt.setDate(idx++, dtApprovedDate);
				preStmt.setLong(idx++, newPorderID);
				// The line id is parsed here, so a non-numeric line id throws
				// NumberFormatException and rolls back the transaction.
				preStmt.setLong(idx++, Long.parseLong(newLineID[i]));
				preStmt.execute();
			}

			preStmt.close();

			// Both total statements run on the same connection before commit, so they see the item
			// prices just written.
			st.executeUpdate(strSqlCash);
			st.executeUpdate(strSqlCash1);

			st.close();
			// Everything above becomes permanent here; the notification below runs afterwards, so
			// an exception from it still reaches the catch, where the rollback has nothing left to
			// undo, and the caller receives an exception even though the approval stands.
			cn.commit();

			//notify the buyer
			strSql = "Select Distributor_ID,Buyer_ID from t_porder where porder_id=" + newPorderID;
			// The lookup runs through RsContainEx, not the open connection.
			RsContainEx rs = new RsContainEx(strSql);
			long lngDistributerID = 0;
			long lngBuyerID = 0;
			lngDistributerID = rs.getLong("Distributor_id");
			lngBuyerID = rs.getLong("Buyer_ID");
			String strMsg = "Order ID " + newPorderID + ": " + "order has been acknowleged";
			sendMessage(lngDistributerID, lngBuyerID, strMsg, userID, newPorderID);
		} catch (Exception e)
		{
			// Rollback undoes every uncommitted update from this call before the exception is
			// rethrown.
			cn.rollback();
			blnapprov = false;
			System.out.println("Porder:Approve " + e.getMessage());
			throw new EsuiteException(e.getMessage());
		} finally
		{
			cn.close();
		}

		return blnapprov;

	}

	/**
	 * Saves the seller's answer to an RFQ in one transaction: header fields and status by RFQ_ID,
	 * then, when itemLength is positive, each item by porder_id and line id, then the total.
	 * Values arrive already typed, so no number checks are made here. Failures roll back and are
	 * rethrown as EsuiteException.
	 */
	public static boolean RFQSellerSave(long newRFQID, long newPorderID, long itemLength, float[] newPrice, long[] newApproveNumber, java.sql.Date[] newApprovedDate, String[] newLineID, int newTaxRate, float newShipFee, long newShipDays, String strSellerRemark, String status, String strFirstName, String strLastName, String strPhone, String strFax,
			String strEmail, String strCompany, String strSellerOrderCode, String strCourier, String strCustNo, String strProductType, String strSalesName, String strSalesEmail, String strSalesPhone, String strSalesFax, long userID) throws Exception
	{
		java.sql.Date dtNow = new java.sql.Date(System.currentTimeMillis());
		Connection dbConn = null;

		PreparedStatement preStmt = null;

		boolean blnapprov = true;
		Connection cn = null;
		Statement st = null;
		float floRate = newTaxRate / 100.0F;

		boolean bFirstTime = false;

		// Status "E" marks the first seller save and also records the approver and approval date;
		// "S" is stored as "E" without touching those two columns; any other status is written
		// unchanged.
		if (status.equals("E"))
			bFirstTime = true;
		else if (status.equals("S"))
			status = "E";

		// Tax rate, ship fee and ship days are concatenated into the text; for example newTaxRate
		// 8 becomes Tax_Rate=0.08.
		String strSql = "update t_porder set porder_status = ?,Tax_Rate=" + floRate + ", SHIP_FEE=" + newShipFee + ", SHIP_DAYS=" + newShipDays + ", SELLER_REMARK=? "
				+ ", FIRST_NAME=? " + ", LAST_NAME=? " + ", PHONE=? " + ", FAX=? " + ", EMAIL=? " + ", COMPANY=? "
				+ ", Seller_Order_Code=? " + ", COURIER=? " + ", CUST_NO=? " + ", PRODUCT_TYPE=? " + ", INTERNAL_STAFF=? "
				+ ", INTERNAL_STAFF_EMAIL=? " + ", INTERNAL_STAFF_PHONE=? " + ", INTERNAL_STAFF_FAX=? ";

		// The two approver placeholders come last in the SET list, just before the WHERE clause,
		// matching the two binds at the end of the parameter list.
		if (bFirstTime)
			strSql += ", RFQ_APPROVER = ?, RFQ_APPROVE_DATE=? ";

		strSql += " where RFQ_ID = " + newRFQID;

		String strSql_item = "update t_porder_item set  price = ?,  approv_number = ?, approved_date = ? where porder_id = ?  and porder_lineid= ?";

		// This sum has no charge back term, unlike the one in approved, so the same items can give
		// a different total through the two methods.
		String strSqlCash = "update t_porder b set tot_cash=(select sum(price*approv_number) from t_porder_item a where a.porder_id=b.porder_id) "
				+ "where b.RFQ_ID="
				+ newRFQID;

		// Applies tax and shipping to the sum just written; for example a sum of 100 with tax 0.08
		// and ship fee 10 gives 100×1.08+10 = 118.
		String strSqlCash1 = "Update t_porder set tot_cash=tot_cash*(tax_rate+1)+" + newShipFee + " where RFQ_ID=" + newRFQID;

		try
		{
			cn = DbConnectOdbc.getConnection();
			cn.setAutoCommit(false);

			preStmt = cn.prepareStatement(strSql);
			int p = 1;
			preStmt.setString(p++, status);
			preStmt.setString(p++, strSellerRemark);
			preStmt.setString(p++, strFirstName);
			preStmt.setString(p++, strLastName);
			preStmt.setString(p++, strPhone);
			preStmt.setString(p++, strFax);
			preStmt.setString(p++, strEmail);
			preStmt.setString(p++, strCompany);
			preStmt.setString(p++, strSellerOrderCode);
			preStmt.setString(p++, strCourier);
			preStmt.setString(p++, strCustNo);
			preStmt.setString(p++, strProductType);
			preStmt.setString(p++, strSalesName);
			preStmt.setString(p++, strSalesEmail);
			preStmt.setString(p++, strSalesPhone);
			preStmt.setString(p++, strSalesFax);
			// Approver is the acting userID and the approval date is today, bound only on the
			// first save.
			if (bFirstTime)
			{
				preStmt.setLong(p++, userID);
				preStmt.setDate(p++, dtNow);
			}
			// Update approve status here
			preStmt.executeUpdate();
			preStmt.close();

			// itemLength only decides whether items are saved; the loop itself runs for
			// newPrice.length items, and the arrays must be at least that long.
			if (itemLength > 0)
			{
				st = cn.createStatement();

				preStmt = cn.prepareStatement(strSql_item);
				int i = 0;

				// Each row uses the matching index of the four arrays; a null entry in
				// newApprovedDate is bound as a null date.
				for (i = 0; i < newPrice.length; i++)
				{

					int idx = 1;

					preStmt.setFloat(idx++, newPrice[i]);
					preStmt.setLong(idx++, newApproveNumber[i]);
					preStmt.setDate(idx++, newApprovedDate[i]);
					preStmt.setLong(idx++, newPorderID);
					preStmt.setLong(idx++, Long.parseLong(newLineID[i]));
					preStmt.execute();
				}

				// Totals are recomputed only when items were saved; otherwise TOT_CASH keeps its
				// earlier value even if the ship fee or tax rate changed.
				st.executeUpdate(strSqlCash);
				st.executeUpdate(strSqlCash1);

				st.close();
				preStmt.close();
			}
			// Header and items commit together; the notification runs after the commit.
			cn.commit();

			//notify the buyer
			strSql = "Select Distributor_ID,Buyer_ID from t_porder where porder_id=" + newPorderID;
			// The notification looks up the order by newPorderID, not by RFQ id, so both ids must
			// refer to the same order.
			RsContainEx rs = new RsContainEx(strSql);
			long lngDistributerID = 0;
			long lngBuyerID = 0;
			lngDistributerID = rs.getLong("Distributor_id");
			lngBuyerID = rs.getLong("Buyer_ID");
			String strMsg = "Order ID " + newPorderID + ": " + "order has been acknowleged";
			sendMessage(lngDistributerID, lngBuyerID, strMsg, userID, newPorderID);
		} catch (Exception e)
		{
			cn.rollback();
			blnapprov = false;
			System.out.println("Porder:Approve " + e.getMessage());
			throw new EsuiteException(e.getMessage());
		} finally
		{
			cn.close();
		}

		return blnapprov;
	}

	/**
	 * Sends the deletion messages first and then sets status '3' with the buyer's remark; the
	 * messages are therefore already sent when the update fails. Any exception is rethrown as
	 * EsuiteException with the original message.
	 */
	public static boolean delete(long newPorderID, String bRemark, long userID) throws Exception
	{
		Connection cn = null;
		boolean blnSaved = true;

		try
		{
			String strSql = "Select Seller_ID,Distributor_ID,Buyer_ID from t_porder where porder_id=" + newPorderID;
			RsContainEx rs = new RsContainEx(strSql);
			long lngDistributerID = 0;
			long lngBuyerID = 0;
			lngDistributerID = rs.getLong("DISTRIBUTOR_ID");
			lngBuyerID = rs.getLong("Buyer_ID");
			long lngSellerID = rs.getLong("Seller_ID");
			String strMsg = "Order ID " + newPorderID + ": " + "order has been deleted";
			// Messages come from the buyer, first to the seller and then to the distributor when
			// it is a different party.
			sendMessage(lngBuyerID, lngSellerID, strMsg, userID, newPorderID);
			if (lngSellerID != lngDistributerID)
			{
				sendMessage(lngBuyerID, lngDistributerID, strMsg, userID, newPorderID);
			}

			String strProcedure;
			// Status and remark change in place; the row itself is kept.
			strProcedure = "update t_porder set porder_status='3', REMARK=? where porder_id =" + newPorderID;

			cn = DbConnectOdbc.getConnection();

			PreparedStatement cst = cn.prepareStatement(strProcedure);
			cst.setString(1, bRemark);
			cst.executeUpdate();
			cst.close();

		} catch (Exception e)
		{
			throw new EsuiteException(e.getMessage());

		} finally
		{
			if (!cn.isClosed())
			{
				cn.close();
			}
		}

		return blnSaved;
	}

	public String getBankCode()
	{
		return bankCode;
	}

	public String getBuyerCode()
	{
		return buyerCode;
	}

	public long getBuyerID()
	{
		return buyerID;
	}

	public String getBuyerName()
	{
		return buyerName;
	}

	public String getCreateDate()
	{
		return createDate;
	}

	public String getRFQApproveDate()
	{
		return RFQApproveDate;
	}	
	
	
	/**
	 * Returns deliveryDate as yyyy-MM-dd text, or "" when it is null or formatting fails.
	 */
	public String getDeliveryDay()
	{

		try
		{
			if (deliveryDate != null)
				return (new SimpleDateFormat("yyyy-MM-dd")).format(deliveryDate);
		} catch (Exception e)
		{

		}
		return "";
	}

	public long getDistributerID()
	{
		return distributerID;
	}

	/**
	 * Returns "None" when there is no distributor id or it equals the seller id, otherwise the
	 * buyer name for that id; any exception during the lookup yields "".
	 */
	public String getDistributerName()
	{
		String strRet = "";
		try
		{
			if (sellerID != distributerID && distributerID!=0)
			{
				// The distributor is looked up through the Buyer class by distributerID.
				com.lansalio.sysadmin.Buyer by = new com.lansalio.sysadmin.Buyer(distributerID);
				strRet = by.getBuyerName();
			}
			else
			{
				strRet="None";
			}
		} catch (Exception e)
		{
			
		}

		return strRet;
	}

	/**
	 * Returns "" instead of null when the column was null or no row was loaded.
	 */
	public String getInvoiceAddress()
	{
		if (invoiceAddress == null)
			return "";
		return invoiceAddress;
	}

	/**
	 * Returns the order id; the same value is returned by getShipAddressID.
	 */
	public long getInvoiceAddressID()
	{
		return porderID;
	}

	public String getInvoiceCity()
	{
		if (invoiceCity == null)
			return "";
		return invoiceCity;
	}

	public String getInvoiceProvince()
	{
		if (invoiceProvince == null)
			return "";
		return invoiceProvince;
	}

	public String getInvoiceCountry()
	{
		if (invoiceCountry == null)
			return "";
		return invoiceCountry;
	}

	public String getInvoicePhone()
	{
		if (invoicePhone == null)
			return "";
		return invoicePhone;
	}

	public String getInvoicePostCode()
	{
		if (invoicePostCode == null)
			return "";
		return invoicePostCode;
	}

	public String getMKP()
	{
		return mKP;
	}

	public float getPayCash()
	{
		return payCash;
	}

	public String getPayCode()
	{
		return payCode;
	}

	public String getPayCondition()
	{
		return payCondition;
	}

	public long getPorderID()
	{
		return porderID;
	}

	/**
	 * An RFQ id of zero, for an unloaded object or an order without an RFQ, is shown as "";
	 * otherwise the number as text, for example 7 gives "7".
	 */
	public String getRFQID()
	{
		if (RFQID == 0)
			return "";
		return "" + RFQID;
	}

	/**
	 * Builds a page of items for this order; mKP must be non-null, since only the loading
	 * constructor or setMKP set it, or equals throws.
	 */
	public PorderItems getPorderItems(int newPageSize, int newPageNo)
	{
		PorderItems pis = null;
		// "Y" chooses the three-argument PorderItems constructor; any other value uses the
		// four-argument form with true.
		if (mKP.equals("Y"))
			pis = new PorderItems(porderID, newPageSize, newPageNo);
		else
			pis = new PorderItems(porderID, newPageSize, newPageNo, true);
		return pis;
	}

	public String getRemark()
	{
		return remark;
	}

	public String getSellerRemark()
	{
		return sellerRemark;
	}


	public long getSellerID()
	{
		return sellerID;
	}

	public String getSellerName()
	{
		return sellerName;
	}

	public String getSellerOrderCode()
	{
		return sellerOrderCode;
	}


	public String getCourier()
	{
		if (courier == null)
			return "";
		return courier;
	}


	public String getCourierCode()
	{
		if (courierCode == null)
			return "";
		return courierCode;
	}
	
	public String getTrackingNo()
	{
		if (trackingNo == null)
			return "";
		return trackingNo;
	}


	public float getWeight()
	{
		return weight;
	}

	public long getNoCatons()
	{
		return noCatons;
	}

	public String getShippingManager()
	{
		if (shippingManager == null)
			return "";
		return shippingManager;
	}

	public long getShippingManagerID()
	{
		return shippingManagerID;
	}

	
	public String getShippingRep()
	{
		if (shippingRep == null)
			return "";
		return shippingRep;
	}

	public long getShippingRepID()
	{
		return shippingRepID;
	}

	
	public String getJobNo()
	{
		if (jobNo == null)
			return "";
		return jobNo;
	}

	public String getFOB()
	{
		if (FOB == null)
			return "";
		return FOB;

	}

	public String getCustNo()
	{
		if (custNo == null)
			return "";
		return custNo;
	}

	public String getCompany()
	{
		if (company == null)
			return "";
		return company;
	}

	public String getFirstName()
	{
		if (firstName == null)
			return "";
		return firstName;
	}

	public String getLastName()
	{
		if (lastName == null)
			return "";
		return lastName;
	}

	public String getPhone()
	{
		if (phone == null)
			return "";
		return phone;
	}

	public String getFax()
	{
		if (fax == null)
			return "";
		return fax;
	}

	public String getEmail()
	{
		if (email == null)
			return "";
		return email;
	}

	public String getInternalStaff()
	{
		if (internalStaff == null)
			return "";
		return internalStaff;
	}

	public String getInternalStaffEmail()
	{
		if (internalStaffEmail == null)
			return "";
		return internalStaffEmail;
	}

	public String getInternalStaffPhone()
	{
		if (internalStaffPhone == null)
			return "";
		return internalStaffPhone;
	}

	public String getInternalStaffFax()
	{
		if (internalStaffFax == null)
			return "";
		return internalStaffFax;
	}


	public String getSellerFullName()
	{
		return sellerFullName;
	}

	public String getSellerAddress()
	{
		return sellerAddress;
	}

	public String getSellerCity()
	{
		return sellerCity;
	}

	public String getSellerZip()
	{
		return sellerZip;
	}

	public String getSellerProvince()
	{
		return sellerProvince;
	}

	public String getSellerCountry()
	{
		return sellerCountry;
	}

	public String getSellerPhone()
	{
		return sellerPhone;
	}

	public String getSellerFax()
	{
		return sellerFax;
	}

	public String getSellerEmail()
	{
		return sellerEmail;
	}

	public String getSellerURL()
	{
		return sellerURL;
	}	
	
	public String getBuyerFullName()
	{
		return buyerFullName;
	}

	public String getBuyerAddress()
	{
		return buyerAddress;
	}

	public String getBuyerCity()
	{
		return buyerCity;
	}

	public String getBuyerZip()
	{
		return buyerZip;
	}

	public String getBuyerProvince()
	{
		return buyerProvince;
	}

	public String getBuyerCountry()
	{
		return buyerCountry;
	}

	public String getBuyerPhone()
	{
		return buyerPhone;
	}

	public String getBuyerFax()
	{
		return buyerFax;
	}

	public String getBuyerEmail()
	{
		return buyerEmail;
	}

	public String getBuyerURL()
	{
		return buyerURL;
	}


	public String getProductType()
	{
		if (productType == null)
			return "";
		return productType;
	}


	public String getShipAddress()
	{
		if (shipTo == null)
			return "";
		return shipTo;
	}

	public long getShipAddressID()
	{
		return porderID;
	}

	public String getShipCity()
	{
		if (shipCity == null)
			return "";
		return shipCity;
	}

	public String getShipProvince()
	{
		if (shipProvince == null)
			return "";
		return shipProvince;
	}

	public String getShipCountry()
	{
		if (shipCountry == null)
			return "";
		return shipCountry;
	}

	public String getShipDate()
	{
		return shipDate;
	}

	public String getShipPhone()
	{
		if (shipPhone == null)
			return "";
		return shipPhone;
	}

	public String getShipPostCode()
	{
		if (shipPostCode == null)
			return "";
		return shipPostCode;
	}

	public String getShipTo()
	{
		if (shipTo == null)
			return "";
		return shipTo;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * Only "P" maps to "Paid"; null and every other value map to "Incomplete".
	 */
	public String getPaymentStatus()
	{
		if (paymentStatus != null && paymentStatus.equals("P"))
			return "Paid";
		else
			return "Incomplete";
	}

	public String getShipmentStatus()
	{
		if (shipmentStatus != null)
			return shipmentStatus;
		else
			return "";
	}
	
	
	/**
	 * A null or empty shipment status shows as "Incomplete"; otherwise PorderState gives the name.
	 */
	public String getShipmentStatusName()
	{
		if (shipmentStatus != null && shipmentStatus.length() > 0)
		{
			PorderState ps = new PorderState(shipmentStatus);
			return ps.getStateName();
		}
		else
			return "Incomplete";
	}


	/**
	 * Passes status to PorderState as is, even when it is null on an unloaded object.
	 */
	public String getStatusName()
	{
		PorderState ps = new PorderState(status);
		return ps.getStateName();
	}

	public float getTaxRate()
	{
		return taxRate;
	}

	public float getShipFee()
	{
		return shipFee;
	}

	public long getShipDays()
	{
		return shipDays;
	}

	/**
	 * Turns the fraction back into a whole percent by truncation toward zero, for example 0.125
	 * gives 12.5 and then 12.
	 */
	public int getTaxRateInt()
	{
		int intRate = (int) (taxRate * 100 / 1);
		return intRate;
	}

	/**
	 * Returns invoiceAddress directly, so unlike getInvoiceAddress it can return null.
	 */
	public String getTickAddress()
	{
		return invoiceAddress;
	}

	

	public float getTotCash()
	{
		return totCash;
	}

	/**
	 * Formats the total as currency through Utility.formatCurrency.
	 */
	public String getTotCashs()
	{
		// Going through String.valueOf keeps the float's short decimal form, for example 0.1f
		// becomes 0.1 rather than 0.10000000149 when widened to double.
		double dbCash = Double.parseDouble(String.valueOf(totCash));
		String strCash = Utility.formatCurrency(dbCash);
		return strCash;
	}

	/**
	 * Sets status '5' on one order and notifies all parties; the return value is true only when
	 * the update changed at least one row.
	 */
	public static boolean orderpayment(long newPorderID) throws Exception
	{
		boolean blnapprov = true;
		Connection cn = null;
		PreparedStatement st = null;
		String strSql = "update t_porder set Porder_Status = '5' where Porder_id = ?";

		try
		{
			cn = DbConnectOdbc.getConnection();
			st = cn.prepareStatement(strSql);
			st.setLong(1, newPorderID);
			int intEffect = 0;
			intEffect = st.executeUpdate();
			// The count from executeUpdate decides the result; the messages below are sent whether
			// or not a row changed.
			if (intEffect > 0)
				blnapprov = true;
			else
				blnapprov = false;
			st.close();
			strSql = "Select Seller_ID,Distributor_ID,Buyer_ID from t_porder where porder_id=" + newPorderID;
			RsContainEx rs = new RsContainEx(strSql);
			long lngDistributerID = 0;
			long lngBuyerID = 0;
			lngDistributerID = rs.getLong("Distributor_id");
			lngBuyerID = rs.getLong("Buyer_ID");
			long lngSellerID = rs.getLong("Seller_ID");
			String strMsg = "Order ID " + newPorderID + ": " + "order has been paid";
			// Payment messages are sent from id 1 with no user or order id, to the seller, to the
			// distributor when it differs, and to the buyer.
			sendMessage(1, lngSellerID, strMsg, 0, 0);
			if (lngSellerID != lngDistributerID)
			{
				sendMessage(1, lngDistributerID, strMsg, 0, 0);
			}
			sendMessage(1, lngBuyerID, strMsg, 0, 0);

		} catch (Exception e)
		{
			throw new EsuiteException(e.getMessage());

		} finally
		{
			cn.close();
		}
		return blnapprov;
	}

	/**
	 * Sets status '2' with the seller's remark, then notifies the buyer and, when different from
	 * the distributor, the seller; exceptions are rethrown as EsuiteException.
	 */
	public static void reject(long newPorderID, String strSR, long userID) throws Exception
	{
		boolean blnapprov = true;
		Connection cn = null;
		PreparedStatement st = null;
		String strSql = "update t_porder set Porder_Status = '2', SELLER_REMARK=? where Porder_id = ?";

		try
		{
			cn = DbConnectOdbc.getConnection();
			st = cn.prepareStatement(strSql);
			st.setString(1, strSR);
			st.setLong(2, newPorderID);
			st.executeUpdate();
			st.close();
			strSql = "Select Seller_ID,Distributor_ID,Buyer_ID from t_porder where porder_id=" + newPorderID;
			RsContainEx rs = new RsContainEx(strSql);
			long lngDistributerID = 0;
			long lngBuyerID = 0;
			lngDistributerID = rs.getLong("Distributor_id");
			lngBuyerID = rs.getLong("Buyer_ID");
			long lngSellerID = rs.getLong("Seller_ID");
			String strMsg = "Order ID " + newPorderID + ": " + "order has been rejected";
			// Messages go out from the distributor id, which is zero when the order has none.
			sendMessage(lngDistributerID, lngBuyerID, strMsg, userID, newPorderID);
			if (lngSellerID != lngDistributerID)
			{
				sendMessage(lngDistributerID, lngSellerID, strMsg, userID, newPorderID);
			}

		} catch (Exception e)
		{
			throw new EsuiteException(e.getMessage());

		} finally
		{
			cn.close();
		}
	}

	/**
	 * Sets status '4' with the seller's remark and notifies the same parties as reject, from the
	 * distributor id.
	 */
	public static void close(long newPorderID, String strSR, long userID) throws Exception
	{
		boolean blnapprov = true;
		Connection cn = null;
		PreparedStatement st = null;
		String strSql = "update t_porder set Porder_Status = '4', SELLER_REMARK=? where Porder_id = ?";

		try
		{
			cn = DbConnectOdbc.getConnection();
			st = cn.prepareStatement(strSql);
			st.setString(1, strSR);
			st.setLong(2, newPorderID);
			st.executeUpdate();
			st.close();
			strSql = "Select Seller_ID,Distributor_ID,Buyer_ID from t_porder where porder_id=" + newPorderID;
			RsContainEx rs = new RsContainEx(strSql);
			long lngDistributerID = 0;
			long lngBuyerID = 0;
			lngDistributerID = rs.getLong("Distributor_id");
			lngBuyerID = rs.getLong("Buyer_ID");
			long lngSellerID = rs.getLong("Seller_ID");
			// The message text is the same one reject sends.
			String strMsg = "Order ID " + newPorderID + ": " + "order has been rejected";
			sendMessage(lngDistributerID, lngBuyerID, strMsg, userID, newPorderID);
			if (lngSellerID != lngDistributerID)
			{
				sendMessage(lngDistributerID, lngSellerID, strMsg, userID, newPorderID);
			}

		} catch (Exception e)
		{
			throw new EsuiteException(e.getMessage());

		} finally
		{
			cn.close();
		}
	}

	/**
	 * Builds one Message from the given sender, receiver, user and order ids, using the text as
	 * both the comment and the title, and hands it to AboutMSG.send. It returns true whenever send
	 * returns; any exception from send propagates to the caller.
	 */
	public static boolean sendMessage(long newSourceID, long newDircID, String newMessage, long userID, long orderID) throws Exception
	{
		Message msg = new Message();
		msg.setSendID(newSourceID);
		msg.setReceiveID(newDircID);
		msg.setSendComment(newMessage);
		msg.setTitle(newMessage);
		msg.setUserID(userID);
		msg.setOrderID(orderID);
		AboutMSG.send(msg);
		return true;
	}


	public void setBankCode(String newBankCode)
	{
		bankCode = newBankCode;
	}

	public void setBuyerCode(String newBuyerCode)
	{
		buyerCode = newBuyerCode;
	}

	public void setBuyerID(long newBuyerID)
	{
		buyerID = newBuyerID;
	}

	public void setBuyerName(String newBuyerName)
	{
		buyerName = newBuyerName;
	}


	public void setDistributerID(long newDistributerID)
	{
		distributerID = newDistributerID;
	}



	public void setRemark(String in)
	{
		remark = in;
	}

	public void setSellerRemark(String in)
	{
		sellerRemark = in;
	}

	
	public void setMKP(String newMKP)
	{
		mKP = newMKP;
	}

	public void setPayCash(float newPayCash)
	{
		payCash = newPayCash;
	}

	public void setPayCode(String newPayCode)
	{
		payCode = newPayCode;
	}

	public void setPorderID(long newPorderID)
	{
		porderID = newPorderID;
	}

	public void setStatus(String newStatus)
	{
		status = newStatus;
	}


	/**
	 * Stores the value as given, while the int overload below divides by 100, so setTaxRate(8)
	 * stores 0.08 but setTaxRate(8f) stores 8.0.
	 */
	public void setTaxRate(float newTaxRate)
	{
		taxRate = newTaxRate;
	}

	public void setShipFee(float in)
	{
		shipFee = in;
	}

	public void setShipDays(long in)
	{
		shipDays = in;
	}

	/**
	 * Converts a whole percent to a fraction, for example 15 becomes 0.15, the same way the static
	 * save methods do.
	 */
	public void setTaxRate(int newTaxRate)
	{
		float floRate = newTaxRate / 100.0F;
		taxRate = floRate;
	}

	public void setTotCash(float newTotCash)
	{
		totCash = newTotCash;
	}

	public void setCourier(String in)
	{
		courier = in;
	}

	public void setCustNo(String in)
	{
		custNo = in;
	}

	public void setCompany(String in)
	{
		company = in;
	}

	
	public void setFirstName(String in)
	{
		firstName = in;
	}

	public void setLastName(String in)
	{
		lastName = in;
	}

	public void setPhone(String in)
	{
		phone = in;
	}

	public void setFax(String in)
	{
		fax = in;
	}

	public void setEmail(String in)
	{
		email = in;
	}

	public void setInternalStaff(String in)
	{
		internalStaff = in;
	}

	public void setInternalStaffEmail(String in)
	{
		internalStaffEmail = in;
	}

	public void setInternalStaffPhone(String in)
	{
		internalStaffPhone = in;
	}

	public void setInternalStaffFax(String in)
	{
		internalStaffFax = in;
	}


	public void setProductType(String in)
	{
		productType = in;
	}
		


	/**
	 * Moves one order to a new distributor, sets status '8' and returns whether a row changed. The
	 * current distributor is read before the update, so it is the sender of both messages.
	 */
	public static boolean transfer(long newPorderID, long newDistributerID) throws Exception
	{
		boolean blnapprov = true;
		Connection cn = null;
		Statement st = null;
		String strSql = null;

		try
		{
			strSql = "Select Seller_ID,Distributor_ID,Buyer_ID from t_porder where porder_id=" + newPorderID;
			RsContainEx rs = new RsContainEx(strSql);
			long lngDistributerID = 0;
			long lngBuyerID = 0;
			// This value is the distributor before the transfer; it serves as the sender below.
			lngDistributerID = rs.getLong("Distributor_id");

			// Both ids are concatenated into the SQL text as whole numbers.
			strSql = "update t_porder set Porder_Status = '8',distributor_id=" + newDistributerID + " where Porder_id = " + newPorderID;

			cn = DbConnectOdbc.getConnection();
			st = cn.createStatement();

			int intEffect = 0;
			intEffect = st.executeUpdate(strSql);

			if (intEffect > 0)
				blnapprov = true;
			else
				blnapprov = false;

			st.close();

			lngBuyerID = rs.getLong("Buyer_ID");
			rs.getLong("Seller_ID");
			String strMsg = "Order ID " + newPorderID + ": " + "order has been processed";
			sendMessage(lngDistributerID, lngBuyerID, strMsg, 0, 0);
			// This text has no "Order ID " prefix or separator, so order 42 gives "42order has
			// been processed".
			strMsg = newPorderID + "order has been processed";
			sendMessage(lngDistributerID, newDistributerID, strMsg, 0, 0);

		} catch (Exception e)
		{
			throw new EsuiteException(e.getMessage());

		} finally
		{
			cn.close();
		}

		return blnapprov;
	}

}
