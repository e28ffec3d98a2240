/*
 * Represents one payment row of t_salcash, keyed by order ID and serial number. Instances built
 * through the keyed constructor can reload and save that row. The static pay method records a new
 * payment. It reads the next serial number and the amount already paid for the order, and compares
 * the running total with the order total from SOrder to mark the payment as owing or full. A full
 * payment moves the order to status "2". It then saves the order, inserts the payment row and
 * returns a fresh instance read back from the table. Changing either key field detaches an
 * instance, so reLoad and save refuse until it is rebuilt through the keyed constructor.
 */
package com.lansalio.order;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SalCash {
	/**
	 * Set only by the keyed constructor; setSorderID and setSearialNo reset it to false, and
	 * reLoad and save throw "Persistence Not Supported" while it is false.
	 */
	private boolean bPersistence = false;
		// Primitive Attributes
		private long SorderID = -1;
		private long SearialNo = -1;
		private long CustomID  = -1;
		private BigDecimal Cash = null;
		private Date PayDate = null;
		private String CashStatus = null;
		private String PayCode = null;
		private String Remark = null;
		private long Subject = -1;
		private String Contact = null;
		private long UserID = -1;
		
		/**
		 * Values that pay stores in cash_status: ARREARAGE while the running total stays below the
		 * order total, OVER once it reaches or passes it.
		 */
		public static final String ARREARAGE = "0"; // 欠款
		public static final String OVER = "1"; // 全款
		
		public SalCash() {
		}
		/**
		 * Sets the key, then loads the other fields at once; throws EsuiteException "Invalid
		 * Recorder" when no row matches.
		 */
		public SalCash(long SOrderIDValue, long SearialNoValue) throws EsuiteException {
			SorderID = SOrderIDValue;
			SearialNo = SearialNoValue;
			bPersistence =  true;
			reLoad();
		}
		public BigDecimal getCash() {
			return Cash;
		}
		public String getCashStatus() {
			return CashStatus;
		}
		public String getContact() {
			return Contact;
		}
		public long getCustomID() {
			return CustomID;
		}
		public String getPayCode() {
			return PayCode;
		}
		public Date getPayDate() {
			return PayDate;
		}
		public String getRemark() {
			return Remark;
		}
		public long getSearialNo() {
			return SearialNo;
		}
		public long getSorderID() {
			return SorderID;
		}
		public long getSubject() {
			return Subject;
		}
		public long getUserID() {
			return UserID;
		}
		/**
		 * obj supplies the order ID, cash and descriptive fields; its serial number and status are
		 * overwritten here, and cash must be non-null because it is added and compared.
		 */
		public static SalCash pay(SalCash obj) throws EsuiteException {
			SalCash result = null;
			try {
				Connection dbConn = null;
				ResultSet rs=null;
				PreparedStatement stmt = null;
				try {
					dbConn = DatabaseConnection.getConnection();
		
					String SQLString;

					 // nvl(max, 0)+1 gives 1 for an order with no payments and 4 after serials 1
					 // to 3; sum(cash) is NULL when there are none, which the null branch below
					 // handles.
					 SQLString = "select nvl(max(serial_no), 0)+1, sum(cash) from t_salcash where sorder_id = ? ";
					 stmt = dbConn.prepareStatement(SQLString);
					 stmt.setLong(1,obj.getSorderID());
					 rs =  stmt.executeQuery() ;
					 // An aggregate query without group by yields exactly one row, so the result
					 // of next() is not checked.
					 rs.next();
					 obj.setSearialNo(rs.getLong(1));
					 BigDecimal receivedCash = rs.getBigDecimal(2);
					 SOrder so = new SOrder(obj.getSorderID());
					 BigDecimal totalCash = so.getTotCash();
					 if(null != receivedCash) {
						 // Example: with a total of 100 and 60 already received, a payment of 30
						 // gives 100 > 90, so ARREARAGE; a payment of 40 gives compareTo 0, so
						 // OVER, and the order status becomes "2".
						 if(totalCash.compareTo(receivedCash.add(obj.getCash())) > 0) // 0：total ＞ received+current; 1： total<=received+current
							 obj.setCashStatus(SalCash.ARREARAGE);
						 else {
							 obj.setCashStatus(SalCash.OVER);
							 so.setSOrderStatus("2");
						 }
					 } else { // received = null
					 	     // This is the first payment for the order, so the total is compared
					 	     // with the current cash alone.
					 	     if(totalCash.compareTo(obj.getCash()) > 0) 
							 obj.setCashStatus(SalCash.ARREARAGE);
						     else {
								 obj.setCashStatus(SalCash.OVER);
								 so.setSOrderStatus("2");
						     }
					 }
					 // The order is saved whether or not its status changed, and before the
					 // payment row is inserted.
					 so.save();

					 // pay_date is taken from the database's sysdate, so any PayDate set on obj is
					 // ignored.
					 SQLString = "insert into t_salcash ( sorder_id, serial_no, custom_id, cash, pay_date, cash_status, pay_code, remark, subject, contact, userid ) values (?, ?, ?, ?, sysdate, ?, ?, ?, ?, ?, ?) ";

				     stmt = dbConn.prepareStatement(SQLString);
					 stmt.setLong(1, obj.getSorderID());
					 stmt.setLong(2, obj.getSearialNo());
					 stmt.setLong(3, obj.getCustomID());
					 stmt.setBigDecimal(4, obj.getCash());
					 stmt.setString(5, obj.getCashStatus());
					 stmt.setString(6, obj.PayCode);
					 stmt.setString(7, obj.Remark);
					 stmt.setLong(8, obj.getSubject());
					 stmt.setString(9, obj.getContact());
					 stmt.setLong(10, obj.getUserID());
					 
					 int num = stmt.executeUpdate();
					 stmt.close();
		
					 // Any count other than one inserted row is reported as an error.
					 if(num != 1) { 
						 throw new EsuiteException("  DB Modify Error" );
					 }
		
					 // Reading the row back gives an instance with persistence enabled and with
					 // the pay_date that the database assigned.
					 result = new SalCash(obj.getSorderID(), obj.getSearialNo());
				} finally {
					if(null != dbConn && !dbConn.isClosed()) dbConn.close(); 
				}
				return result;
			}catch (SQLException e) {
				//导出错误到Log文件
				EsuiteException.logIt(e);
				// The SQLException is logged, then rethrown as an EsuiteException that carries
				// only its message.
				throw new EsuiteException(e.getMessage());
			}
		}
		/**
		 * Refreshes every non-key field from the row that matches SorderID and SearialNo.
		 */
		public void reLoad() throws EsuiteException {
			if(bPersistence){
				try {
					Connection dbConn = null;
					ResultSet rs=null;
					PreparedStatement stmt = null;
					try {
						dbConn = DatabaseConnection.getConnection();
			
						String SQLString;

						 SQLString = "select sorder_id, serial_no, custom_id, cash, pay_date,  cash_status, pay_code, remark, subject, contact,  userid " + 
							   " from t_salcash where sorder_id = ? and serial_no = ? ";
						 stmt = dbConn.prepareStatement(SQLString);
						 stmt.setLong(1,SorderID);
						 stmt.setLong(2,SearialNo);
						 rs =  stmt.executeQuery() ;
						 
						 try { 
							 if (rs.next()) {
								 CustomID = rs.getLong("custom_id");
								 Cash = rs.getBigDecimal("cash");
								 PayDate = rs.getDate("pay_date");
								 CashStatus = rs.getString("cash_status");
								 PayCode = rs.getString("pay_code");
								 Remark = rs.getString("remark");
								 Subject = rs.getLong("subject");
								 Contact = rs.getString("contact");
								 UserID = rs.getLong("userid");
							 } else {
								throw new EsuiteException("  Invalid Recorder");
							}
						 }finally { 
							 // Releases the result set and statement whether a row was found or
							 // the "Invalid Recorder" exception was thrown.
							 rs.close();
							 stmt.close();
						 }
					} finally {
						if(null != dbConn && !dbConn.isClosed()) dbConn.close(); 
					}
				}catch (SQLException e) {
					//导出错误到Log文件
					EsuiteException.logIt(e);
					throw new EsuiteException(e.getMessage());
				} 
			} else {
				throw new EsuiteException("  Persistence Not Supported");
			}
		}
		/**
		 * Writes every non-key field back onto the row identified by SorderID and SearialNo.
		 */
		public void save() throws EsuiteException {
			if(bPersistence){
				try {
					Connection dbConn = null;
					PreparedStatement stmt = null;
					try {
						dbConn = DatabaseConnection.getConnection();
			
						String SQLString = "update salcash set custom_id = ?, cash = ?, pay_date = ?, cash_status = ?, pay_code = ?, remark = ?, subject = ?, contact = ?, userid = ? where sorder_id = ? and serial_no = ?";
						stmt = dbConn.prepareStatement(SQLString);
						 stmt.setLong(1, CustomID);
						 stmt.setBigDecimal(2, Cash);
						 stmt.setDate(3, PayDate);
						 stmt.setString(4, CashStatus);
						 stmt.setString(5, PayCode);
						 stmt.setString(6, Remark);
						 stmt.setLong(7, Subject);
						 stmt.setString(8, Contact);
						 stmt.setLong(9, UserID);
			
						 stmt.setLong(10, SorderID);
						 stmt.setLong(11, SearialNo);
			
						 int num = stmt.executeUpdate();
						 stmt.close();
			
						 // Zero matched rows, or more than one, raises "DB Modify Error".
						 if(num != 1) { 
							 throw new EsuiteException("  DB Modify Error" );
						 }
			
					} finally {
						if(null != dbConn && !dbConn.isClosed()) dbConn.close(); 
					}
				} catch (SQLException e) {
					//导出错误到Log文件
					EsuiteException.logIt(e);
					throw new EsuiteException(e.getMessage());
				} 
			} else {
				throw new EsuiteException("  Persistence Not Supported");
			}
		}
		public void setCash(BigDecimal newCash) {
			Cash = newCash;
		}
		public void setCashStatus(String newCashStatus) {
			CashStatus = newCashStatus;
		}
		public void setContact(String newContact) {
			Contact = newContact;
		}
		public void setCustomID(long newCustomID) {
			CustomID = newCustomID;
		}
		public void setPayCode(String newPayCode) {
			PayCode = newPayCode;
		}
		public void setPayDate(Date newPayDate) {
			PayDate = newPayDate;
		}
		public void setRemark(String newRemark) {
			Remark = newRemark;
		}
		/**
		 * Changing a key field detaches the instance from its stored row, so persistence is
		 * switched off.
		 */
		public void setSearialNo(long newSearialNo) {
			SearialNo = newSearialNo;
			bPersistence = false;
		}
		public void setSorderID(long newSorderID) {
			SorderID = newSorderID;
			bPersistence = false;
		}
		public void setSubject(long newSubject) {
			Subject = newSubject;
		}
		public void setUserID(long newUserID) {
			UserID = newUserID;
		}
}
