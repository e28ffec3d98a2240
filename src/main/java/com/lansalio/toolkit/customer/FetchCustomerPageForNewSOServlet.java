/*
 * Serves a later page of the customer list used when starting a sales order, reading the id cache
 * that a prior search stored in the session as CustomerIdCache. The requested page number picks a
 * page of ids, and those customers are fetched. The page, the page count and the customer type
 * list then go to the search-for-order page. Its dispatch paths are used without the servlet
 * directory prefix the other servlets add.
 */
package com.lansalio.toolkit.customer;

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

public class FetchCustomerPageForNewSOServlet extends BaseServlet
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
        RequestDispatcher rd = getServletContext().getRequestDispatcher("/errorPage/validateRight.jsp");
        rd.forward(request, response);
        throw new EsuiteException(" Invalid Function");
      }
      CustomerTypeMaintain typeMaintain = new CustomerTypeMaintain(user.getCorpID());
      CustomerMaintain customerMaintain = new CustomerMaintain(user.getCorpID());
      PaginalCustomerType typeList = typeMaintain.search();
      ObjectIdCache idCache = null;
      ObjectIdPage idPage = null;
      PaginalCustomer page = null;
      long pageRequested = Long.parseLong(request.getParameter("PageNo"));
      idCache = (ObjectIdCache)session.getValue("CustomerIdCache");
      if (idCache != null)
      {
      	// PageNo is 1-based and becomes a 0-based short cursor, so PageNo 2 becomes cursor 1.
      	// setCursor refuses a cursor below 0 or at or beyond the page count, which leaves idPage
      	// null.
      	if (idCache.setCursor((short)(pageRequested - 1)))
      	{
      		idPage = idCache.getPage();
      	}
      }
      // With no matching page, AnyPage is set to null and the JSP still receives the page count.
      if (idPage != null)
      {
      	page = customerMaintain.fetchPage(idPage);
      }
      // When no cache is in the session this dereference throws, and the generic handler redirects
      // to the system error page.
      Long pageCount = new Long(idCache.getNumberOfPage());
     	request.setAttribute("NumberOfPage", pageCount);
   		request.setAttribute("CurrentPageNo", new Long(pageRequested));
    	request.setAttribute("AnyPage", page);
			request.setAttribute("customerTypeList", typeList);
    	RequestDispatcher rd = getServletContext().getRequestDispatcher("/customer/cust_srch_for_SO.jsp");
    	rd.forward(request, response);
    }
    catch(EsuiteException e)
    {
      Debug.print(e);
      String message = e.toString();
      try{
    	  request.setAttribute("warning_sentence", message);
    	  RequestDispatcher rd = getServletContext().getRequestDispatcher("/customer/warning.jsp");
    	  rd.forward(request, response);
      }catch (Exception err) {}
    }
    catch(Exception e)
    {
		GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
      	Debug.print(e);
      	try{
      		response.sendRedirect("/errorPage/sysError.jsp");
    	}catch (Exception err) {}
    }
  }
}
