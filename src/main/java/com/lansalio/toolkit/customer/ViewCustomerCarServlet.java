/*
 * Shows the cars owned by one customer. Once the session user holds right 34, it searches a
 * CarCollection, given the user's corp id as buyer id, for car ids under the owner id passed as
 * "choice". When any are found, the first car is fetched, and both the id list and that car are
 * stored in the session for later paging, one page per car. Otherwise a no-car page is shown.
 * Owner id and name go to either page. An EsuiteException forwards its text to a warning page;
 * anything else is logged and redirected to a system error page.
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

public class ViewCustomerCarServlet extends BaseServlet
{
	public void performTask(HttpServletRequest request, HttpServletResponse response) 
	{
		try
		{
			HttpSession session = request.getSession(false);
			User user = (User)session.getValue("userBag");
			if(user==null)
			{
					throw new EsuiteException(" User Not In Session");
			}

			// customer management right
			boolean bRight = user.validateRight (34L);
			
			if (!bRight)
			{	
				throw new EsuiteException(" Invalid Function");
			}
			
			// A missing or non-numeric "choice" throws NumberFormatException here, which reaches
			// the generic catch and the system error redirect.
			Long objectId = new Long(request.getParameter("choice"));
			String customerName = request.getParameter("name");
									
			
			SQLFactory sqlFactory = new SQLFactory();
			sqlFactory.setBuyerId(user.getCorpID());
			CarCollection carMaintain = new CarCollection(sqlFactory);
			Vector CarIdCache = carMaintain.search(objectId);
			RequestDispatcher rd = null;
			Car actionCar = null;
			
			// Page count equals the number of car ids, so three ids give NumberOfPage 3 with the
			// first car shown as page 1.
			Long pageCount = new Long(CarIdCache.size());
			Long pageNo = new Long(1);
			
			if (CarIdCache.size()>0)
			{
				// The cast assumes the id vector holds String elements.
				actionCar = carMaintain.fetch((String) CarIdCache.elementAt(0));
				session.putValue("CarIdCache", CarIdCache);	
				session.putValue("CarFocused", actionCar);				
				request.setAttribute("NumberOfPage", pageCount);
				request.setAttribute("CurrentPageNo", pageNo);
				request.setAttribute("OwnerId", objectId);
				request.setAttribute("OwnerName", customerName);
				request.setAttribute("MyCar", actionCar); 
				rd = getServletContext().getRequestDispatcher(Utility.getServletDir() + "/customer/car_info.jsp");
				rd.forward(request, response);
			}
			else
			{
				request.setAttribute("OwnerId", objectId);
				request.setAttribute("OwnerName", customerName);
				rd = getServletContext().getRequestDispatcher(Utility.getServletDir() + "/customer/no_car_found.jsp");
				rd.forward(request, response);
			}
		}
		catch(EsuiteException e)
		{
			Debug.print(e);
			String message = e.toString();
			
			try
			{
				request.setAttribute("warning_sentence", message);
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir() + "/customer/warning.jsp");
				rd.forward(request, response);
			}
			catch(Exception err){}
		}
		catch(Exception err)
		{
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print(err);
			
			try
			{
				response.sendRedirect(Utility.getServletDir()+"/errorPage/sysError.jsp");
			}
			catch(Exception e){}
		}
	}
}
