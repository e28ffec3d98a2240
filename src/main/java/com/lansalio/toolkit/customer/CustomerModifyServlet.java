/*
 * Handles the customer edit form: it checks that the session holds a user with right 35, copies
 * the request fields into a CustomerInfo, updates the chosen customer under the user's corporation
 * id, and forwards to the customer warning page. EsuiteException failures are shown on that page
 * as the warning text, and any other exception is logged and redirected to the system error page.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CustomerModifyServlet extends BaseServlet
{
	public void performTask( HttpServletRequest req, HttpServletResponse res )
	{
		try
		{
			// With no existing session this is null, and the NullPointerException on the next line
			// goes to the generic handler and the system error page.
			HttpSession session = req.getSession( false );
			User user = ( User )session.getValue( "userBag" );
			if( user == null ) {
				throw new EsuiteException( " User Not In Session" );
			}
			boolean bRight = user.validateRight( 35L );
			if( ! bRight ) {
				throw new EsuiteException( " Invalid Function" );
			}

			// The customer id comes from the choice parameter; a missing or non-numeric value
			// throws and ends on the system error page.
			Long objectId = new Long( req.getParameter( "choice" ) );
			// Scoping by the user's corporation id means only a row belonging to that buyer can be
			// updated.
			CustomerMaintain  maintain = new CustomerMaintain( user.getCorpID() );

			// Import request data

			CustomerInfo custInfo = new CustomerInfo();
			custInfo.setCode( req.getParameter( "code" ) );
			custInfo.setName( req.getParameter( "name" ) );
			custInfo.setIDCardNo( req.getParameter( "ID_card_No" ) );
			custInfo.setCountry( req.getParameter( "country" ) );
			custInfo.setProvince( req.getParameter( "province" ) );
			custInfo.setCity( req.getParameter( "city" ) );
			custInfo.setLocation( req.getParameter( "location" ) );
			custInfo.setZip( req.getParameter( "zip" ) );
			custInfo.setContactMan( req.getParameter( "contact_man" ) );
			custInfo.setPhone( req.getParameter( "phone" ) );
			// A blank mobile field becomes 0 so that parseLong succeeds; a missing field fails at
			// trim and a non-numeric one at parseLong, and both reach the system error page.
			String mobileNo =  req.getParameter( "mobile" );
			mobileNo = mobileNo.trim();
			if( mobileNo.equalsIgnoreCase("") ) {
				mobileNo = "0";
			}

			custInfo.setMobile( Long.parseLong( mobileNo ) );

			custInfo.setFax( req.getParameter( "fax" ) );
			custInfo.setEmail( req.getParameter( "e_mail" ) );
			custInfo.setHobby( req.getParameter( "hobby" ) );
			req.getParameter( "customerType" );
			custInfo.setType( req.getParameter( "customerType" ) );

		    // Address parts are set on the objects the getters return rather than on new Address
		    // instances.
		    custInfo.getShippingAddress().setCity( req.getParameter( "ship_city" ) );
			custInfo.getShippingAddress().setCountry( req.getParameter( "ship_country" ) );
			custInfo.getShippingAddress().setLocation( req.getParameter( "ship_location" ) );
			custInfo.getShippingAddress().setZip( req.getParameter( "ship_zip" ) );
			custInfo.getShippingAddress().setPhone( req.getParameter( "ship_phone" ) );

	 		custInfo.getInvoiceAddress().setCity( req.getParameter( "invoice_city" ) );
			custInfo.getInvoiceAddress().setCountry( req.getParameter( "invoice_country" ) );
			custInfo.getInvoiceAddress().setLocation( req.getParameter( "invoice_location" ) );
			custInfo.getInvoiceAddress().setZip( req.getParameter( "invoice_zip" ) );
			custInfo.getInvoiceAddress().setPhone( req.getParameter( "invoice_phone" ) );

			// Modify the object

			Customer customer = maintain.modifyCustomer( objectId, custInfo );

			// Invoke a JSP page to hint the result
			if( customer == null ) {
				// A null result means the update threw, and the warning page is then shown without
				// a warning_sentence attribute.
				RequestDispatcher rd = getServletContext().getRequestDispatcher( new StringBuffer().append( Utility.getServletDir() ).append( "/customer/warning.jsp" ).toString() );
		        rd.forward( req, res );
		   	} else {
				// On success the warning page carries the modify-success message instead.
				req.setAttribute( "warning_sentence", WarningMessage.getCustomerModifySuccessMessage() );
				RequestDispatcher rd = getServletContext().getRequestDispatcher( new StringBuffer().append( Utility.getServletDir() ).append( "/customer/warning.jsp" ).toString() );
				rd.forward( req, res );
			}
		} catch( EsuiteException e ) {
			Debug.print( e );
			String message = e.toString();
			try {
				// The exception text becomes the warning; a failure while forwarding is ignored.
				req.setAttribute( "warning_sentence", message );
				RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append( Utility.getServletDir() ).append( "/customer/warning.jsp" ).toString() );
				rd.forward( req, res );
			} catch( Exception err ) {}
		} catch( Exception err ) {
			// Other failures, including bad numbers and a missing session, are logged as severe
			// and sent to the system error page by redirect rather than by forward.
			GlobalLogger.getLogger().log(Level.SEVERE,err.getMessage() );
			Debug.print( err );
			try {
				res.sendRedirect( new StringBuffer().append( Utility.getServletDir() ).append("/errorPage/sysError.jsp").toString() );
		   	} catch( Exception e ) {}
		}
	}
}
