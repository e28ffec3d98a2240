/*
 * Removes one line from a sales order that is being built in the session. The header fields and
 * every line's edited quantity and price are first copied from the form into the session's SOrder
 * and SOItem list, so unsaved edits survive. The chosen line is then removed and the later lines
 * are renumbered. The updated header goes to toolkit/neworder.jsp as "soObj" with "flag" set to
 * "pass"; any failure goes to the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.SOItem;
import com.lansalio.order.SOrder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RemoveItemFromNewSO extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws ServletException, IOException {
			try {
				String strCustomerOrder = req.getParameter("customerOrder");
				String strDeliveryDays = req.getParameter("deliveryDays");
				String strTask = req.getParameter("task");
				String strRemark = req.getParameter("remark");
		
				HttpSession session = req.getSession(false);
				// The order header and item list are read from the same session, so a logged-in
				// session holding an in-progress order is required.
				if (session.getValue("userBag") == null)
					throw new EsuiteException(" User Not In Session");
				SOrder soHead = (SOrder) session.getValue("soHead");
				soHead.setCustomerOrderID(strCustomerOrder);
				// A blank delivery-days field leaves the previous value in place.
				if (!strDeliveryDays.equals(""))
					soHead.setDeliveryDays(Long.parseLong(strDeliveryDays));
				soHead.setTask(strTask);
				soHead.setRemark(strRemark);
				
				String[] strProductCount = (String[]) req.getParameterValues("productCount");
				String[] strPrice = (String[]) req.getParameterValues("price");
			
				ArrayList	soItemListCount = (ArrayList) session.getValue("soItemList");
				if (soItemListCount != null) {
					Iterator iter = soItemListCount.iterator();
					while (iter.hasNext()) {
						SOItem soItem = (SOItem) iter.next();
						if (!strProductCount[(int)soItem.getSOrderLineID()-1].equals("")) 
							soItem.setSONumber(Integer.parseInt(strProductCount[(int)soItem.getSOrderLineID()-1])); 
						if (!strPrice[(int)soItem.getSOrderLineID()-1].equals(""))
							soItem.setPrice(new BigDecimal(strPrice[(int)soItem.getSOrderLineID()-1]));
					}
				} 

				String strLineID = req.getParameter("lineID");	
				ArrayList soItemList = (ArrayList) session.getValue("soItemList");
				// The line is removed by list position, lineID minus one, which relies on each
				// line's ID equalling its position plus one.
				soItemList.remove(Integer.parseInt(strLineID)-1);
				Iterator it = soItemList.iterator();
				while (it.hasNext()) {
					SOItem soItem = (SOItem) it.next();
					if (soItem.getSOrderLineID() > Integer.parseInt(strLineID))
						soItem.setSOrderLineID(soItem.getSOrderLineID()-1);		
				}
	
				// This is the same session object updated above, so it already carries the new
				// header values.
				SOrder so =(SOrder) session.getValue("soHead");
				req.setAttribute("soObj",so);	
				String flag = "pass";
				req.setAttribute("flag",flag);
				String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/neworder.jsp").toString();
				RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(req, res);
				return;
		
			}
			catch( Exception e )
			{
				GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
				req.setAttribute("userErr", e.getMessage());
				String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
				RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(req, res);
			}
		}

	}
