/*
 * Creates or updates a product record from form fields and shows the saved result. doPost reads
 * the form and requires a session User holding right 11. It fills a Product built from ProductID,
 * where a blank ID becomes 0, then saves it and reloads it by its ID for the seller product page.
 * Blank delivery time, minimum, multiple and price default to zero before parsing. Any failure,
 * from a missing login to an unparsable number, is logged and sent to the error page with the
 * message under "userErr".
 */
package com.lansalio.toolkitsv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Product;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 产品信息新增或修改保存
 *
 */
public class ProductAddNotOnline extends HttpServlet {
   @Override
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException  {
	try {
            String  strProductID=req.getParameter("ProductID");
            String  strProductCode=req.getParameter("ProductCode");
            String  strDeliverTime=req.getParameter("DeliveryTime");
            // Only delivery time, minimum, multiple and price get a zero default. TypeID has none,
            // so a blank or missing TypeID makes parseLong throw at setMainType.
            if (strDeliverTime==null || strDeliverTime.trim().equals("")) strDeliverTime="0";
                    String strDescription=req.getParameter("Description");
            String strStatus=req.getParameter("Status");
            String strBrand=req.getParameter("Brand");
            String strMinimum=req.getParameter("Minimum");
            String strComment=req.getParameter("Comment");
            String strUM=req.getParameter("UM");
            String strPicture=req.getParameter("Picture");
            String strURL=req.getParameter("URL");
            String strMultiple=req.getParameter("Multiple");
            String strPrice=req.getParameter("Price");
            String strSound=req.getParameter("Sound");
            String strMainType=req.getParameter("TypeID");

    long SellerID=0;
    boolean blnRight=true;
    HttpSession usersession = req.getSession(false);
    if(usersession==null)
        throw new Exception("Your login has timed out. Please re-logon");
    User user =(User)usersession.getValue("userBag");
    if(user==null)
        throw new Exception("Your login has timed out. Please re-logon");
    // The right is checked before any product is built, so a user without right 11 gets an
    // EsuiteException message and nothing is saved.
    blnRight=user.validateRight(11L);
     if(!blnRight)
        throw new EsuiteException (" No Right To ModifyPi");
            // SellerID stays 0 unless the user's section type, after trimming, is "1"; in that
            // case it is the user's corporate ID and is stored on the product below.
            if(user.getSectionType().trim().equals("1")) SellerID=user.getCorpID();
     // A blank or missing ID becomes 0, so an empty field leads to new Product(0).
     if (strProductID==null || strProductID.trim().equals("")) strProductID="0";
            Product pi=new Product(Long.parseLong(strProductID));
            // After saving, this attribute is replaced by the reloaded product.
            req.setAttribute("userObj", pi);
            pi.setProductCode(strProductCode);
        pi.setDeliverTime(Long.parseLong(strDeliverTime));
        pi.setDescription(strDescription);
        pi.setStatus(strStatus);
        pi.setBrand(strBrand);
        if (strMinimum==null || strMinimum.trim().equals("")) strMinimum="0";
        pi.setMinimum(Long.parseLong(strMinimum));
        pi.setComment(strComment);
        pi.setUM(strUM);
        pi.setPicture(strPicture);
        pi.setURL(strURL);
        if (strMultiple==null || strMultiple.trim().equals("")) strMultiple="0";
        pi.setMultiple(Long.parseLong(strMultiple));
        if(strPrice==null || strPrice.trim().equals("")) strPrice="0";
        pi.setPrice(Float.parseFloat(strPrice));
        pi.setSound(strSound);
        pi.setMainType(Long.parseLong(strMainType));
        pi.setSellerID(SellerID);
        pi.save();
        // Reading the product again by the ID that the saved object reports gives the page the
        // stored state rather than the form values.
        Product pi1=new Product(pi.getProductID());
        req.setAttribute("userObj", pi1);
        String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/seller/Product.jsp").toString();
        RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
        rd.forward(req, res);
          } catch(Exception  e) {
           GlobalLogger.getLogger().log(Level.SEVERE,e.getMessage());
		req.setAttribute("userErr",e.getMessage());
           String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").toString();
          RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
          rd.forward(req, res);
	}
}
}
