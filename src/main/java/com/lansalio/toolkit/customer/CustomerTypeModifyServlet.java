/*
 * Changes the name and description of a customer type for the logged-in user's corporation and
 * forwards to /customer/warning.jsp with a message in the warning_sentence attribute. It needs a
 * User under "userBag" in an existing session and right 36; a type that t_customer rows use is
 * refused. An EsuiteException sends its text to the same page; any other exception is logged and
 * redirects to /errorPage/sysError.jsp.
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

public class CustomerTypeModifyServlet extends BaseServlet
{
	public void performTask( HttpServletRequest req, HttpServletResponse res )
	{
		try
		{
			// With no session this is null and the next line throws NullPointerException, which
			// the last catch turns into the sysError redirect.
			HttpSession session = req.getSession( false );
			User user = ( User )session.getValue( "userBag" );
			if( user == null ) {
				throw new EsuiteException( " User Not In Session" );
			}
			boolean bRight = user.validateRight( 36L );
			if( ! bRight ) {
				throw new EsuiteException( " Invalid Function" );
			}

			String objectId = req.getParameter( "customerType" );
			SQLFactory sqlFactory = new SQLFactory();
			// The user's corporation id is the buyer id that scopes every query of the collection.
			sqlFactory.setBuyerId( user.getCorpID() );
			CustomerTypeCollection collection = new CustomerTypeCollection( sqlFactory );

			// Import request data

			CustomerTypeInfo typeInfo = new CustomerTypeInfo();
			typeInfo.setName( req.getParameter( "name" ) );
			typeInfo.setDescription( req.getParameter( "description" ) );

			// A type that customers use is not modified

			if( collection.isThisTypeUsed( objectId ) ) {
				req.setAttribute( "warning_sentence", WarningMessage.getCustomTypeDelOrModifyRefuseMsg() );
				RequestDispatcher rd = getServletContext().getRequestDispatcher( new StringBuffer().append( Utility.getServletDir() ).append( "/customer/warning.jsp" ).toString() );
				rd.forward( req, res );
				return;
			}

			// Modify the object

			CustomerType type = collection.modifyType( objectId, typeInfo );

			// Invoke a JSP page to hint the result
			if( type == null ) {
				// Only an SQLException inside modifyType gives null here, and the page is shown
				// with no warning_sentence set.
				RequestDispatcher rd = getServletContext().getRequestDispatcher( new StringBuffer().append( Utility.getServletDir() ).append( "/customer/warning.jsp" ).toString() );
				rd.forward( req, res );
			} else {
				req.setAttribute( "warning_sentence", WarningMessage.getCustomerTypeModifySuccessMessage() );
				RequestDispatcher rd = getServletContext().getRequestDispatcher( new StringBuffer().append( Utility.getServletDir() ).append( "/customer/warning.jsp" ).toString() );
				rd.forward( req, res );
			}
		} catch( EsuiteException e ) {
			Debug.print( e );
			String message = e.toString();
			// A failing forward here is discarded, so the response may stay empty.
			try {
				req.setAttribute( "warning_sentence", message );
				RequestDispatcher rd = getServletContext().getRequestDispatcher( new StringBuffer().append( Utility.getServletDir() ).append( "/customer/warning.jsp" ).toString() );
				rd.forward( req, res );
			} catch( Exception err ) {}
		} catch( Exception err ) {
			GlobalLogger.getLogger().log( Level.SEVERE, err.getMessage() );
			Debug.print( err );
			try {
				res.sendRedirect( new StringBuffer().append( Utility.getServletDir() ).append( "/errorPage/sysError.jsp" ).toString() );
			} catch( Exception e ) {}
		}
	}
}
