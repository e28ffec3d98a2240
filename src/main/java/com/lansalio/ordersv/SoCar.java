/*
 * Saves the sales order form into the session in the same way as the add-item step, then lists the
 * cars recorded for the chosen customer. Header fields go onto the session's soHead order, which
 * is created on the first call and edited in place afterwards. Quantities and prices go onto the
 * items in soItemList. A CarCollection limited to the user's corporation as buyer then searches by
 * customer ID, and the result goes with that ID to car_info.jsp. Any failure is logged and shown
 * on the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.SOItem;
import com.lansalio.order.SOrder;
import com.lansalio.toolkit.customer.CarCollection;
import com.lansalio.toolkit.customer.SQLFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SoCar extends HttpServlet {
    public void doPost(HttpServletRequest req, HttpServletResponse res)throws ServletException, IOException  {
        try {
            
            
            String strCustomerID = req.getParameter( "customerID");
            String strSorderID=req.getParameter( "sorderID" );
            String strCustormerTypecode=req.getParameter( "custormerTypecode");
            String strCustomerCode=req.getParameter("customerCode");
            String strCustormerName=req.getParameter("custormerName" );
            String strCustomerOrder=req.getParameter("customerOrder" );
            // The order status is always set to "0".
            String strStatus="0";
            String strCreateDate=req.getParameter("createDate");
            String strDeliveryDays=req.getParameter("deliveryDays" );
            String strSorderCode=req.getParameter("sorderCode" );
            String strTask=req.getParameter("task" );
            String strRemark=req.getParameter("remark" );
            // No session is created here; an existing one holding userBag is required.
            HttpSession session = req.getSession(false);
            if (session.getValue("userBag") == null ){
                throw new EsuiteException(" User Not In Session");
            }
           User user = (User) (session.getValue("userBag"));
            SOrder soHead = (SOrder) session.getValue("soHead");
            // Only a new order gets buyer, creator, order ID, customer type code and customer ID,
            // and later updates leave those fields alone. Unlike the add-item step, no operation
            // flag is set.
            if (soHead == null) {
                SOrder soHeadCreateSession = new SOrder();              
                soHeadCreateSession.setBuyerID(user.getCorpID());
                soHeadCreateSession.setCreator(user.getUserID());
                soHeadCreateSession.setSOrderID(Long.parseLong(strSorderID));
                soHeadCreateSession.setCustomerCode(strCustomerCode);
                soHeadCreateSession.setCustomTypeCode(strCustormerTypecode);
                soHeadCreateSession.setCustomID(Long.parseLong(strCustomerID));
                soHeadCreateSession.setCustomerName(strCustormerName);
                soHeadCreateSession.setCustomerOrderID(strCustomerOrder);
                soHeadCreateSession.setSOrderStatus(strStatus);      
                // The create date must be in yyyy-[m]m-[d]d form, or Date.valueOf throws and the
                // error page is shown.
                soHeadCreateSession.setCreateDate(Date.valueOf(strCreateDate));
                // An empty deliveryDays keeps the order's current value.
                if (!strDeliveryDays.equals("")) {
                    soHeadCreateSession.setDeliveryDays(
                            Long.parseLong(strDeliveryDays));
                }
                soHeadCreateSession.setSOrderCode(strSorderCode);
                soHeadCreateSession.setTask(strTask);
                soHeadCreateSession.setRemark(strRemark);
                session.putValue("soHead", soHeadCreateSession);
            }else {
                // The stored order is changed in place, so it stays current in the session without
                // another putValue.
                soHead.setCustomerCode(strCustomerCode);            
                soHead.setCustomerName(strCustormerName);
                soHead.setCustomerOrderID(strCustomerOrder);
                soHead.setSOrderStatus(strStatus);      
                soHead.setCreateDate(Date.valueOf(strCreateDate));
                if (!strDeliveryDays.equals("")) {
                    soHead.setDeliveryDays(
                            Long.parseLong(strDeliveryDays));
                }
                soHead.setSOrderCode(strSorderCode);
                soHead.setTask(strTask);
                soHead.setRemark(strRemark);                
            }
            
           
            
            
            //**********************item information*******************
            String[] strProductCount=req.getParameterValues("productCount");
            String[] strPrice=req.getParameterValues("price");
            ArrayList soItemList =(ArrayList) session.getValue("soItemList");
            if (soItemList != null) {
                Iterator iter = soItemList.iterator();
                SOItem soItem = null;
                while (iter.hasNext()) {
                    soItem = (SOItem) iter.next();
                    // Each item picks its values by line ID minus one, so line ID 1 uses index 0
                    // of productCount and price. Empty entries leave the item as it is.
                    if (!strProductCount[(int)soItem.getSOrderLineID() - 1].equals("")) {
                        soItem.setSONumber(Integer.parseInt(strProductCount[(int)soItem.getSOrderLineID() -1]));
                    }
                    if (!strPrice[(int)soItem.getSOrderLineID() -1].equals("")) {
                        soItem.setPrice(new BigDecimal(strPrice[(int)soItem.getSOrderLineID() -1]));
                    }
                }
            }
            
            // The factory gets the user's corporation ID as buyer before the collection is built
            // from it, so the search is tied to that buyer.
            SQLFactory sqlFactory = new SQLFactory();
            sqlFactory.setBuyerId(user.getCorpID());
            CarCollection carMaintain = new  CarCollection(sqlFactory);
            // new Long parses the customer ID string and throws NumberFormatException if it is not
            // a number.
            Vector carIdVector = carMaintain.search(new Long(strCustomerID));
            // No pageNo attribute is set on this path, unlike the paging servlet that forwards to
            // the same page.
            req.setAttribute("customerID",strCustomerID);
            req.setAttribute("carIdVector",carIdVector);
            String strNextUrl = Utility.getServletDir() + "/toolkit/car_info.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
            
        }catch(Exception e){
            // Every failure, including a missing session or a bad number or date, is logged and
            // shown as userErr on the error page.
            GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
            req.setAttribute ("userErr", e.getMessage());
            String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);       
        }
    }

}
