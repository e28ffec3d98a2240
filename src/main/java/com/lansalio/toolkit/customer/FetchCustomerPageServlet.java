/*
 * Serves a requested page of customer search results from the id cache stored in the session under
 * CustomerIdCache. The search fields from the request are copied into a CustomerInfo only to be
 * sent back as search_condition, so the form keeps its values. The page itself comes from the
 * cached ids rather than from a new search. The result page also receives the page count, the
 * current page number and the customer type list from typeMaintain.search().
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

public class FetchCustomerPageServlet extends BaseServlet {
  public void performTask(HttpServletRequest request, HttpServletResponse response) {
	try{
		//	validate user
		HttpSession session = request.getSession(false);
		User user = (User) session.getValue("userBag");
		if (user == null)
			throw new EsuiteException(" User Not In Session");
		boolean bRight = user.validateRight(34L);
		if (bRight == false){
			// Without right 34 the request is forwarded to the right-check page before the
			// exception ends normal processing.
			RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/errorPage/validateRight.jsp");
			rd.forward(request, response);
			throw new EsuiteException(" Invalid Function");
		}
		CustomerInfo custInfo = new CustomerInfo();
		custInfo.setName(request.getParameter("name_to_search"));
		custInfo.setCity(request.getParameter("city_to_search"));
		custInfo.setPhone(request.getParameter("phone_to_search"));
		custInfo.setType(request.getParameter("customerType_to_search"));
		CustomerTypeMaintain typeMaintain = new CustomerTypeMaintain(user.getCorpID());
		CustomerMaintain customerMaintain = new CustomerMaintain(user.getCorpID());
		PaginalCustomerType typeList = typeMaintain.search();
		ObjectIdCache idCache = null;
		ObjectIdPage idPage = null;
		PaginalCustomer page = null;
		// A missing or non-numeric PageNo makes parseLong throw, which sends the user to the
		// system error page.
		long pageRequested = Long.parseLong(request.getParameter("PageNo"));
		idCache = (ObjectIdCache)session.getValue("CustomerIdCache");
		if (idCache != null){
			// Pages are numbered from 1 in the request and from 0 in the cache, so PageNo 4 sets
			// cursor 3. setCursor rejects a cursor below 0 or at or beyond the cached page count,
			// which leaves page null.
			if (idCache.setCursor((short)(pageRequested - 1))){
				idPage = idCache.getPage();
			}
		}
		if (idPage != null){
			page = customerMaintain.fetchPage(idPage);
		}
		// This line needs CustomerIdCache in the session; without it the null dereference sends
		// the user to the system error page.
		Long pageCount = new Long(idCache.getNumberOfPage());
		request.setAttribute("NumberOfPage", pageCount);
		request.setAttribute("CurrentPageNo", new Long(pageRequested));
		request.setAttribute("AnyPage", page);
		request.setAttribute("customerTypeList", typeList);
		request.setAttribute("search_condition", custInfo);
		RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/customer_search_result.jsp");
		rd.forward(request, response);
    }
    catch(EsuiteException e){
    	Debug.print(e);
    	String message = e.toString();
    	try{
    	  request.setAttribute("warning_sentence", message);
    	  RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
    	  rd.forward(request, response);
    	}catch (Exception err) {}
    }    
    catch(Exception e){
		GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
      	Debug.print(e);
      	try{
      		response.sendRedirect(Utility.getServletDir()+"/errorPage/sysError.jsp");	
    	}catch (Exception err) {}        
    }
  }
}
