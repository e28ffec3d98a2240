/*
 * Removes one line from a sales order under edit. It first saves the header fields and the edited
 * quantities and prices into the session's soHead and soItemList. It then drops the chosen entry
 * from that list and deletes the matching line of the stored order by its line ID. The session
 * list and a newly built order then go to existorderdetail.jsp. Any failure is logged and shown on
 * the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.SOItem;
import com.lansalio.order.SOrder;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SoDeleteItem extends HttpServlet {
    public void doPost(HttpServletRequest req, HttpServletResponse res)throws ServletException, IOException  {
        try {

            String strSorderID = req.getParameter( "sorderID");
            String strCustomerCode=req.getParameter("customerCode");
            String strCustormerName=req.getParameter("custormerName" );
            String strCustomerOrder=req.getParameter("customerOrder" );
            // The status is always set to "0".
            String strStatus="0";
            String strCreateDate=req.getParameter("createDate");
            String strDeliveryDays=req.getParameter("deliveryDays" );
            String strSorderCode=req.getParameter("sorderCode" );
            String strTask=req.getParameter("task" );
            String strRemark=req.getParameter("remark" );
            HttpSession session = req.getSession(false);
            // Only the presence of userBag is checked; the user object itself is not used here.
            if (session.getValue("userBag") == null ){
                throw new EsuiteException(" User Not In Session");
            }
            SOrder soHead = (SOrder) session.getValue("soHead");
            // A header created here carries only the order ID and form fields, with no buyer,
            // creator or customer ID.
            if (soHead == null) {
                SOrder soHeadCreateSession = new SOrder();              
                soHeadCreateSession.setSOrderID(Long.parseLong(strSorderID));
                soHeadCreateSession.setCustomerCode(strCustomerCode);
                soHeadCreateSession.setCustomerName(strCustormerName);
                soHeadCreateSession.setCustomerOrderID(strCustomerOrder);
                soHeadCreateSession.setSOrderStatus(strStatus);      
                soHeadCreateSession.setCreateDate(Date.valueOf(strCreateDate));
                if (!strDeliveryDays.equals("")) {
                    soHeadCreateSession.setDeliveryDays(
                            Long.parseLong(strDeliveryDays));
                }
                soHeadCreateSession.setSOrderCode(strSorderCode);
                soHeadCreateSession.setTask(strTask);
                soHeadCreateSession.setRemark(strRemark);
                session.putValue("soHead", soHeadCreateSession);
            }else {
                // Updating keeps the stored customer code; only the other form fields are copied
                // over.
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
                int i=0;

                // Unlike the add and car steps, items are matched to the form arrays by list
                // position: the first item takes productCount[0] and price[0], the second item
                // index 1, and so on.
                while (iter.hasNext()) {
                    soItem = (SOItem) iter.next();
                    if (!strProductCount[i].equals("")) {
                        soItem.setSONumber(Integer.parseInt(strProductCount[i]));
                    }
                    if (!strPrice[i].equals("")) {
                        soItem.setPrice(new BigDecimal(strPrice[i]));
                    }

                    i++;
                }
            }
            // Edits are saved before the removal because the form arrays line up with the list as
            // it was before any entry is dropped.
            String strSessionline = req.getParameter("sessionline" );
            // sessionline is a 1-based position, so a value of 2 removes the entry at index 1, and
            // later entries shift down by one.
            soItemList.remove(Integer.parseInt(strSessionline)-1);
            String strLineID=req.getParameter("lineID");
            // The stored line is deleted by its own lineID, which is separate from the session
            // position removed above.
            SOrder so=new SOrder(Long.parseLong(strSorderID));
            so.delItem(Long.parseLong(strLineID));
            so.getItems();
            // The page receives the session list after the removal under soItem and the newly
            // built order under soObj.
            req.setAttribute("soItem",session.getValue("soItemList") );
            req.setAttribute("soObj",so);     
            String strNextUrl = Utility.getServletDir()+"/toolkit/existorderdetail.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
            
        }catch(Exception e){
            GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
            req.setAttribute ("userErr", e.getMessage());
            String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);       
        }
    }
}
