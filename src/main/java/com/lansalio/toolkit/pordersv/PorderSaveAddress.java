/*
 * Saves the invoice and shipping addresses posted for one purchase order, then reloads the order
 * and its items and forwards them to the order display page. Both address objects are keyed by the
 * same PorderID, and the order and item objects are built only after both saves have run. Any
 * exception logs its message and forwards to the error page instead.
 */
package com.lansalio.toolkit.pordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.InvoiceAddress;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;
import com.lansalio.order.ShipAddress;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PorderSaveAddress extends HttpServlet {
	public PorderSaveAddress() {
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,IOException {
		try {
			String strPorderID = req.getParameter("PorderID");
			String strInvoiceAddress = req.getParameter("InvoiceAddress");
			String strInvoiceCity = req.getParameter("InvoiceCity");
			String strInvoiceCountry = req.getParameter("InvoiceCountry");
			String strInvoicePhone = req.getParameter("InvoicePhone");
			String strInvoicePostCode = req.getParameter("InvoicePostCode");
			String strShipAddress = req.getParameter("ShipAddress");
			String strShipCity = req.getParameter("ShipCity");
			String strShipCountry = req.getParameter("ShipCountry");
			String strShipPostCode = req.getParameter("ShipPostCode");
			String strShipPhone = req.getParameter("ShipPhone");			
			
			boolean blnSave = true;
			// Every object in this method is built from the same parsed PorderID; a missing or
			// non-numeric value throws NumberFormatException here, before any address field is
			// saved.
			InvoiceAddress ia = new InvoiceAddress(Long.parseLong(strPorderID));
			ShipAddress sa = new ShipAddress(Long.parseLong(strPorderID));
			
			ia.setAddress(strInvoiceAddress);
			ia.setCity(strInvoiceCity);
			ia.setCountry(strInvoiceCountry);
			ia.setPhone(strInvoicePhone);
			ia.setPostCode(strInvoicePostCode);
			blnSave = ia.save();
			
			sa.setAddress(strShipAddress);
			sa.setCity(strShipCity);
			sa.setCountry(strShipCountry);
			sa.setPostCode(strShipPostCode);
			sa.setPhone(strShipPhone);
			blnSave = sa.save();
			Porder po = new Porder(Long.parseLong(strPorderID),false);
			PorderItems pois = new PorderItems(Long.parseLong(strPorderID),10,1);
			
			// The display page reads the reloaded order from userObj and its items from userObj1.
			req.setAttribute("userObj", po);
			req.setAttribute("userObj1", pois);
			
			String strNextUrl = Utility.getServletDir() + "/toolkit/PorderDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
		catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
