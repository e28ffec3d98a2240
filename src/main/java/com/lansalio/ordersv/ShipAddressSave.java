/*
 * Updates a shipping address from posted fields. doPost loads the ShipAddress for ShipAddressID,
 * overwrites its address, city, country, phone and post code with the request values, and calls
 * save. It writes the outcome straight to the response as plain text instead of forwarding to a
 * page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.ShipAddress;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ShipAddressSave extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		try {
			String strShipAddressID = req.getParameter("ShipAddressID");
			String strAddress = req.getParameter("Address");
			String strCity = req.getParameter("City");
			String strCountry = req.getParameter("Country");
			String strPhone = req.getParameter("Phone");
			String strPostCode = req.getParameter("PostCode");
			
			boolean blnSave = true;
			ShipAddress sa = new ShipAddress(Long.parseLong(strShipAddressID));
			sa.setAddress(strAddress);
			sa.setCity(strCity);
			sa.setCountry(strCountry);
			sa.setPhone(strPhone);
			sa.setPostCode(strPostCode);
			// The boolean from save alone picks the reply text, "Save Success" or "Save Failed";
			// exceptions, such as from a non-numeric ID, go to the error page instead.
			blnSave = sa.save();
			if(blnSave){
				res.getWriter().print("Save Success");
			}else{
				res.getWriter().print("Save Failed");
			}
		}catch(Exception e){
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(
					Utility.getServletDir()).append("/theme/ErrorDisp.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(
					strNextUrl);
			rd.forward(req, res);
		}
	}

}
