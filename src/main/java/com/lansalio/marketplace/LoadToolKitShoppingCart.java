/*
 * Moves checked rows of a proposal form into the signed-in user's shopping cart, then removes the
 * matching proposals. It acts only when the FillCart parameter equals "FillCart". It scans row
 * indexes 0 to 9 and skips any row whose checkN parameter is empty. For each kept row it parses
 * the item fields, prices the item like the single-item servlet (buyer-level price, else posted
 * MKPPrice) and adds it to ManageShoppingCart. It also appends the row's propID to a
 * comma-separated token. After one save(), ManagePOProposal.doDelte receives that token, and the
 * result message is forwarded to ProposalCart.jsp.
 */
package com.lansalio.marketplace;

import com.lansalio.common.BuyerType;
import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.toolkit.stock.ManagePOProposal;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LoadToolKitShoppingCart extends BaseServlet
{

	public void performTask(HttpServletRequest request,HttpServletResponse response)
	{
		int shipDays=0;
		long count=0;
		long corpID=0;
		float price=0;
		String flag=null;
		String value = null;
		String unit = null;
		long purNumber = 0;
		long providerID = 0;
		long itemID = 0;
		long userID = 0;
		String token = null;
		
		try
		{
			response.setContentType("html/text");
			HttpSession session = request.getSession();
			User user= (User)session.getValue("userBag");
			if(user == null) throw(new EsuiteException(" User Not In Session") ) ;
			boolean bRight=user.validateRight(2);
			if(bRight==false)  throw new EsuiteException(" Invalid Access Right");
			userID = user.getUserID();
			corpID = user.getCorpID();
			ManageShoppingCart msc  = new ManageShoppingCart(userID,corpID);

			String deal = request.getParameter("FillCart");
			
			if(deal != null) deal =deal.toString();
			else deal ="";

			{
				// When FillCart is missing or holds any other value, nothing is forwarded or
				// redirected and the response is left empty.
				if(deal.equals("FillCart"))
				{
					// Only indexes 0 to 9 are read, so rows numbered 10 and up are ignored. For
					// example, if only check0 and check3 are set, two rows are added and count
					// ends at 2.
					for(int i=0;i<10;i++)
					{
						flag = "check"+Integer.toString(i);
						value=request.getParameter(flag);
						if(value != null)value = value.toString();
						else value = "";
						if(value.length() == 0)continue;
				
						String key = "itemID"+Integer.toString(i);
						String quantity = "quantity"+Integer.toString(i);
						String sellerID ="sellerID"+Integer.toString(i);
						String unitCode="unitCode"+Integer.toString(i);
						String delivTime = "delivTime"+Integer.toString(i);			
						String MKPPrice = "MKPPrice"+Integer.toString(i);
						String propID = "propID"+Integer.toString(i);

						propID =request.getParameter(propID);
						key = request.getParameter(key);
						quantity = request.getParameter(quantity);
						unitCode=request.getParameter(unitCode);			
						sellerID = request.getParameter(sellerID);
						delivTime = request.getParameter(delivTime);	
						MKPPrice = request.getParameter(MKPPrice);
						if(key!=null) itemID  = Long.parseLong(key.toString().trim()); 
						if(quantity!=null) purNumber  = Long.parseLong(quantity.toString().trim());						
						if(unitCode!=null)unit=unitCode.toString();
						if(delivTime!=null)shipDays  = Integer.parseInt(delivTime.toString().trim());
						// A row without sellerID is priced and stored with providerID 0.
						if(sellerID != null)providerID = Long.parseLong(sellerID.toString().trim());
						else providerID = 0;

						// The token lists propIDs in row order; rows with propID 7 then 9 give
						// "7,9".
						if(token != null)	token =token+","+propID ;
						else token  = propID;


						/* to get price from the buyer type price table, falling back to the posted price */
						String levelCode=null;
						
						// An EsuiteException from either lookup falls back to this row's posted
						// MKPPrice. If that is absent, price keeps the value from before.
						try
						{
							BuyerType level = new BuyerType(providerID,corpID);
							levelCode=level.getLevelCode();
							Price priObj = new Price(providerID,levelCode,itemID,purNumber);
							price=priObj.getPrice();
						}
						catch(EsuiteException ewr)
						{
							if(MKPPrice!= null) price  = Float.parseFloat(MKPPrice.toString().trim());
						}

						msc.fillShoppingcart(itemID,purNumber,shipDays,providerID,unit,price,"");
						count = count+1;
					}

					String message = null;	
					// All rows are saved in one call after the loop; its boolean result selects
					// between the two messages.
					boolean bExisting =msc.save();

					ManagePOProposal manager = new ManagePOProposal(corpID);					
					// The proposals are deleted only after save() returns. If save throws, the
					// exception skips this call and the proposals remain.
					manager.doDelte(token);

					if(bExisting) 
					{
						message ="Some of the products you selected are already in shopping cart";
					}
					else 
					{	
						message = "You have successfully added " + count + " products";		
					}

					request.setAttribute("message",message);
					RequestDispatcher rd =
					getServletContext().getRequestDispatcher("/MarketPlace/ProposalCart.jsp");
					rd.forward(request,response);	
				}
			}

		}
		catch(EsuiteException e)
		{
			Debug.print(e);
			String message = e.toString();			
			try
			{
				request.setAttribute("message",message);
				RequestDispatcher rd =
				getServletContext().getRequestDispatcher("/MarketPlace/Message.jsp");
				rd.forward(request,response);
			}
			catch(Exception err)
			{
				Debug.print(e);
			}
		}
		catch(Exception err)
		{
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print(err);
			// A failure of the redirect itself is caught and ignored.
			try{response.sendRedirect("/errorPage/sysError.jsp");}catch (Exception es) {}
		}
	}
}
