/*
 * Deletes one shopping-cart entry for a session user who holds right 1. The cartID parameter is
 * parsed and passed to doDelete on a ManageShoppingCart created for the user and corporation, and
 * the request is then forwarded to DelProductInShoppingCart.jsp. Missing user or right messages
 * are shown on Message.jsp, and other failures are logged and redirect to sysError.jsp.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class DeleteShoppingCartServlet extends BaseServlet {
	public void performTask(HttpServletRequest request, HttpServletResponse response){
	        long PCartID = -1;
	        long item = -1;
		try{
            response.setContentType( "html/text" );
            HttpSession session = request.getSession();     
			User user = (User)session.getValue("userBag"); 
            if(user == null ) throw new EsuiteException( " User Not In Session");

			//retrieve caller's information
			item = user.getUserID();                
			// Deleting needs right 1, while adding, accepting and ordering in the other servlets
			// need right 2.
			boolean bRight = user.validateRight(1);              
			if(!bRight) throw new EsuiteException(" Invalid Function");
			
	        // A missing cartID makes toString throw NullPointerException, and non-numeric text
	        // throws NumberFormatException; both end in the generic catch.
	        PCartID = Long.parseLong(request.getParameter("cartID").toString());
	        ManageShoppingCart msc = new ManageShoppingCart(item,user.getCorpID());
	        msc.doDelete(PCartID);
		
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/DelProductInShoppingCart.jsp").toString());
            rd.forward(request,response); 

		}catch( EsuiteException e ){
                // A failing forward to Message.jsp is swallowed, so the response may stay empty.
                Debug.print( e );
                String szMessage = e.toString();
                try {
                    request.setAttribute("message", szMessage);
                    RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/Message.jsp").toString());
                    rd.forward(request,response);
                } catch(Exception err) {}
	    }catch( Exception err ){
                GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
                Debug.print( err );
                try{
                    response.sendRedirect( new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/errorPage/sysError.jsp").toString() );
                }catch(Exception e){}
	   }
        }
        
}
