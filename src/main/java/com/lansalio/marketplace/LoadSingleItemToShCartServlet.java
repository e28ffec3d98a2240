/*
 * Adds one posted item to the signed-in user's shopping cart and reports the outcome on a JSP
 * page. The session must hold a User under "userBag" that passes validateRight(2). The request
 * parameters are parsed, and the price is looked up from the seller's buyer-level price table,
 * falling back to the posted MKPPrice. The item is then handed to ManageShoppingCart, and save()
 * decides which message to show. An EsuiteException shows its text on Message.jsp; any other
 * exception is logged and redirected to sysError.jsp.
 */
package com.lansalio.marketplace;

import com.lansalio.common.BuyerType;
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

/**
 *  This servlet adds a single item to the shopping cart.
 */
public class LoadSingleItemToShCartServlet extends BaseServlet
{
	public void performTask(HttpServletRequest request,HttpServletResponse response) 
	{
		int shipDays=0;
		long count=0;
		float price=0;
		String flag=null;
		String value = null;
		String unit = null;
		long purNumber = 0;
		long providerID = 0;
		long itemID = 0;
		long userID = 0;
			
		try
		{
			HttpSession session = request.getSession();
			User user= (User)session.getValue("userBag");
			// A missing user or a failed right check raises EsuiteException, so the user sees a
			// message page rather than the system error page.
			if(user == null) throw(new EsuiteException(" User Not In Session") ) ;
			boolean bRight=user.validateRight(2);
			if(bRight==false)  throw new EsuiteException(" Invalid Access Right");
			userID = user.getUserID();
			long corpID = user.getCorpID();
			ManageShoppingCart msc  = new ManageShoppingCart(userID,corpID);

			String key = request.getParameter ("itemID");
			String quantity = request.getParameter("quantity");
			String unitCode= request.getParameter("unitCode");			
			String sellerID = request.getParameter("sellerID");
			String delivTime = request.getParameter("delivTime");
			String MKPPrice = request.getParameter("MKPPrice");


			// An absent parameter leaves its default (0 or null). A non-numeric value throws
			// NumberFormatException, which falls to the generic catch and redirects to
			// sysError.jsp.
			if(key!=null) itemID  = Long.parseLong(key.toString().trim()); 
			if(quantity!=null) purNumber  = Long.parseLong(quantity.toString().trim());
			if(unitCode!=null) unit  = unitCode.toString().trim();
 			if(delivTime!=null) shipDays  = Integer.parseInt(delivTime.toString().trim());
			if(sellerID!=null) providerID = Long.parseLong(sellerID.toString().trim());
			if(MKPPrice!= null) price  = Float.parseFloat(MKPPrice.toString().trim());

			/* to get price from the buyer type price table, falling back to the posted price */
			String levelCode=null;
				
			// The price comes from the buyer's level code for this seller and corporation, then
			// from Price keyed by seller, level, item and quantity. If either step throws
			// EsuiteException, the posted MKPPrice is used, or the earlier value when it is
			// absent.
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
			count =1;

			String message = null;	
			// save() returns true when the product is already in the cart; that choice selects the
			// message forwarded to AddtoCartInfo.jsp.
			boolean bExisting =msc.save();
			if(bExisting) 
			{
				message ="The product you selected already exist in shopping cart";
			}
			else 
			{	
				message = "You have successfully added " + count + " Products";		
			}

			request.setAttribute("message",message);
			RequestDispatcher rd =
			getServletContext().getRequestDispatcher(Utility.getServletDir()+"/MarketPlace/AddtoCartInfo.jsp");
			rd.forward(request,response);
		}
		catch(EsuiteException e)
		{

			Debug.print(e);
			String message = e.toString();
			try
			{
				request.setAttribute("message",message);
				RequestDispatcher rd =
				getServletContext().getRequestDispatcher(Utility.getServletDir()+"/MarketPlace/Message.jsp");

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
			// If the redirect itself fails, the exception is swallowed and the response is left as
			// is.
			try	{response.sendRedirect(Utility.getServletDir()+"/errorPage/sysError.jsp");}catch (Exception es) {}
		}
	}
}
