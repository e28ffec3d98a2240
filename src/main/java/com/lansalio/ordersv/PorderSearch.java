package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porders1;

import java.io.IOException;
import java.sql.Date;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PorderSearch extends HttpServlet
{
 /**
 *
 * This is the default constructor of <code> PorderSearch </code> class.
 * <code> PorderSearch </code> is a servlet that receives a given purchase order
 * search criteria from user and list the search result.
 *
 **/
 public PorderSearch()
 {
 };

 //
 // doPost - This method fetches the search criteria from the form and list
 // all the rquested purchase orders.
 //
 public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
 String strCustomerPO = "";
 String strPorderID = "";
 String strSellerName = "";
 String strStatus = "";
 String strDateMax = "";
 String strDateMin = "";
 String strPageNo = "";
 try {
     //Get the value of parameter 'CustomerPO'
     strCustomerPO = req.getParameter("CustomerPO");

     //Get the value of parameter 'PorderID'
     strPorderID = req.getParameter("PorderID");

     //Get the value of parameter 'SellerName'
     strSellerName = req.getParameter("SellerName");

     //Get the value of parameter 'Status'
     strStatus = req.getParameter("Status");
	 
	
     //Get the value of parameter 'DateMax'
     strDateMax = req.getParameter("DateMax");

     //Get the value of parameter 'DateMin'
     strDateMin = req.getParameter("DateMin");
	 
     if (strDateMax.equals("") && !strDateMin.equals("") 
       || !strDateMax.equals("") && strDateMin.equals("") ) {
       throw new EsuiteException("Plese enter search date range");
     }
     if ( !strDateMax.equals("")  && !strDateMin.equals("") ) {
        try {
           Date.valueOf(strDateMax);
           Date.valueOf(strDateMin);
        }
        catch (Exception e) { 
          throw new EsuiteException("Please enter date in correct format");
        }
     }
 //Get the value of parameter 'PageNo'
     strPageNo = req.getParameter("PageNo");

     String strBuyerID = "1";

     HttpSession usersession = req.getSession(false);
     if (usersession == null)
       {
          throw new EsuiteException("Your login has timed out. Please re-logon");
       }
     User user = (User) usersession.getValue("userBag");
      if (user == null)
       {  
          throw new EsuiteException("Your login has timed out. Please re-logon"); 
       } 
     if(user.getSectionType().equals("0"))
     {
      strBuyerID = String.valueOf(user.getCorpID());
	 
     }
     else
     {
	  strBuyerID = String.valueOf(user.getCorpID());
     }
	 
     //Create the local variable 'pos' to fetch the contents of Porders1.
     Porders1 pos = new Porders1( strCustomerPO, strPorderID, strBuyerID, strSellerName,
             strStatus, strDateMin, strDateMax, 10,
             Integer.parseInt(strPageNo), false, user.getSellerID());
      req.setAttribute("userObj", pos); 

   
    String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/PorderList.jsp").toString();

    RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);

    rd.forward(req, res);
    }
    catch (Exception e) {
    GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
    req.setAttribute("userErr", e.getMessage()); 
    String strNextUrl= new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString(); 
    RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
    rd.forward(req, res); 
    } 
  }
}
