/*
 * Handles a POST that lists a page of sellers for the logged-in user's corporate ID. It reads the
 * page number, requires a session holding a User under "userBag", runs a search ten rows per page
 * and forwards the SellerAction to the list JSP. Any exception is logged and its message is
 * forwarded to the error page instead.
 */
package com.lansalio.toolkitsv;

import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.sysadmin.SellerAction;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

 public class SellerPage extends HttpServlet
 {
   public void doPost(HttpServletRequest req, HttpServletResponse res ) 
          throws ServletException, IOException
   {
          
      try
      {
         // A missing or empty PageNo becomes page 1; a non-numeric value makes parseInt throw and
         // ends on the error page.
         String strPageNo = req.getParameter("PageNo");
         if (strPageNo == null || strPageNo.equals(""))
            strPageNo = "1";         //To setup this so that pages starts with 1        
         long SellerID = 0;  
         // Passing false means no new session is created, so a null here means the login has
         // expired.
         HttpSession usersession = req.getSession(false);
         if (usersession == null)
            throw new Exception("Your login has timed out. Please re-logon");        
         User user = (User) usersession.getValue("userBag");
         if (user == null)
            throw new Exception("Your login has timed out. Please re-logon");
         SellerID = user.getCorpID();
         SellerAction sa = new SellerAction();
         // The 10 is the page size.
         sa.searchByBuyer(String.valueOf(SellerID), 10, 
                                 Integer.parseInt(strPageNo)); 
         // SellerList.jsp reads the search results from this SellerAction.
         req.setAttribute("userObj", sa);
         String strNextUrl = "/toolkit/SellerList.jsp";
         RequestDispatcher rd = getServletContext().getRequestDispatcher(
                                      strNextUrl);
         rd.forward(req, res);
      } catch(Exception e) 
      {                           
         GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
         // The error page shows this message, which can be null for exceptions without one.
         req.setAttribute("userErr", e.getMessage());
         String strNextUrl = "/theme/ErrorDisp.jsp";
         RequestDispatcher rd = getServletContext().getRequestDispatcher(
                                      strNextUrl);
         rd.forward(req, res);
      }
  } 
  
 }
