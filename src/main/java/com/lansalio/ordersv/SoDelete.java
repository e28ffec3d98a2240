/*
 * Deletes a whole sales order by the ID in sorderID through AboutSO.delSO, then shows
 * dispmessage.jsp. Success and failure use the same page with back set to "pass". Only the message
 * differs: "Delete Success" or the exception's message.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.AboutSO;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SoDelete extends HttpServlet {
    public void doPost(HttpServletRequest req, HttpServletResponse res)throws ServletException, IOException  {
        try {
            String strSorderID=req.getParameter( "sorderID" );
            
            // A missing or non-numeric sorderID makes parseLong throw before anything is deleted.
            AboutSO.delSO(Long.parseLong(strSorderID));
            req.setAttribute("dispmessage","Delete Success");
            req.setAttribute("back","pass");
            String strNextUrl = Utility.getServletDir() + "/toolkit/dispmessage.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
            
        }catch(Exception e){
            // On failure the exception's message replaces the success text on the same message
            // page, rather than going to the shared error page.
            GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
            req.setAttribute("dispmessage",e.getMessage());
            req.setAttribute("back","pass");
            String strNextUrl = Utility.getServletDir() + "/toolkit/dispmessage.jsp";
            RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);       
        }
    }

}
