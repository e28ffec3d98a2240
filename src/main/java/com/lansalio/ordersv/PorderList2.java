/*
 * Runs a seller-side order search and forwards the result to the seller search JSP. It reads the
 * customer, the status, a required date range and an optional sales ID, and takes the seller from
 * the logged-in user's corporation ID. It then runs a paged search and forwards the result with a
 * "pass" flag. Missing dates, a lost session and any other exception are logged and shown on the
 * error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porders3;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Porder List Page
 */
public class PorderList2 extends HttpServlet {
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
    try {
      
      String strCustomerID = req.getParameter("customerID");
      String strStatus = req.getParameter("status");
          
      String strMinDate=req.getParameter("minDate");
      String strMaxDate=req.getParameter("maxDate");
      java.sql.Date maxDate=null;
      java.sql.Date minDate=null;
      // Both dates are required. A null, empty or whitespace-only value on either side ends the
      // request with this message.
      if(strMaxDate == null || strMaxDate.trim().length()==0 || strMinDate ==null||strMinDate.trim().length()==0)
    	  throw new EsuiteException("Need to input min and max Date in right format");
      else{     
    	   // The pattern expects yyyy-MM-dd, and parse throws ParseException when the text does
    	   // not start with a date in that shape. SimpleDateFormat is lenient by default, so a
    	   // value such as month 13 rolls over into the next year instead of failing.
    	   SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
  		   maxDate=new java.sql.Date(fmt.parse(strMaxDate).getTime());
  		   minDate=new java.sql.Date(fmt.parse(strMinDate).getTime());    	   
      }
      String strSalesID=req.getParameter("SalesID");
      long salesID=0L;
      // A missing or blank SalesID leaves salesID at 0. A non-numeric one makes parseLong throw.
      if(strSalesID!=null&&strSalesID.trim().length()>0)
    	  salesID=Long.parseLong(strSalesID);
      String strPageNo = req.getParameter("PageNo");
      // get user from session
      HttpSession usersession = req.getSession(false);
      // getSession(false) returns null instead of creating a session, so a lost session is
      // reported as a timeout before the user is looked up.
      if(usersession==null)
          throw new Exception("Your login has timed out. Please re-logon");
      
      User user = (User) usersession.getValue("userBag");
      String sellerID=null;
      if (user == null)
        throw new Exception("Your login has timed out. Please re-logon");
      // The seller ID for the search is the logged-in user's corporation ID.
      sellerID = String.valueOf(user.getCorpID());
      
      Porders3 pi=new Porders3();
      // Results are paged 10 at a time, and PageNo selects the page. The Porders3 instance holds
      // the results that the JSP reads from userObj.
      pi.SellerSearch(sellerID,salesID,strCustomerID,strStatus,minDate,maxDate,10,Integer.parseInt(strPageNo));
          
      req.setAttribute("userObj", pi);

      // The JSP receives the disp attribute set to "pass" together with the search result.
      String setdisp="pass";
	  req.setAttribute("disp", setdisp);
      String strNextUrl = Utility.getServletDir() + "/seller/PorderSearch.jsp";

      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
      
    } catch (Exception e) {
      // The message is logged and forwarded in userErr to ErrorDisp.jsp.
      GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";

      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
    }
  }
}
