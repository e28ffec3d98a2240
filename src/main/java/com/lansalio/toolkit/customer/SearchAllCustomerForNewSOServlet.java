/*
 * Starts the customer list used when creating a sales order. It runs a customer search with an
 * empty CustomerInfo, stores the resulting id cache in the session as CustomerIdCache, and shows
 * its first page with the customer type list. The paging servlet for this list reads that session
 * value, so this servlet must run before any later page is requested.
 */
package com.lansalio.toolkit.customer;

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

public class SearchAllCustomerForNewSOServlet extends BaseServlet 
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
        throw new EsuiteException(" Invalid Function");
      CustomerTypeMaintain typeMaintain = new CustomerTypeMaintain(user.getCorpID());
      CustomerMaintain customerMaintain = new CustomerMaintain(user.getCorpID());
      PaginalCustomerType typeList = typeMaintain.search();
      CustomerInfo custInfo = new CustomerInfo();
      // The search returns an ObjectIdCache of id pages, and only the first page's customers are
      // fetched here.
      ObjectIdCache idCache = customerMaintain.search(custInfo);
      ObjectIdPage idPage = null;
      PaginalCustomer firstPage = null;
      // If the search found no pages, first fails, the cursor stays -1 and getPage throws, which
      // ends on the system error page.
      idCache.first();
      idPage = idCache.getPage();
      firstPage = customerMaintain.fetchPage(idPage);
      // Storing the cache replaces any earlier search held in the session.
      session.putValue("CustomerIdCache", idCache);
      Long pageCount = new Long(idCache.getNumberOfPage());
      request.setAttribute("NumberOfPage", pageCount);
      // The page number is fixed at 1 because this request always shows the page at cursor 0.
      request.setAttribute("CurrentPageNo", new Long(1));
      request.setAttribute("AnyPage", firstPage);
      request.setAttribute("customerTypeList", typeList);
      RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/cust_srch_for_SO.jsp");
      rd.forward(request, response);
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
