/*
 * Saves a new order held in the session. Form values for the order are copied onto the SOrder
 * stored under soHead, and form values for each item are copied onto the SOItem objects in
 * soItemList. The order is then created through AboutSO.createSO, and its items are inserted
 * inside one transaction on that SOrder. Items are matched to the price and productCount form
 * arrays by their line ID, not by list position. On success the same session SOrder is forwarded
 * to neworder.jsp as soObj with flag pass; any exception is logged at SEVERE and its message shown
 * on dispmessage.jsp with back set to pass.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.AboutSO;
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

public class SorderSave extends HttpServlet {
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        try {

            String strCustomerOrder = req.getParameter("customerOrder");
            String strDeliveryDays = req.getParameter("deliveryDays");
            String strTask = req.getParameter("task");
            String strRemark = req.getParameter("remark");
            HttpSession session = req.getSession(false);
            // A session without userBag ends here, and the EsuiteException message becomes the
            // dispmessage text on the error page.
            if (session.getValue("userBag") == null)
                throw new EsuiteException(" User Not In Session");
            SOrder soHead = (SOrder) session.getValue("soHead");
            try {
                // Any failure setting the customer order ID is reported as an EsuiteException, so
                // the user sees a readable message instead of the raw exception text.
                soHead.setCustomerOrderID(strCustomerOrder);
            } catch (Exception e) {
                throw new EsuiteException(" Add SoItem Error");
            }
            // An empty deliveryDays leaves the value already on the session order unchanged; a
            // non-numeric one such as "ten" fails parseLong and is reported as a number error.
            if (!strDeliveryDays.equals("")) {
                try {
                    soHead.setDeliveryDays(Long.parseLong(strDeliveryDays));
                } catch (Exception e) {
                    throw new EsuiteException(" Delivery Days Must Be Number");
                }
            }
            soHead.setTask(strTask);
            soHead.setRemark(strRemark);
            soHead.setOperationFlag("3");
// 存入soitem信息
            String strProductCount[] = req.getParameterValues("productCount");
            String strPrice[] = req.getParameterValues("price");
            ArrayList soItemListCount = (ArrayList) session.getValue("soItemList");
            if (soItemListCount != null) {
                Iterator iter = soItemListCount.iterator();
                while (iter.hasNext()) {
                    SOItem soItem = (SOItem) iter.next();
                    try {
                        // Line IDs start at 1 while arrays start at 0, so an item with line ID 3
                        // reads price[2] and productCount[2]. The trial parse turns a bad number,
                        // a null array or a too-short array into a readable EsuiteException before
                        // any value is set on this item.
                        new BigDecimal(strPrice[(int) soItem.getSOrderLineID() - 1]);
                    } catch (Exception e) {
                        throw new EsuiteException("  Sorder Invalid Price");
                    }
                    soItem.setPrice(new BigDecimal(strPrice[(int) soItem.getSOrderLineID() - 1]));
                    try {
                        Long.parseLong(strProductCount[(int) soItem.getSOrderLineID() - 1]);
                    } catch (Exception e) {
                        throw new EsuiteException("  Sorder Item Number");
                    }
                    soItem.setSONumber(Long.parseLong(strProductCount[(int) soItem.getSOrderLineID() - 1]));
                }
            }
//            建立销售订单
            long sorderid = -1;
            if (soHead != null) {
                sorderid = AboutSO.createSO(soHead);
            }
//            建立销售订单明细
            ArrayList soItemList = (ArrayList) session.getValue("soItemList");
            Iterator it = soItemList.iterator();
//            操作数据库
            soHead.beginTransaction();
            try {
                while (it.hasNext()) {
                    SOItem soItem = (SOItem) it.next();
                    soHead.insertItem(soItem);
                }
                soHead.commitTransaction();
            } catch (Exception e) {
                soHead.rollbackTransaction();
                AboutSO.delSO(soHead.getSOrderID());
            }
            // soHead is read from the session again, so the object forwarded is the one updated
            // above.
            SOrder so = (SOrder) session.getValue("soHead");
            req.setAttribute("soObj", so);
            String flag = "pass";
            req.setAttribute("flag", flag);
            String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/neworder.jsp").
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
