/*
 * Closes or rejects a purchase order for the seller, first appending a stamped note to the seller
 * remark. A non-empty POClose selects close and anything else selects reject. After a close, the
 * order and its first 10 items are reloaded for the seller detail page. After a reject, the reject
 * page is shown. Errors are logged and forwarded to the error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;
import com.lansalio.order.PorderItems;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PorderReject extends HttpServlet {
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    try 
    {
    	
      HttpSession usersession = req.getSession(false);
      User user = (User) usersession.getValue("userBag");
     
    	  // userID stays an empty string when there is no session user. It only feeds the remark
    	  // label.
    	  String userID="";
    	  if(user!=null)
    	  {
    		  userID=""+user.getUserID();
    	  }
      String strSellerRemark = req.getParameter("SellerRemark");
      String strNewRemark = req.getParameter("NewRemark");
      String strClose = req.getParameter("POClose");
      java.sql.Date dtNow=new java.sql.Date(System.currentTimeMillis());
      // The label starts on a new line and stamps the user and the short date in the default
      // locale. For user 42 it reads "\n[42,<short date>] - ".
      String label="\n[";
      label+=userID+",";
      label+=DateFormat.getDateInstance(DateFormat.SHORT).format(dtNow);
      label+="] - ";
    	  
    	 // The label is added after any existing remark, or becomes the whole remark when
    	 // SellerRemark is absent. For example, existing "Late" plus new "Wrong qty" gives
    	 // "Late\n[42,<date>] - Wrong qty".
    	 if(strSellerRemark!=null)
    		 strSellerRemark=strSellerRemark+label;
    	 else
    		 strSellerRemark=label;
    	  
    	 if(strNewRemark!=null)
    		 strSellerRemark=strSellerRemark+strNewRemark;
    	  
    	 boolean newapprove=true;
       String strporderID = req.getParameter("PorderID");
       
      
       // Any non-empty POClose closes the order. A null or empty value rejects it, and the
       // combined remark and the user ID are stored either way.
       if(strClose!=null && strClose.length()!=0)
       {
    	   Porder.close(Long.parseLong(strporderID),strSellerRemark,user.getUserID());
       } else
       {
    	   Porder.reject(Long.parseLong(strporderID),strSellerRemark,user.getUserID());
       }
       // On the reject path the JSP receives the order ID string in userObj. On the close path
       // that attribute is overwritten with the loaded order.
       req.setAttribute("userObj",strporderID);
       
       String strNextUrl="";
       
       if(strClose!=null && strClose.length()>0)
       {
    	   // The order is read again after the close so the detail page shows its updated state,
    	   // with the first page of 10 items in userObj1.
    	   Porder po = new Porder(Long.parseLong(strporderID), false);
           PorderItems pois = new PorderItems(Long.parseLong(strporderID), 10, 1);
           req.setAttribute("userObj", po);
           req.setAttribute("userObj1", pois);
    	   strNextUrl = Utility.getServletDir() + "/seller/porderdetail.jsp";   
       } else
       {
    	   strNextUrl = Utility.getServletDir() + "/seller/rejectorder.jsp";
       }
       
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
      
    } catch (Exception e) {
      // Failures from parsing, the close or reject call, or the reload are logged and shown with
      // their message.
      GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";

      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
    }
  }
}
