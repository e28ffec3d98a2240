/*
 * Adds a chosen product as a new line on the sales order being entered and redisplays the order
 * form. doPost loads the product and builds an SOItem from the session's soHead order ID and the
 * product's price and unit code. It appends the item to the session list "soItemList", creating
 * that list on first use, then forwards to neworder.jsp with soHead as "soObj" and a "pass" flag;
 * failures go to the shared error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Product1;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.SOItem;
import com.lansalio.order.SOrder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SelectItemForSo extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try {
			// get submited parameter
			String strProductId = req.getParameter("productID");
			// The product is loaded before the login check, so a missing or non-numeric productID
			// fails first.
			Product1 product = new Product1(Long.parseLong(strProductId));
			HttpSession session = req.getSession(false);
			if (session.getValue("userBag") == null) {
				throw new EsuiteException(" User Not In Session");
			}
			// soHead must already be in the session; without it getSOrderID throws and the request
			// ends on the error page.
			SOrder soHead = (SOrder) session.getValue("soHead");
			ArrayList soItemList = (ArrayList) session.getValue("soItemList");
			if (soItemList == null) {
				soItemList = new ArrayList();
				SOItem soItem = new SOItem();
				soItem.setSOrderLineID(1L);
				soItem.setSOrderID(soHead.getSOrderID());
				soItem.setItemID(Long.parseLong(strProductId));
				soItem.setPrice(new BigDecimal(product.getPrice()));
				soItem.setUnitCode(product.getUm());
				soItemList.add(soItem);
				session.putValue("soItemList", soItemList);
			} else {
				SOItem soItem = new SOItem();
				// Line numbers follow the list size: with two items already stored, the new line
				// gets ID 3, while the first item gets 1 in the branch above. This branch appends
				// to the list read from the session without calling putValue again.
				int currentNumber = soItemList.size() + 1;
				soItem.setSOrderID(soHead.getSOrderID());
				soItem.setSOrderLineID(currentNumber);
				soItem.setItemID(Long.parseLong(strProductId));
				soItem.setPrice(new BigDecimal(product.getPrice()));
				soItem.setUnitCode(product.getUm());
				soItemList.add(soItem);
			}

			SOrder so = (SOrder) session.getValue("soHead");
			req.setAttribute("soObj", so);

			String flag = "pass";
			req.setAttribute("flag", flag);

			// forward jsp
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/neworder.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
