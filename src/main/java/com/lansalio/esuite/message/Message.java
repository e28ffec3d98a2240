/*
 * Models one row of t_message and sends new messages with e-mail notice. The key constructor marks
 * an object persistent and loads it through reLoad, after which save, reLoad and setStatus read or
 * write that row; on a non-persistent object they throw. New messages go through the static
 * sendMessage methods. These gather addresses from explicit input, the user, the purchase order
 * and the sender and receiver accounts, insert the row as unread, then start one RunMail thread
 * per distinct address.
 */
package com.lansalio.esuite.message;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.xmlutility.SMTPEngine;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *A message is a piece of system generated or user/buyer/seller created notification, reminder or alert
 *
 */
public class Message
{
    // identifier constants for message receivers
    public static final int E_ADMIN     = 0;
    /**
     * These codes double as indexes into the three-slot bChecked array in getEmails and as the
     * iType choices in sendMessage, so their values must stay 0, 1 and 2.
     */
    public static final int E_SELLER    = 1;
    public static final int E_BUYER     = 2;

    private long MessageID              = 0;
    private long SendID                 = 0;
    private long ReceiveID              = 0;
    private java.sql.Date SendDate      = null;
    private String ReadStatus           = null;
    private String SendComment          = null;
    /**
     * Set to true only by the key constructor. It gates reLoad, save and setStatus, and
     * setMessageID clears it again.
     */
    private boolean bPersistence        = false;
    private String Title                = null;
    /**
     * userID and orderID are read by send to find extra addresses; reLoad does not fill them and
     * save does not write them.
     */
    private long userID                 = 0;
      private long orderID                = 0;

    // sends one mail on its own thread
    private static class RunMail implements Runnable
      {
	    /**
	     * Each RunMail carries one address with its own title and body, so every recipient is
	     * mailed on a separate thread and the caller does not wait for SMTP.
	     */
	    private String address = null;
	    private String title = null;
	    private String body = null;
	    public RunMail(String add, String title, String body)
	    {
		    address = add;
		    this.title = title;
		    this.body = body;
	    }
	    public void run()
	    {
		    SMTPEngine.sendMsg(address, title, body);
	    }
      }
    //create message
    public Message()
    {

    }

    //get message from database
    public Message(long key) throws EsuiteException
    {
	// The flag must be raised before reLoad, because reLoad throws unless bPersistence is true. A
	// key with no matching row makes this constructor throw "Invalid Message".
	MessageID = key;
        bPersistence = true;
        reLoad();
    }

    //store this message and mail it to the parties
    public void send() throws Exception
    {
        // Passes no extra addresses and type 0, which is E_ADMIN, so the order lookup never fills
        // in a zero sender or receiver. Note that this overload takes userID and orderID before
        // emails, while the Connection overload takes emails first.
        sendMessage(SendID, ReceiveID, Title, SendComment, userID, orderID, null, 0);
    }

      public static void sendMessage( long sendID, long receiveID, String msgTitle, String msgBody, long userID, long orderID, String [] emails, int iType ) throws Exception
      {
	      // This overload opens its own connection from DbConnectOdbc and closes it after the
	      // work. The Connection overload leaves closing to its caller.
	      Connection conn = DbConnectOdbc.getConnection();
	      sendMessage(sendID, receiveID, msgTitle, msgBody, emails, userID, orderID,conn, iType );
	      conn.close();

      }

      // IDs below 1000 are admins, 100000-199999 sellers, others buyers
      private static int getEmails(long  id,  Statement stmt, Hashtable mailList, boolean[] bChecked)  throws Exception
      {
	  String strSql1 = "select EMAIL from T_BUYER where BUYER_ID = ";
	  String strSql2 = "select EMAIL from T_SELLER where SELLER_ID= ";
	  String strSql3 = "select EMAIL from T_SYSADMIN where SYSADMIN_ID= ";
	  ResultSet rs = null;
	  int ret = 0;
	  // IDs of zero or less run no query and return 0, the E_ADMIN value. Positive IDs are split
	  // by range: 1 to 999 is an admin, 100000 to 199999 a seller, and every other positive ID a
	  // buyer. For example, 150000 reads T_SELLER and 5000 reads T_BUYER.
	  if(id > 0)
	  {
	      if(id <1000)
	      {
		  ret = E_ADMIN;
		  // bChecked lives for one sendMessage call, so only the first ID of each category is
		  // looked up. If sender and receiver are both buyers, only the sender's address is read.
		  if(!bChecked[ret])
		  {
		      bChecked[ret] = true;
		      rs = stmt.executeQuery(strSql3+id);
		  }
	      }
		else if(id >=100000 && id <200000)
      	{
		  ret = E_SELLER;
		  if(!bChecked [ret])
		  {
		      bChecked [ret] = true;
		      rs = stmt.executeQuery(strSql2+id);
		  }
	      }
	      else
	      {
		  ret = E_BUYER;
		  if(!bChecked [ret])
		  {
		      bChecked [ret] = true;
		      rs = stmt.executeQuery(strSql1+id);
		  }
	      }
	      if(rs != null)
	      {
		  // Only the first row is used, and a null or blank EMAIL adds nothing. Keying the table
		  // by the address itself drops duplicates.
		  if ( rs.next())
		  {
		      String m = rs.getString(1);
		      if(m != null && m.trim().length() > 0)
		      {
			  mailList.put(m, m);
		      }
		  }
	      }
	      if(rs != null)
		  rs.close();
	    }
	return ret;
      }
      public static void sendMessage( long sendID, long receiveID, String msgTitle, String msgBody, String [] emails, long userID, long orderID, Connection conn, int iType ) throws Exception
      {
	      // Each address maps to itself, so an address found several times, whether from the
	      // array, the user, the order or the accounts, is mailed once.
	      Hashtable mailList = new Hashtable();
	      if(emails != null)
		  for(int i = 0; i < emails.length; i++)
		  {
		      if(emails[i] != null && emails[i].trim().length() > 0)
			  mailList.put(emails[i], emails[i]);
		  }
	      String strSql4 = "select EMAIL, INTERNAL_STAFF_EMAIL, BUYER_ID, SELLER_ID from T_PORDER where PORDER_ID= ";
	      String strSql5 = "select USER_EMAIL from T_USER where USERID= ";
	      String m = null;
	      Statement stmt = conn.createStatement();
	      ResultSet rs = null;
	      if(userID > 0)
	      {
		  rs = stmt.executeQuery(strSql5+userID);
		  if ( rs.next())
		  {
		      m = rs.getString(1);
		      if(m != null && m.trim().length() > 0)
		      {
			  mailList.put(m, m);
		      }
		  }
		  rs.close();
	      }
		long newBuyerID = 0, newSellerID = 0;
	      // The order row supplies its EMAIL and INTERNAL_STAFF_EMAIL addresses plus its buyer and
	      // seller IDs. Without an order, or when no row matches, both IDs stay 0.
	      if(orderID > 0)
	      {
		  rs = stmt.executeQuery(strSql4+orderID);
		  if ( rs.next())
		  {
		      m = rs.getString(1);
		      if(m != null && m.trim().length() > 0)
		      {
			  mailList.put(m, m);
		      }
		      m = rs.getString(2);
		      if(m != null && m.trim().length() > 0)
		      {
			  mailList.put(m, m);
		      }
			newBuyerID = rs.getLong(3);
			newSellerID = rs.getLong(4);
		  }
		  rs.close();
	      }
            boolean bChecked [] = {false, false, false};
		// Zero IDs are filled from the order by message type. For E_BUYER with an order whose
		// BUYER_ID is 2500 and SELLER_ID is 150000, the sender becomes 2500 and the receiver
		// 150000. E_SELLER swaps them, and E_ADMIN leaves both at 0.
		if(sendID == 0)
		{
			if(iType == E_BUYER )
				sendID = newBuyerID;
			else if(iType == E_SELLER )
				sendID = newSellerID;
		}
		if(receiveID == 0)
		{
			if(iType == E_BUYER )
				receiveID = newSellerID;
			else if(iType == E_SELLER )
				receiveID = newBuyerID;
		}

		    // The new key comes from SequenceID before the insert, and the send date is the
		    // current day as a java.sql.Date. read_status is written as the literal 'N', so every
		    // new message starts unread.
		    long s_t_message = SequenceID.getNextVal1("s_t_message.message_id");
		    java.sql.Date dtNow = new java.sql.Date( System.currentTimeMillis() );
                    String sql = "insert into t_message(message_id,send_id,receive_id,send_date,read_status,title,send_comment) values(?, ?, ?, ?,'N',?, ?)";
		    PreparedStatement preStmt = conn.prepareStatement( sql );
		    int i = 1;
		    preStmt.setLong( i++, s_t_message );
		    preStmt.setLong( i++, sendID );
		    preStmt.setLong( i++, receiveID );
		    preStmt.setDate( i++, dtNow );
		    preStmt.setString( i++, msgTitle );
		    preStmt.setString( i++, msgBody );
		     preStmt.executeUpdate();
                    preStmt.close();
		    if(sendID > 0)
			  getEmails( sendID, stmt, mailList, bChecked) ;
		    if(receiveID > 0)
			  getEmails( receiveID, stmt, mailList, bChecked) ;
			for (Enumeration enumeration = mailList.elements(); enumeration.hasMoreElements();)
			{
				String email =  (String)enumeration.nextElement();
				if(email != null && email.trim().length() > 0)
				{
					try
					{
						// The catch only covers starting the thread. A failure inside
						// SMTPEngine.sendMsg happens on the new thread and never reaches this
						// method's caller.
						new Thread(new RunMail(email, msgTitle, msgBody)).start();
					}
				      catch(Exception e)
					{
					      System.out.println(e);
					      e.printStackTrace();
				      }
				}
			}

      }

    //get message ID of this message
    public long getMessageID(){ return MessageID; }

    //get status of this message
    public String getReadStatus(){ return ReadStatus; }

    //get ID who receive this message
    public long getReceiveID(){ return ReceiveID; }

    //get text of message
    public String getSendComment(){ return SendComment;}

    //get send date of message
    public java.sql.Date getSendDate(){ return SendDate;}

    //get ID who send this message
    public long getSendID(){ return SendID;}

    //get message title
    public String getTitle(){ return Title;}

    //get user ID
    public long getUserID(){ return userID; }
      public long getOrderID(){ return orderID; }



    //reload message information from database
    public void reLoad() throws EsuiteException
    {
        if( bPersistence )
        {
            try 
            {
            Connection dbConn = null;
            ResultSet rs = null;
            PreparedStatement stmt = null;
		try
		{
                    dbConn = DatabaseConnection.getConnection();
                    String SQLString = "select SEND_DATE, READ_STATUS, SEND_COMMENT, SEND_ID, RECEIVE_ID, Title from t_message where MESSAGE_ID = ? ";
                    stmt = dbConn.prepareStatement( SQLString );
                    stmt.setLong( 1, MessageID );
                    rs = stmt.executeQuery();
			try
			{
		 	   // A missing row throws "Invalid Message", which is not a SQLException. It therefore
		 	   // passes the outer catch unchanged, after the finally blocks close the result set,
		 	   // statement and connection.
		 	   if( rs.next() )
		 	   {
	                        SendDate = rs.getDate( "send_date" );
	                        ReadStatus = rs.getString( "read_status" );
	                        SendComment = rs.getString( "send_comment" );
	                        SendID = rs.getLong( "send_id" );
	                        ReceiveID = rs.getLong( "receive_id" );
				Title = rs.getString("title");
	                    }
		           else throw new EsuiteException(" Invalid Message");
		        }
		        finally
		        {
		           rs.close();
		           stmt.close();
		        }
                } finally {
		  if( (null != dbConn) && (!dbConn.isClosed()) )
			dbConn.close();
		}
            }
            catch( SQLException e )
            { 
                EsuiteException.logIt(e);
                throw( new EsuiteException( e.getMessage() ) );
            }
        }
        else
            throw( new EsuiteException( "  Persistence Not Supported" ) );
    }

    //store message's information into database
    public void save() throws EsuiteException
    {
        if( bPersistence )
        {
            try 
            {
            Connection dbConn = null;
            PreparedStatement stmt = null;
		try
		{
                    dbConn = DatabaseConnection.getConnection();
                    // Every column is written from the current fields, so the object should be
                    // loaded through the key constructor or reLoad first; otherwise stored values
                    // are replaced by whatever the object holds.
                    String SQLString =  "update t_message set SEND_DATE = ?, READ_STATUS = ?, SEND_COMMENT = ?, SEND_ID = ?, " +
                                           "RECEIVE_ID = ?, title = ? where MESSAGE_ID = ? ";
		    stmt = dbConn.prepareStatement( SQLString );
                    stmt.setDate( 1, SendDate );
                    stmt.setString( 2, ReadStatus );
                    stmt.setString( 3, SendComment );
                    stmt.setLong( 4, SendID );
                    stmt.setLong( 5, ReceiveID );
                    stmt.setString( 6, Title );
                    stmt.setLong( 7, MessageID );
                    int num = stmt.executeUpdate();
                    stmt.close();
                    // Exactly one updated row counts as success; zero rows, as for a message
                    // already deleted, raise "DB Modify Error".
                    if( num != 1 )
                        throw new EsuiteException( "  DB Modify Error" );
                } finally {
		  if( (null != dbConn) && (!dbConn.isClosed()) )
			dbConn.close();
		}
            }
            catch( SQLException e )
            { 
                EsuiteException.logIt(e);
                throw( new EsuiteException( e.getMessage() ) );
            }
        }
        else
            throw( new EsuiteException( "  Persistence Not Supported" ) );
    }

    //set message ID of this message
    public void setMessageID(long newMessageID)
    {
        // Clearing bPersistence makes reLoad, save and setStatus throw until a new object is built
        // with the key constructor.
        MessageID = newMessageID;
	bPersistence = false;
    }

	//set this message read
	public void setRead() throws EsuiteException
	{
		// The database update runs first; if it throws, ReadStatus keeps its old value.
		setStatus(true);
		ReadStatus = "Y";
	}

    //set status of this message
    public void setReadStatus(String newReadStatus)
    {
        ReadStatus = newReadStatus;
    }

    //set ID who receive this message
    public void setReceiveID(long newReceiveID)
    {
        ReceiveID = newReceiveID;
    }

    //set text of message
    public void setSendComment(String newSendComment)
    {
        SendComment = newSendComment;
    }

    //set send date of message
    public void setSendDate(java.sql.Date newSendDate)
    {
        SendDate = newSendDate;
    }

    //set ID who send this message
    public void setSendID(long newSendID)
    {
        SendID = newSendID;
    }

    //store read or unread status of this message in database
    public void setStatus( boolean bRead ) throws EsuiteException
    {
	    // Only READ_STATUS changes here, and the number of updated rows is not checked, so an ID
	    // without a row returns normally.
	    if( bPersistence )
	    {
	    	try 
	    	{
            	  Connection dbConn = null;
            	  PreparedStatement stmt = null;
		  try 
		  {
			  dbConn = DatabaseConnection.getConnection();
			  String SQLString =  "update t_message set READ_STATUS = ? where MESSAGE_ID = ? ";
			  stmt = dbConn.prepareStatement( SQLString );
			  if( bRead ) 
	                    stmt.setString( 1, "Y" );
	    	 	  else
				stmt.setString( 1, "N" );
                    	  stmt.setLong( 2, MessageID );
		 	  stmt.executeUpdate();
                  	  stmt.close();
		  } finally
		  {
			if( (null != dbConn) && (!dbConn.isClosed()) )
				dbConn.close();
		  }
            	}
            	catch( SQLException e )
		{
                    EsuiteException.logIt(e);
                    throw( new EsuiteException( e.getMessage() ) );
               	} 
	  } 
	  else
            throw( new EsuiteException( "  Persistence Not Supported" ) );
	  }

    //set message title
    public void setTitle(String newTitle)
    {
            Title = newTitle;
    }

    /**
     * userID and orderID are used only by send and are not stored in t_message.
     */
    public void setUserID(long in)
    {
	userID = in;
    }

    public void setOrderID(long in)
    {
	orderID = in;
    }

      //set this message unread
	public void setUnread() throws  EsuiteException
	{
		// As with setRead, the row is updated before the field, so a failed update leaves
		// ReadStatus as it was.
		setStatus( false );
		ReadStatus = "N";
	}
}
