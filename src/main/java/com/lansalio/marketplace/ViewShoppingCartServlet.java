/*
 * Shows the logged-in user's shopping cart one page at a time. Once the session user passes the
 * right 3 check, the PageNo parameter (default 1) and a fixed size of ten rows are used to build a
 * ShoppingCart for the user's ID. That cart is placed on the request as shoppingCart and forwarded
 * to the cart list JSP. Access failures forward their text to the message page; other exceptions
 * are logged and redirected to the error page.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ViewShoppingCartServlet extends BaseServlet
{
	public void performTask(HttpServletRequest request, HttpServletResponse response)
	{
		   int currPageNo=-1;  // current page number
		   int pageSize= 10;	   // rows per page

		   long userID=0;
		   
	     ShoppingCart shoppingCart=null;
	     
	     String pageNo=null;
       try
       {

		   response.setContentType("html/text");
		   
		   	HttpSession session = request.getSession();
			
			//Validate Access User
			User user = (User) session.getValue("userBag");
			if (user == null) 
			{	throw new EsuiteException(" User Not In Session"); }
			userID=user.getUserID();
			boolean bRight = user.validateRight(3);
			if (!bRight) {
				throw new EsuiteException(" Invalid Function");
			}
		   
	     userID=user.getUserID();
	     
	     pageNo=request.getParameter("PageNo"); 
       if(pageNo!=null)
       {
       	// Example: PageNo=3 with ten rows per page asks ShoppingCart for the third page; a
       	// non-numeric value throws and ends in the error redirect.
       	currPageNo=Integer.parseInt(pageNo);
       }
       else
       {
       	currPageNo=1;
       }            
	     // ShoppingCart builds its RsContainEx in the constructor, so the rows are fetched before
	     // forwarding and the JSP only walks them.
	     shoppingCart=new ShoppingCart(userID,pageSize,currPageNo);
	     request.setAttribute("shoppingCart",shoppingCart);
	     RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/MarketPlace/ShowShoppingCartList.jsp");
	     rd.forward(request,response);
       }catch (EsuiteException e) 
	   {
	    String message = e.toString();
		try
		{
			request.setAttribute("message",message);
			RequestDispatcher rd=getServletContext().getRequestDispatcher(Utility.getServletDir()+"/MarketPlace/Message.jsp");
			rd.forward(request,response);
		}
		catch(Exception err){}
	  	}catch (Exception err) {
		  try {
			   GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			   response.sendRedirect(Utility.getServletDir() + "/errorPage/Error.jsp");
		      } catch (Exception e) {
			   // If the redirect itself fails, for example because the response is already
			   // committed, only the message is printed to standard output.
			   System.out.println(e.getMessage());
		      	}
	}
	}//end performTask() method
}//end class defination
