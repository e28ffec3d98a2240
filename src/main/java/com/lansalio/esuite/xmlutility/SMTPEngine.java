/*
 * Sends plain-text email through JavaMail. Senders and recipients may be Buyer, Seller, User,
 * SystemAdmin or String objects, which getURL reduces to an address string. The SMTP host, and for
 * sendMsg the sender too, comes from the SystemAdmin record with id 1. All paths end in
 * sendMessageWithAttachments or sendFile, which build a multipart message with the text first and
 * any attachments after. Lookup and MessagingException failures are printed or logged instead of
 * thrown.
 */
package com.lansalio.esuite.xmlutility;

import com.lansalio.common.SystemAdmin;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.sysadmin.Buyer;
import com.lansalio.sysadmin.Seller;
import com.lansalio.sysadmin.User;

import java.util.Date;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class SMTPEngine {

/**
 * Checks the types in this order. Any other object, null included, yields an empty string.
 */
static String getURL(Object o)
	{
		if( o instanceof Buyer )
		{
			return ((Buyer)o).getBuyerEmail();
		}
		else if( o instanceof Seller )
		{
			return ((Seller)o).getSellerEmail();
		}
		else if( o instanceof User)
		{
			return ((User)o).getEmail();
		}
		else if (o instanceof SystemAdmin)
		{
			return ((SystemAdmin)o).getSystemReplyTo();
		}
		else if( o instanceof String)
		{
			return (String)o;
		}
		else
		{
			return "";
		}
	}


public SMTPEngine() {
	super();
}

public static void sendMessage(Object oFrom, Object oTo, String sSubject, String sContent)
{
	// The Vector casts select the Vector overload over the String[] one. With both lists null,
	// only the text part is sent.
	sendMsgWithAttachments( oFrom, oTo, sSubject, sContent, (Vector)null, (Vector)null);
}

public static void sendMsgWithAttachments(Object oFrom, Object oTo, String sSubject,
		String sContent, String[] saAttachNames, String[] saAttachments)
{
	Vector vAttachNames = new Vector();
	Vector vAttachments = new Vector();
	int i;

	// Both arrays must be non-null. Names and contents are later paired by position.
	for (i = 0; i < saAttachNames.length; i++)
	{
		vAttachNames.addElement(saAttachNames[i]);
	}

	for (i = 0; i < saAttachments.length; i++)
	{
		vAttachments.addElement(saAttachments[i]);
	}
	System.out.println("# names:" + saAttachNames.length + " #attachments: " + Integer.toString(saAttachments.length)); 
	sendMsgWithAttachments(oFrom, oTo, sSubject, sContent, vAttachNames, vAttachments);
}



public static void sendMsgWithAttachments(Object oFrom, Object oTo, String sSubject,
			String sContent, Vector vAttachNames, Vector vAttachments)
	{
		String sFrom, sTo;

		// Get the from URL		
		sFrom = getURL( oFrom);
		
		// Get the to URL
		sTo = getURL( oTo);

		// Get the SMTP host from the system administrator method
		SystemAdmin sa = null;

		try
		{
			
			// If building the record with id 1 fails, nothing is sent and the error only goes to
			// standard output.
			sa = new SystemAdmin( 1L);
		}
		catch( Exception e )
		{
			System.out.println( e);
			e.printStackTrace();
			return;
		}

		String sSMTPHost = sa.getSMTPHost();

		// A null or blank SMTP host skips sending without any message.
		if( sSMTPHost != null && sSMTPHost.trim().length() > 0)
		{
			SMTPEngine.sendMessageWithAttachments( sFrom, sTo, sSMTPHost, sSubject, 
					vAttachNames, vAttachments, false, sContent);
		}
	}

public static void sendMsg(String sTo, String sSubject, String sContent)
{
	// Get the SMTP host from the system administrator method

	SystemAdmin sa = null;

	try
	{
		
		sa = new SystemAdmin( 1L);
	}
	catch( Exception e )
	{
		System.out.println( e);
		e.printStackTrace();
		return;
	}
	
	String sSMTPHost = sa.getSMTPHost();
	// Here the sender is the system reply-to address rather than a caller argument.
	String sFrom = sa.getSystemReplyTo();

	if( sSMTPHost != null && sSMTPHost.trim().length() > 0)
	{
		SMTPEngine.sendMessageWithAttachments( sFrom, sTo, sSMTPHost, sSubject, 
				null, null,false, sContent);
	}
}

public static void sendMessageWithAttachments(String sFrom, String sTo, String sSMTPHost, 
		String sSubject, Vector vAttachNames, Vector vAttachments, boolean debug, String sMsgText)
{
	// Create some properties and get the default Session
	Properties props = System.getProperties();
	// System.getProperties is the JVM-wide property set, so this host stays set there after the
	// call.
	props.put("mail.smtp.host", sSMTPHost);

	Session session = Session.getInstance(props, null);
	session.setDebug(debug);

	try	{
		// create a message
		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(sFrom));
	
		InternetAddress[] address = {new InternetAddress(sTo)};
		msg.setRecipients(Message.RecipientType.TO, address);
	
		msg.setSubject(sSubject);
		System.out.println("created header");
		
		
    MimeBodyPart mbp1 = new MimeBodyPart();

		mbp1.setText(sMsgText);
		System.out.println("created content");
			
    // The text part is always the first body part, and attachments follow in list order.
    Multipart mp = new MimeMultipart();

                                
    mp.addBodyPart(mbp1);

    int nAttachments = 0;
    // The attachment count comes from the name list alone. The content at index i is paired with
    // the name at index i, so vAttachments needs at least as many entries.
    if (vAttachNames != null) {
            nAttachments = vAttachNames.size();
    }
    System.out.println("number of attach names: " + Integer.toString(nAttachments));
    if (vAttachments != null) {
            System.out.println("number of attachments : " + Integer.toString(vAttachments.size()));
    }

    for (int i = 0; i < nAttachments; i++)
    {
			MimeBodyPart mbp = new MimeBodyPart();
			String sAttachName = (String)vAttachNames.elementAt(i);
			String sAttachment = (String)vAttachments.elementAt(i);
			System.out.println("created attachment r" + sAttachName);
			mbp.setFileName(sAttachName);
			// setText makes each attachment a text part whose body is the given string, not a file
			// read from disk.
			mbp.setText(sAttachment);
			mp.addBodyPart(mbp);
    }

    msg.setContent(mp);
    System.out.println("set content");
    
		msg.setSentDate(new Date());
		Transport.send(msg);
		System.out.println("sent mail");
	}
	catch ( MessagingException mex) {
		mex.printStackTrace();
		Exception ex = null;
		if ((ex = mex.getNextException()) != null) {
			ex.printStackTrace();
		}
	}
}

public static void sendFile(String sFrom, String sTo, String sSMTPHost, String sSubject, 
		String sFilename, boolean debug, String sMsgText)
{
		// Create some properties and get the default Session
		Properties props = System.getProperties();
		props.put("mail.smtp.host", sSMTPHost);

		Session session = Session.getInstance(props, null);
		session.setDebug(debug);

		try
		{
			// create a message
			MimeMessage msg = new MimeMessage(session);
			msg.setFrom(new InternetAddress(sFrom));
	
			InternetAddress[] address = {new InternetAddress(sTo)};
			msg.setRecipients(Message.RecipientType.TO, address);
	
			msg.setSubject(sSubject);
    
			// create and fill the first message part
			MimeBodyPart mbp1 = new MimeBodyPart();

			mbp1.setText(sMsgText);
			
			MimeBodyPart mbp2 = new MimeBodyPart();
			// This path attaches a real file read through FileDataSource. The attachment is named
			// after the file's own name, without its directory.
			FileDataSource fds = new FileDataSource(sFilename);

			mbp2.setDataHandler(new DataHandler(fds));
    	
			mbp2.setFileName(fds.getName());
    
			Multipart mp = new MimeMultipart();
                                
			mp.addBodyPart(mbp1);
			mp.addBodyPart(mbp2);
			msg.setContent(mp);
   
			msg.setSentDate(new Date());
			Transport.send(msg);
    }
		catch ( MessagingException mex)
		{
      // Only this path logs through GlobalLogger in addition to printing the stack trace.
      GlobalLogger.getLogger().log(Level.SEVERE, mex.getMessage());

      mex.printStackTrace();
			Exception ex = null;
			if ((ex = mex.getNextException()) != null)
			{
      	ex.printStackTrace();
			}
    }
}

/**
 * Sends one test message with no attachments, using fixed addresses and a fixed host.
 */
public static void main(String[] argc)
{

  sendMessageWithAttachments( "someone@mailbox.example", "someone@mailbox.example", "mail.example", "Test", null, null, false, "test content" );

}

}
