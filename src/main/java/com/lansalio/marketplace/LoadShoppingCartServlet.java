/*
 * Adds selected catalog rows to the shopping cart when the FillCart parameter equals "FillCart";
 * otherwise nothing is forwarded. For each of ten rows with a non-empty check field, it parses
 * item, quantity, unit code, delivery time and seller. The price comes from BuyerType's level code
 * and Price, and the row's posted MKPPrice is used only when that lookup throws EsuiteException.
 * Every row goes to fillShoppingcart, and save runs once afterwards; its boolean result chooses
 * the message forwarded to AddtoCartInfo.jsp. The session user must hold right 2.
 */
package com.lansalio.marketplace;

import com.lansalio.common.BuyerType;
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

public class LoadShoppingCartServlet extends BaseServlet { 
	public void performTask(HttpServletRequest request, HttpServletResponse response){		
		String szCheck = null;     
		String value = null; 
		String szOrder= null;
		// MKPPrice, lQuant, lItemID, lDelivTime and szOrder are declared outside the loop, so a
		// row that omits a field keeps the previous checked row's value.
		float MKPPrice = 0.0f;
		long item =0;
		long lQuant = 0;
		long lCorpID = 0;
		long lItemID = 0;
		int lDelivTime = 0;
		long count = 0;
		try{
            response.setContentType( "html/text" );
            HttpSession session = request.getSession();     
            User user = (User)session.getValue("userBag");             
            if(user == null ) throw new EsuiteException( " User Not In Session");
            boolean bRight = user.validateRight(2);                
            if(!bRight) throw new EsuiteException(" Invalid Access Right");
            item =  user.getUserID();
            lCorpID = user.getCorpID();
			ManageShoppingCart msc = new ManageShoppingCart(item,lCorpID);

			String szDeal = request.getParameter("FillCart");
			if (szDeal != null)
				szDeal = szDeal.toString(); 
			else
				szDeal = "";

			// Only the exact text FillCart runs the branch; any other value ends the request
			// without a forward.
			if(szDeal.equals("FillCart")){

				int total = 10;

	            // Field names end in the row index, so row 2 reads check2, itemID2, quantity2,
	            // sellerID2, unitCode2, delivTime2 and MKPPrice2.
	            for (int j=0; j<10; j++){
					szCheck = new StringBuffer().append("check").append(Integer.toString(j)).toString();  
					value = request.getParameter(szCheck);
					if (value!= null)
						value = value.toString(); 
					else
						  value = "";
					   
					if(value.length() != 0){
						String szItem = new StringBuffer().append("itemID").append(Integer.toString(j)).toString();
						String szQuant = new StringBuffer().append("quantity").append(Integer.toString(j)).toString();
						String szBranch2 = new StringBuffer().append("sellerID").append(Integer.toString(j)).toString();
						String szOrder2 = new StringBuffer().append("unitCode").append(Integer.toString(j)).toString();
						String szRetail2 = new StringBuffer().append("delivTime").append(Integer.toString(j)).toString();
						String szPrice = new StringBuffer().append("MKPPrice").append(Integer.toString(j)).toString();

						szItem = request.getParameter(szItem);
						szQuant = request.getParameter(szQuant);
						szOrder2 = request.getParameter(szOrder2);
						szBranch2 = request.getParameter(szBranch2);
						szRetail2 = request.getParameter(szRetail2);
						szPrice = request.getParameter(szPrice);

						if (szItem!=null)
							  lItemID = Long.parseLong(szItem.toString().trim());
						if (szQuant != null)
							  lQuant = Long.parseLong(szQuant.toString().trim());
						if(szOrder2 != null)
							  szOrder = szOrder2.toString();
						if(szRetail2 != null)
							  lDelivTime = Integer.parseInt(szRetail2.toString().trim());  
											  
						long sellerID;
						if(szBranch2 != null)
							  sellerID = Long.parseLong(szBranch2.toString().trim());  
						else
							  sellerID =  0;

						String level = null;

						// The price is looked up from the buyer level this corporation has with
						// the seller, then for the seller, level, item and quantity. Only
						// EsuiteException falls back to the posted price; without a posted price
						// MKPPrice keeps its earlier value, 0.0 for the first row.
						try{
							BuyerType buyer = new BuyerType(sellerID,lCorpID);
							level = buyer.getLevelCode();
							Price priObj = new Price(sellerID,level,lItemID,lQuant);
							MKPPrice = priObj.getPrice();
						}catch(EsuiteException ewr){        
							if(szPrice != null)
								  MKPPrice = Float.parseFloat(szPrice.toString().trim());  
						}

						//insert into table
						msc.fillShoppingcart(lItemID,lQuant,lDelivTime,sellerID,szOrder,MKPPrice,"");	
				
						++count;            
					}
				}

				String szMessage= null;
				// save runs once after all rows; true selects the already-in-cart message,
				// otherwise three rows give "You have successfully added 3 product ".
				boolean bExisting = msc.save();
				if (bExisting)
					szMessage = "The product you selected is already in shopping cart";
				else 
					szMessage = new StringBuffer().append("You have successfully added ").append(count).append(" product ").toString();

				request.setAttribute("message",szMessage);

				RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/AddtoCartInfo.jsp").toString());
				rd.forward(request,response);
			}
		}catch( EsuiteException e ){
            Debug.print( e );
            String szMessage = e.toString();
            try {
                request.setAttribute("message", szMessage);
                RequestDispatcher rd = getServletContext().getRequestDispatcher(new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/MarketPlace/Message.jsp").toString());
                rd.forward(request,response);
            } catch(Exception err) {Debug.print( e );}
		}catch( Exception err ){
            // Number parsing and other unexpected failures are logged at SEVERE and redirect to
            // errorPage/sysError.jsp.
            GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print( err );
            try{
               response.sendRedirect( new StringBuffer().append(com.lansalio.esuite.util.Utility.getServletDir()).append("/errorPage/sysError.jsp").toString() );
			}catch(Exception es){}
	   }

	}
}
