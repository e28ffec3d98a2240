/*
 * Turns selected shopping-cart entries into purchase orders for a session user who holds right 2.
 * The PCartID parameter is passed unchanged to ManageShoppingCart.selectForOrder.
 * Porders2.createPO(false) then builds the orders and returns a serial string, which is forwarded
 * as porderIDs to CreatePOInfo.jsp. Missing user or right messages go to Message.jsp, and other
 * failures redirect to MarketPlace/sysError.jsp.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.order.Porders2;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CreatePOServlet extends BaseServlet { 
	public void performTask(HttpServletRequest request, HttpServletResponse response){
	
       long lUserID = 0;   
       String szPCartID = null;
       String szPOSerial = null;
       Porders2 porders = null;
       
       try{
            response.setContentType( "html/text" );
            HttpSession session = request.getSession();     
            User user = (User)session.getValue("userBag"); 
            if(user == null ) throw new EsuiteException( " User Not In Session");
            boolean bRight = user.validateRight(2);               
            if(!bRight) throw new EsuiteException(" Invalid Function");
            lUserID = user.getUserID();        
            
            // The value may be null when the parameter is absent; it is passed to selectForOrder
            // as it is.
            szPCartID = (String)request.getParameter("PCartID");

            if (szPCartID !=null)
                  szPCartID = szPCartID.toString();
            
          	// The carts are selected before createPO is called, the same order as in
          	// AcceptServlet's RFQ branch. No doUpdate happens here.
          	new ManageShoppingCart(lUserID, user.getCorpID()).selectForOrder(szPCartID);
          	porders = new Porders2(lUserID, user.getCorpID());
			szPOSerial = porders.createPO(false);
			
			request.setAttribute("porderIDs",szPOSerial);    
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/CreatePOInfo.jsp").toString());
            rd.forward(request,response);   

       }catch( EsuiteException e ){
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
                // This redirect goes to sysError.jsp under MarketPlace, not under errorPage, and a
                // failing redirect is printed.
                response.sendRedirect( new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/sysError.jsp").toString() );
            }catch(Exception es){Debug.print(es);}
       }
                
    }
}
