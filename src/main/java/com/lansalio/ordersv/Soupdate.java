/*
 * Updates an existing order and its items in place. The order is loaded by the posted sorderID,
 * and its customer order ID, delivery days, task and remark are replaced and saved first. Then
 * each SOItem in the session's soItemList takes its price and quantity from the form arrays by
 * list position and is saved. Any exception is logged and its message shown on dispmessage.jsp;
 * success shows Order Updated, and both paths set back to pass.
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

public class Soupdate extends HttpServlet {
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        try {
            String strSorderID = req.getParameter("sorderID");
            String strCustomerOrder = req.getParameter("customerOrder");
            String strDeliveryDays = req.getParameter("deliveryDays");
            String strTask = req.getParameter("task");
            String strRemark = req.getParameter("remark");
            SOrder so = new SOrder(Long.parseLong(strSorderID));
            so.setCustomerOrderID(strCustomerOrder);
            // Null or empty delivery days keeps the stored value; a non-numeric value throws
            // NumberFormatException out to the catch.
            if (strDeliveryDays != null && !strDeliveryDays.equals(""))
                so.setDeliveryDays(Long.parseLong(strDeliveryDays));
            so.setTask(strTask);
            so.setRemark(strRemark);
            // The order row is saved before any item value is checked.
            so.save();
//     修改SoItem数量，价格(数量可为0)
            String strProductCount[] = req.getParameterValues("productCount");
            String strPrice[] = req.getParameterValues("price");
            HttpSession session = req.getSession(false);
            ArrayList soItemList = (ArrayList) session.getValue("soItemList");
            Iterator it = soItemList.iterator();
            // i pairs list position with form position: the third item in soItemList uses
            // strPrice[2] and strProductCount[2], so the form rows must come in the same order as
            // the session list.
            int i = 0;
            while (it.hasNext()) {
                SOItem soItem = (SOItem) it.next();
                try {
                    // The trial parse turns a bad number, a null array or a row past the array's
                    // end into an EsuiteException with a readable message.
                    new BigDecimal(strPrice[i]);
                } catch (Exception e) {
                    throw new EsuiteException("  Sorder Invalid Price");
                }
                soItem.setPrice(new BigDecimal(strPrice[i]));
                try {
                    Long.parseLong(strProductCount[i]);
                } catch (Exception e) {
                    throw new EsuiteException("  Sorder Item Number");
                }
                soItem.setSONumber(Long.parseLong(strProductCount[i]));
                // Each item is saved as soon as its own values pass, so a failure on a later row
                // stops the loop with the earlier rows already saved.
                soItem.save();
                i++;
            }

            req.setAttribute("dispmessage", "Order Updated");
            req.setAttribute("back", "pass");
            String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/dispmessage.jsp").
                    toString();
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
        catch (Exception e) {
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            req.setAttribute("dispmessage", e.getMessage());
            req.setAttribute("back", "pass");
            String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/dispmessage.jsp").
                    toString();
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req, res);
        }
    }
}
