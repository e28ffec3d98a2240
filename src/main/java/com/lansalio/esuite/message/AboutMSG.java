package com.lansalio.esuite.message;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;

/**
 * Static helpers for deleting, fetching, marking and sending messages.
 */
public class AboutMSG
{
	//no instances, static helpers only
	private AboutMSG()
	{
	}

	/**
	 *	del a message.
	 *@param key the message ID.
	 *
	 */
	public static void delMSG(long key) throws EsuiteException
	{
		try
		{
			Connection dbConn = null;
			PreparedStatement stmt = null;
			try
			{
			  dbConn = DatabaseConnection.getConnection();
			  String SQLString = "delete from t_message where MESSAGE_ID = ? ";
			  stmt = dbConn.prepareStatement( SQLString );
			  stmt.setLong(1, key);
			  int num = stmt.executeUpdate();
			  stmt.close();
			  if( num != 1 )
					throw new EsuiteException( "Error deleting message" );
			} finally {
			  if( (null != dbConn) && (!dbConn.isClosed()) )
					dbConn.close();
			}
		}
		catch( SQLException e )
		{
			throw( new EsuiteException( e.getMessage() ) );
		}
	}

	/**
	 *	fetch all message
	 *@param ReceiverID the receiver's Id.
	 *@return a ID  container of all MSGs.
	 */
	public static IDContainer getAllMSG(long ReceiverID) throws EsuiteException
	{
		return getMSG( ReceiverID, false );
	}

	private static IDContainer getMSG(long ReceiverID, boolean bNew) throws EsuiteException
	{
		IDContainer msgs = new IDContainer();
		try
		{
			Connection dbConn = null;
			ResultSet rs = null;
			PreparedStatement stmt = null;
			try
			{
			  dbConn = DatabaseConnection.getConnection();
			  String SQLString = "select message_id from t_message where receive_id = ? ";
			  if( bNew )
					SQLString += " and read_status = 'N' ";
			  SQLString += "order by message_id desc ";
			  stmt = dbConn.prepareStatement( SQLString );
			  stmt.setLong(1, ReceiverID);
			  rs = stmt.executeQuery();
			  while (rs.next())
			  {
					msgs.add( rs.getLong("message_id") );
			  }
			  rs.close();
			  stmt.close();
            } finally {
			  if( (null != dbConn) && (!dbConn.isClosed()) )
					dbConn.close();
			}
		}
		catch( SQLException e )
		{
			throw( new EsuiteException( e.getMessage() ) );
		}
		return( msgs );
	}

	/**
	 *	fetch new message
	 *@param ReceiverID the receiver's Id.
	 *@return the all new MSGs
	 */
	public static IDContainer getNewMSG(long ReceiverID) throws EsuiteException
	{
		return( getMSG( ReceiverID, true ) );
	}

	/**
	 *	send a message.
	 *@param msg the message which will send out
	 *@return the message ID
	 */
	public static long send( Message msg ) throws Exception
	{
		try
		{
			msg.send();
		} catch( SQLException e )
		{
			throw( new EsuiteException( e.getMessage() ) );
		}
	  return( msg.getMessageID() );
	}

	/**
	 *	set message status to read
	 *@param MessageID
	 *
	 */

	public static void setRead(long MessageID) throws EsuiteException
	{
		Message m = new Message( MessageID );
		m.setRead();
	}

	/**
	 *	send a new message.
	 *@param newSourceID sender, newDircID receiver, newMessage title and text
	 *
	 */
	public static boolean sendNewMessage(final long newSourceID, final long newDircID, final String newMessage)
		throws Exception
	{
          Message msg = new Message();
		msg.setSendID(newSourceID);
		msg.setReceiveID(newDircID);
		msg.setSendComment(newMessage);
		msg.setTitle(newMessage);
		send(msg);
		return true;
	}
    public static boolean sendNewFmtMessage(final long newSourceId, final long newDircId
        ,final String sObjName, final String sFmt) throws Exception
    {
        String sa[] = new String[1];
        sa[0] = sObjName;
        String sMsg = MessageFormat.format(sFmt, sa );
        return sendNewMessage(newSourceId, newDircId, sMsg);
    }
    //pick a admin as sender/receiver
    public static boolean sendNewFmtMessage(final String sObjName,final String sFmt) throws Exception
    {
        return sendNewFmtMessage(1,1,sObjName, sFmt);
    }
}
