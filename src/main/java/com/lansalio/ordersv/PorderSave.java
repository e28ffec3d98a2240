package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Payment;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PorderSave extends HttpServlet
{
 /**
 *
 * This is the default constructor of <code> PorderSave </code> class.
 * <code> PorderSave </code> is a servlet that receives updated payment
 * from user and save it.
 *
 **/
 public PorderSave()
 {
 };

 //
 // doPost - This method receives the payment input from user. It saves
 // the input.
 //
 public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
 String strPayCode = "";
 String strBankCode = "";
 String strPayYear = "";
 String strPayMonth = "";
 String strPayDay = "";
 String strPayCount = "";
 String strPorderID = "";
 try {
     //Get the value of parameter 'PayCode'
     strPayCode = req.getParameter("PayCode");

     //Get the value of parameter 'BankCode'
     strBankCode = req.getParameter("BankCode");

     //Get the value of parameter 'PayYear'
     strPayYear = req.getParameter("PayYear");

     //Get the value of parameter 'PayMonth'
     strPayMonth = req.getParameter("PayMonth");

     //Get the value of parameter 'PayDay'
     strPayDay = req.getParameter("PayDay");

     //Get the value of parameter 'PayCount'
     strPayCount = req.getParameter("PayCount");

     //Get the value of parameter 'PorderID'
     strPorderID = req.getParameter("PorderID");

     //Create the local variable 'po' to fetch the contents of Payment.
     Payment po = new Payment(Long.parseLong(strPorderID));
     po.setPayCode(strPayCode);
     po.setBankCode(strBankCode);
     String strPayDate = new StringBuffer().append(strPayYear).append("-").append(strPayMonth).append("-").append(strPayDay).toString();
     po.setPayDate(strPayDate);
     po.setPayCash(Float.parseFloat(strPayCount));

    boolean blnSaved = true;
    blnSaved = po.save();
    String strMessage;
    if(blnSaved){
    strMessage = "PO Save Success";
    }
    else{
    strMessage = "PO Save Failed";
    }
    req.setAttribute("userObj", strMessage);

    String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/seller/ProductCateSave.jsp").toString();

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
