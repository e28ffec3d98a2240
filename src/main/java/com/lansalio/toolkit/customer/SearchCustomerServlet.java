/*
 * Runs a customer search for the logged-on user's company: it checks the session's user and right,
 * fills a CustomerInfo from the four *_to_search request parameters, asks CustomerMaintain for a
 * cache of matching ids and fetches the first page of customers. An empty first page forwards to
 * warning.jsp. Otherwise the id cache goes into the session, and the page, page count, customer
 * type list and criteria go to customer_search_result.jsp. An EsuiteException ends on warning.jsp
 * with its text; any other exception is logged and redirected to the system error page.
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

public class SearchCustomerServlet extends BaseServlet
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
			
			
			CustomerMaintain customerMaintain = new CustomerMaintain(user.getCorpID());
			CustomerInfo  custInfo = new CustomerInfo();
			custInfo.setName(request.getParameter("name_to_search"));
			custInfo.setCity(request.getParameter("city_to_search"));
			custInfo.setPhone(request.getParameter("phone_to_search"));
			custInfo.setType(request.getParameter("customerType_to_search"));
			ObjectIdCache CustomerIdCache = customerMaintain.search(custInfo);
			ObjectIdPage    customerIdPage = null;
			PaginalCustomer pageCustomer = null;
			// The cache is moved to its first page before getPage(), which matches the
			// CurrentPageNo of 1 set below.
			CustomerIdCache.first();
			customerIdPage = CustomerIdCache.getPage();
			pageCustomer = customerMaintain.fetchPage(customerIdPage);
			// No match ends the request here, so this search puts no id cache into the session.
			if (pageCustomer.getNumberOfItem() == 0)
			{
				request.setAttribute("warning_sentence", WarningMessage.getNoCustomerFoundMessage());
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir() + "/customer/warning.jsp");
				rd.forward(request, response);
				return;
			}
			// The id cache is kept in the session, not the request, so it lasts past this forward.
			session.putValue("CustomerIdCache",  CustomerIdCache);	
			Long pageCount = new Long(CustomerIdCache.getNumberOfPage());
			request.setAttribute("NumberOfPage", pageCount);
			request.setAttribute("CurrentPageNo", new Long(1));
			request.setAttribute("AnyPage", pageCustomer);
			// type list
			CustomerTypeMaintain typeMaintain = new CustomerTypeMaintain(user.getCorpID());
			PaginalCustomerType typeList = typeMaintain.search();
			request.setAttribute("customerTypeList", typeList);
			request.setAttribute("search_condition", custInfo);
			RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir() + "/customer/customer_search_result.jsp");
			rd.forward(request, response);
			
		}
		catch(EsuiteException e)
		{
			// Both the missing user and the missing right end here, and their messages become the
			// warning text.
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
