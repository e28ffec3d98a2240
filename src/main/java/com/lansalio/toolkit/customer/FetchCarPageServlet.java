/*
 * Shows one car of a customer, one car per page. The session value CarIdCache holds the car id
 * strings, and the 1-based PageNo parameter picks which id to fetch. The fetched car is also
 * stored in the session as CarFocused, and the page count is the number of cached ids. With an
 * empty cache it forwards to the no-car page instead.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class FetchCarPageServlet extends BaseServlet 
{
  public void performTask(HttpServletRequest request, HttpServletResponse response) 
  {
    try
    {
      //	validate user
      HttpSession session = request.getSession(false);
      User user = (User) session.getValue("userBag");
      if (user == null)
        throw new EsuiteException(" User Not In Session");
      boolean bRight = user.validateRight(34L);
      if (bRight == false)
      {
        // Without right 34 the user is forwarded to the right-check page, and the throw that
        // follows skips the rest of this block.
        RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/errorPage/validateRight.jsp");
        rd.forward(request, response);
        throw new EsuiteException(" Invalid Function");
      }
      // A missing or non-numeric CustomerId or PageNo makes the Long constructor throw
      // NumberFormatException. That lands in the generic handler, which redirects to the system
      // error page.
      Long objectId = new Long(request.getParameter("CustomerId"));
      Long pageNo = new Long(request.getParameter("PageNo"));
      String customerName = request.getParameter("CustomerName");
      SQLFactory sqlFactory = new SQLFactory();
      sqlFactory.setBuyerId(user.getCorpID());
      CarCollection carMaintain = new CarCollection(sqlFactory);
      Car car = null;
      Vector idCache = (Vector)session.getValue("CarIdCache");
      // If no CarIdCache is in the session, idCache is null and this line throws, taking the same
      // system-error path.
      Long pageCount = new Long(idCache.size());
      if (idCache.size() > 0) {
      	// PageNo is 1-based, so PageNo 3 reads element 2; a PageNo of 0 or above the id count
      	// makes elementAt throw.
      	car = carMaintain.fetch((String)idCache.elementAt(pageNo.intValue() - 1));
	      session.putValue("CarFocused", car);
	      request.setAttribute("NumberOfPage", pageCount);
	    	request.setAttribute("CurrentPageNo", pageNo);
	      request.setAttribute("OwnerId", objectId);
	      request.setAttribute("OwnerName", customerName);
	      request.setAttribute("MyCar", car);
	    	RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/car_info.jsp");
	      rd.forward(request, response);      	
      }
      else {
	      request.setAttribute("OwnerId", objectId);
	      request.setAttribute("OwnerName", customerName);
	    	RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/no_car_found.jsp");
	      rd.forward(request, response);      	      	
      }
    } 
    catch(EsuiteException e)
    {
    	Debug.print(e);
    	String message = e.toString();
    	try{
    	  request.setAttribute("warning_sentence", message);
    	  RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
    	  rd.forward(request, response);
    	}catch (Exception err) {}    
    }
    catch(Exception e)
    {
		GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
      	Debug.print(e);
      	try{
      		response.sendRedirect(Utility.getServletDir()+"/errorPage/sysError.jsp");	
    	}catch (Exception err) {}        
    }
  }
}
