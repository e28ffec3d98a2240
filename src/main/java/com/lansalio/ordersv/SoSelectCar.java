/*
 * Records the car chosen for a new sales order on the order kept in the session. It requires a
 * session holding userBag. On first use it creates an empty SOrder under soHead; otherwise it
 * updates the car ID on the existing one, so repeated calls keep one in-progress order. The order
 * is then re-read from the session and passed to the new order page as soObj, with flag set to
 * pass. A missing user or any other exception is logged and the error page is shown.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.SOrder;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SoSelectCar extends HttpServlet
{

  public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException, IOException
  {
    try {
        
        String strCarId = req.getParameter("carID");
        
        HttpSession session = req.getSession (false);
       
        // With getSession(false), a request without any session leaves session null, and this call
        // throws into the catch just like a missing user.
        if (session.getValue("userBag") == null)
	      throw new EsuiteException (" User Not In Session");
        
        User user = (User) session.getValue ("userBag");
        
        SOrder soHead = (SOrder)session.getValue("soHead");
        
        if(soHead==null){
                
                SOrder soHeadCreateSession = new SOrder();  
                
                // The car ID is stored as the raw parameter string, so a missing carID sets null
                // on the order.
                soHeadCreateSession.setCarID(strCarId);
                
                session.putValue ("soHead", soHeadCreateSession);
                
        }else{
            
                soHead.setCarID(strCarId);    
    }  
        
        // Re-reading soHead returns whichever object the branch above stored or updated.
        SOrder so = (SOrder)session.getValue("soHead");   
        
        req.setAttribute("soObj",(SOrder)so);      
      
        String  flag = "pass";      
      
        req.setAttribute("flag",flag);
        
        String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/neworder.jsp").toString();

        RequestDispatcher rd = getServletContext().getRequestDispatcher (strNextUrl);

        rd.forward (req, res);
    }
    catch (Exception e) {
        GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
        req.setAttribute("userErr", e.getMessage());
        String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
        RequestDispatcher rd = getServletContext().getRequestDispatcher (strNextUrl);
        rd.forward (req, res);
     }
  }


}
