/*
 * Runs a seller's shipment search. It checks the date range from the form and takes the seller
 * from the session user's corporation ID. It then asks a Porders3 bean to run the search for the
 * requested page and forwards that bean to ShipSearch.jsp. Any exception on the way, from date
 * checks, a lost session or a bad page number, is caught once and its message is shown on the
 * shared error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porders3;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ShipList extends HttpServlet  {
    public void doPost(HttpServletRequest req, HttpServletResponse res)throws ServletException, IOException  {
    try{
          
      String strStatus = req.getParameter("status");
      String strMinDate=req.getParameter("minDate");
      String strMaxDate=req.getParameter("maxDate");
      // Both dates must be given together or left out together. A filled minDate with an empty
      // maxDate fails here, while two empty strings skip every date check.
      if((strMaxDate.equals("")&&!strMinDate.equals(""))||
           (!strMaxDate.equals("")&&strMinDate.equals(""))){
          throw new EsuiteException(" Date Condition Short");
      }
      if(!strMaxDate.equals("")&&!strMinDate.equals("")){
          // Parsing only proves each string reads in the yyyy-MM-dd pattern. The parsed values are
          // dropped, and the raw strings go on to the search.
          try {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                fmt.parse(strMaxDate);
                fmt.parse(strMinDate);
          }catch(Exception e){
              throw new EsuiteException("Please enter Date in right format");
          }
      }         
      String strPageNo = req.getParameter("PageNo");
      HttpSession usersession = req.getSession(false);
      if(usersession == null)
      {               
        throw new Exception("Your login has timed out. Please re-logon");            
      }

      User user = (User)(usersession.getValue("userBag"));
      String sellerID = null;
      if(user == null)
      {
        throw new Exception("Your login has timed out. Please re-logon");
      }else{
          // The seller key passed to the search is the user's corporation ID turned into text.
          sellerID=String.valueOf(user.getCorpID());
      }
      Porders3 pi = new Porders3();         //Create a data bean
      // The page number comes straight from PageNo, so a missing or non-numeric value throws here
      // and ends on the error page.
      pi.ShipSearch(sellerID, strStatus, strMinDate, strMaxDate, 10, Integer.parseInt(strPageNo));
      req.setAttribute("userObj",pi);        
      String setdisp = "pass";
      req.setAttribute("disp", setdisp);
      String strNextUrl = Utility.getServletDir() + "/seller/ShipSearch.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req,res);
    }catch(Exception e){      
      // Every failure lands here, and its message becomes userErr for the error page.
      GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
      req.setAttribute ("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req,res);        
    }
  }
}
