/*
 * Creates a customer from a submitted form after checking that the session user holds right 35.
 * Request parameters fill a CustomerInfo, including separate shipping and invoice addresses.
 * CustomerMaintain, built with the user's corporation id, validates the required fields, then
 * checks whether the customer already exists, and only then adds it. Each outcome, and the text of
 * any EsuiteException, is shown through customer/warning.jsp in the warning_sentence attribute.
 * Other exceptions redirect to errorPage/sysError.jsp and are passed only to Debug.print, not to
 * GlobalLogger.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.Utility;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AddCustomerServlet extends BaseServlet {

	public AddCustomerServlet() {
		super();
	}

	public void performTask(HttpServletRequest request, HttpServletResponse response) {
		try {
			// With no existing session this returns null, the next line throws, and the generic
			// catch sends the user to sysError.jsp.
			HttpSession session = request.getSession(false);
			User user = (User) session.getValue("userBag");
			if (user == null)
				throw new EsuiteException(" User Not In Session");
			boolean bRight = user.validateRight(35L);
			if (!bRight)
				throw new EsuiteException(" Invalid Function");

			// This one maintainer instance performs the validity check, the existence check and
			// the insert below.
			CustomerMaintain maintain = new CustomerMaintain(user.getCorpID());
			CustomerInfo custInfo = new CustomerInfo();
			custInfo.setCode(request.getParameter("code"));
			custInfo.setName(request.getParameter("name"));
			custInfo.setIDCardNo(request.getParameter("ID_card_No"));
			custInfo.setCountry(request.getParameter("country"));
			custInfo.setProvince(request.getParameter("province"));
			custInfo.setCity(request.getParameter("city"));
			custInfo.setLocation(request.getParameter("location"));
			custInfo.setZip(request.getParameter("zip"));
			custInfo.setContactMan(request.getParameter("contact_man"));
			custInfo.setPhone(request.getParameter("phone"));
			// A missing mobile parameter makes trim() throw. A blank one is stored as 0: for
			// example, "  " trims to "", becomes "0", and then 0L. Any non-digit text makes
			// parseLong throw, which ends on sysError.jsp.
			String mobileNo = request.getParameter("mobile");
			mobileNo = mobileNo.trim();
			if (mobileNo.equalsIgnoreCase("")) mobileNo = "0";
			custInfo.setMobile(Long.parseLong(mobileNo));
			custInfo.setFax(request.getParameter("fax"));
			custInfo.setEmail(request.getParameter("e_mail"));
			custInfo.setHobby(request.getParameter("hobby"));
			custInfo.setType(request.getParameter("customerType"));

			// The shipping and invoice addresses take city, country, location, zip and phone.
			// Unlike the main address, they have no province field.
			custInfo.getShippingAddress().setCity(request.getParameter("ship_city"));
			custInfo.getShippingAddress().setCountry(request.getParameter("ship_country"));
			custInfo.getShippingAddress().setLocation(request.getParameter("ship_location"));
			custInfo.getShippingAddress().setZip(request.getParameter("ship_zip"));
			custInfo.getShippingAddress().setPhone(request.getParameter("ship_phone"));
			custInfo.getInvoiceAddress().setCity(request.getParameter("invoice_city"));
			custInfo.getInvoiceAddress().setCountry(request.getParameter("invoice_country"));
			custInfo.getInvoiceAddress().setLocation(request.getParameter("invoice_location"));
			custInfo.getInvoiceAddress().setZip(request.getParameter("invoice_zip"));
			custInfo.getInvoiceAddress().setPhone(request.getParameter("invoice_phone"));

			// Validation runs before the duplicate check, so an incomplete form reports missing
			// information even when a matching customer already exists.
			if (maintain.isCustomerInfoValid(custInfo)) {
				if (maintain.isCustomerInfoExist(custInfo)) {
					request.setAttribute("warning_sentence", WarningMessage.getCustomerExistMessage());
					RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
					rd.forward(request, response);
				} else {
					// Reached only when the customer is both valid and not yet present.
					maintain.addCustomer(custInfo);
					request.setAttribute("warning_sentence", WarningMessage.getCustomerAddSuccessMessage());
					RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
					rd.forward(request, response);
				}
			} else {
				request.setAttribute("warning_sentence", WarningMessage.getNotAllRequiredInfoReadyMessage());
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
				rd.forward(request, response);
			}
		} catch (EsuiteException e) {
			Debug.print(e);
			String message = e.toString();
			try {
				request.setAttribute("warning_sentence", message);
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
				rd.forward(request, response);
			}
			catch (Exception err) {}
		} catch (Exception err) {
			Debug.print(err);
			try {
				response.sendRedirect(Utility.getServletDir()+"/errorPage/sysError.jsp");
			} catch (Exception e) {}
		}
	}
}
