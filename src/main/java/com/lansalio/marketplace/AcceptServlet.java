/*
 * Handles a posted shopping-cart form of up to ten rows and then saves it, requests quotations for
 * it, or moves it to acceptance. Each checked row's quantity, desired date, seller, item and cart
 * ID are parsed and passed to ManageShoppingCart.fillShoppingcart. The checked cart IDs are also
 * joined into one comma-separated list. The save, RFQ and agree submit parameters are then tested
 * in that order, and each one present calls doUpdate and forwards to its own page. The RFQ branch
 * also selects the listed carts and creates orders through Porders2. A missing session user or a
 * missing right 2 raises EsuiteException, which shows Message.jsp; any other exception is logged
 * and redirects to sysError.jsp.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.order.Porders2;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AcceptServlet extends BaseServlet { 
    public void performTask(HttpServletRequest request, HttpServletResponse response){
	
	   String szPCartID = null;
	   String value = null;
	   String serilNo = null;
	   // Despite its name, item later holds the caller's user ID, which is passed as the user to
	   // ManageShoppingCart and Porders2.
	   long item =-1;
	   long pur_number = -1;
	   long PCartID = -1;
	   java.sql.Date desireDate = null;      
	   // Counts checked rows; only the save branch forwards it, as the "count" attribute.
	   long count = 0;
	   long lCorpID = 0; 
	   long lItemID = 0;     
       try{
            response.setContentType( "html/text" );
            HttpSession session = request.getSession();     
	    User user = (User)session.getValue("userBag"); 
            if(user == null ) throw new EsuiteException( " User Not In Session");
	    boolean bRight = user.validateRight(2);               
            if(!bRight) throw new EsuiteException(" Invalid Function");
	    //retrieve caller's information
	    item = user.getUserID();                
            lCorpID = user.getCorpID();           
	    
	    ManageShoppingCart manager;
	    manager = new ManageShoppingCart(item,lCorpID);

		String[] Remarks;
		Remarks = request.getParameterValues("Remark");

	    // Rows are fixed at indexes 0 to 9 and each field name ends in the row index, so row 3
	    // reads check3, PCartID3, quantity3, desiredate3, sellerID3 and itemID3.
	    for( int i=0; i<10; ++i){
			String szQuant = new StringBuffer().append("quantity").append(Integer.toString(i)).toString();               
			String szDraft = new StringBuffer().append("desiredate").append(Integer.toString(i)).toString();
			String szSeller = new StringBuffer().append("sellerID").append(Integer.toString(i)).toString();
			String szItem = new StringBuffer().append("itemID").append(Integer.toString(i)).toString();
			String check = new StringBuffer().append("check").append(Integer.toString(i)).toString();  

			value = request.getParameter(check);
			if (value!= null)
					value = value.toString(); 
			else
					value = "";
					   
			// Any non-empty check value selects the row; an absent check parameter was turned into
			// "" above, so the row is skipped.
			if(value.length() != 0){
				 String szCheck = new StringBuffer().append("PCartID").append(Integer.toString(i)).toString();
				 // A checked row must send PCartID; if it is absent, toString on null throws
				 // NullPointerException, which ends in the generic catch.
				 szPCartID = request.getParameter(szCheck).toString(); 
				 
				 // Builds the cart ID list: rows 1 and 4 checked with cart IDs 12 and 40 give
				 // "12,40".
				 if(serilNo !=null)
					serilNo = new StringBuffer().append(serilNo).append(",").append(szPCartID).toString(); 
				 else
					serilNo = szPCartID;
   
				szQuant = request.getParameter(szQuant);
				szDraft = request.getParameter(szDraft);          
				szSeller = request.getParameter(szSeller);   
				szItem = request.getParameter(szItem);               
				
				// lItemID, PCartID and pur_number live outside the loop, so a field a row does not
				// send keeps the previous checked row's value; non-numeric text throws
				// NumberFormatException into the generic catch.
				if (szItem!=null)
					  lItemID = Long.parseLong(szItem.toString());              
				if (szPCartID !=null)
					  PCartID = Long.parseLong(szPCartID);   
				if (szQuant != null )
					  pur_number = Long.parseLong(szQuant.toString());
				
				// An empty date field is treated like a missing one, so nothing is parsed for it.
				if(szDraft != null){
					if(szDraft.length() == 0) szDraft = null;
				}
                                
				// Reset for every row so that a date from an earlier row is not carried over; text
				// not in yyyy-MM-dd form throws ParseException.
				desireDate = null;
				if (szDraft != null ){
					  SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");     
					  java.util.Date d = fmt.parse(szDraft);
					  desireDate = new java.sql.Date(d.getTime());
				}                                                       	                        
											 
				long sellerID;
				// A missing seller field is passed on as seller 0.
				if(szSeller != null){
					  sellerID = Long.parseLong(szSeller.toString().trim());  
				}else
					 sellerID =  0;                   

				//update table
				manager.fillShoppingcart(PCartID,lItemID,pur_number,desireDate,sellerID,Remarks[i]);
				++count;
			}            
		}

		String szSave = request.getParameter("saveSubmit");
    
		if (szSave!= null)
			szSave = szSave.toString(); 
		else
			szSave = "";
						
		if (szSave.length() != 0) {
			// Writes the rows filled above before forwarding; the RFQ and agree branches also call
			// it first.
			manager.doUpdate();
	
			request.setAttribute("count", String.valueOf(count));   
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/ModifyShoppingCartInfo.jsp").toString());
            rd.forward(request,response);                                 
		}
		
		String szRFQ = request.getParameter("rfqSubmit");
		
		if (szRFQ!= null)
			szRFQ = szRFQ.toString(); 
		else
			szRFQ = "";
						
		if (szRFQ.length() != 0) {
			manager.doUpdate();
	
			// serilNo is still null here when no row was checked.
			manager.selectForOrder(serilNo);
			Porders2 porders = new Porders2(item, lCorpID);
			// true is passed here, while CreatePOServlet passes false; the returned serial string
			// is forwarded as porderIDs.
			String POSerial = porders.createPO(true);
			request.setAttribute("porderIDs", POSerial);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/CreateRFQInfo.jsp").toString());
            rd.forward(request,response);                                 
		}
		
		// szRFQ is reused to hold the agree submit button.
		szRFQ = request.getParameter("agreeSubmit");
		
		if (szRFQ!= null)
			szRFQ = szRFQ.toString(); 
		else
			szRFQ = "";
						
		if (szRFQ.length() != 0) {
			manager.doUpdate();

			// The comma-separated cart ID list is forwarded to Accept.jsp under the name PCartID.
			request.setAttribute("PCartID",serilNo);   
			RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/Accept.jsp").toString());
            rd.forward(request,response);                                 
		}


	    
        }catch( EsuiteException e ){
            // Carries the session and right messages thrown above to Message.jsp; a failing
            // forward is ignored.
            Debug.print( e );
            String szMessage = e.toString();
            try {
                request.setAttribute("message", szMessage);
                RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/Message.jsp").toString());
                rd.forward(request,response);  
            } catch(Exception err) {}
        }catch( Exception err ){
            // Parse, date and other runtime failures end here, are logged at SEVERE and redirect
            // to sysError.jsp.
            GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
	    Debug.print( err );
            try{
                response.sendRedirect( new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/errorPage/sysError.jsp").toString() );
            }catch(Exception e){}
       }
           
    }
}
