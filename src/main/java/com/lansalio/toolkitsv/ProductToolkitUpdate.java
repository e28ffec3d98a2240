/*
 * Updates an existing toolkit product in one request, without the session steps used when adding.
 * doPost reads the same form fields as ProductToolkitAdd plus ProductID, and requires a session
 * User. It builds a ProductToolkit from that ID, overwrites its fields from the form and saves it.
 * It then forwards to the save result page with "Save Success" or "Save Failed" under "userObj".
 * Blank numeric fields default to "0" before parsing, and errors are logged and shown on the error
 * page through "userErr".
 */
package com.lansalio.toolkitsv;

import com.lansalio.esuite.product.ProductToolkit;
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
 * 商品的更新
 *
 */
public class ProductToolkitUpdate extends HttpServlet {
    @Override
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException  {
	try {
            String strPageNo=(String)req.getParameter("PageNo");
	if((strPageNo==null) || (strPageNo.equals("")))
		strPageNo="1";
            // ProductID gets no default; if it is missing, parseLong throws when the object is
            // built and nothing is saved.
            String strProductID=req.getParameter("ProductID");
            String  strProductCode=req.getParameter("ProductCode");
            String  strDeliverTime=req.getParameter("DeliveryTime");
            if (strDeliverTime==null || strDeliverTime.trim().equals("")) strDeliverTime="0";
                    String strDescription=req.getParameter("Description");
            String strStatus=req.getParameter("Status");
            String strBrand=req.getParameter("Brand");
            String strMinimum=req.getParameter("Minimum");
            // The product comment comes from the form field named Remark.
            String strComment=req.getParameter("Remark");
            String strUM=req.getParameter("UM");
            String strPicture=req.getParameter("Picture");
            String strURL=req.getParameter("URL");
            String strMultiple=req.getParameter("Multiple");
            String strPrice=req.getParameter("Price");
            String strSound=req.getParameter("Sound");
            String strMainType=req.getParameter("TypeID");
            String strSafeStore = req.getParameter("SafeStore");
            if (strSafeStore == null || strSafeStore.equals("")) strSafeStore = "0";
            String strAbc = req.getParameter("ABC");
            String strFmr = req.getParameter("FMR");
            if (strFmr == null || strFmr.equals("")) strFmr = "0";
            String strRecordQty=req.getParameter("RecordQty");
            // Each of these defaults turns a missing or empty value into zero; for example, no
            // Cost field gives setCost(0.0f).
            if(strRecordQty==null || strRecordQty.equals("")) strRecordQty= "0";//记录数量
            String strCost = req.getParameter("Cost");
            if (strCost == null || strCost.equals("")) strCost = "0";//采购加权成本
            String strStockBatch = req.getParameter("StockBatch");
            if (strStockBatch == null || strStockBatch.equals("")) strStockBatch = "0";//批次
            String strBuyPrice = req.getParameter("BuyPrice");
            if (strBuyPrice == null || strBuyPrice.equals("")) strBuyPrice = "0";//采购价格

    long SellerID=0;
    HttpSession usersession = req.getSession(false);
    if(usersession==null)
        throw new Exception("Your login has timed out. Please re-logon");
    User user =(User)usersession.getValue("userBag");
    if(user==null)
        throw new Exception("Your login has timed out. Please re-logon");
   // The user's company ID is written as the buyer on the product below.
   SellerID=user.getCorpID();
   // Every field set below comes from the form, so numeric fields left empty in the form replace
   // the stored values with zero.
   ProductToolkit pi=new ProductToolkit(Long.parseLong(strProductID));
        pi.setProductCode(strProductCode);
        pi.setDeliverTime(Long.parseLong(strDeliverTime));
        pi.setDescription(strDescription);
        pi.setStatus(strStatus);
        pi.setBrand(strBrand);
        if (strMinimum==null || strMinimum.trim().equals("")) strMinimum="0";
        pi.setMinimum(Float.parseFloat(strMinimum));
        pi.setComment(strComment);
        pi.setUM(strUM);
        pi.setPicture(strPicture);
        pi.setURL(strURL);
        if (strMultiple==null || strMultiple.trim().equals("")) strMultiple="0";
        pi.setMultiple(Float.parseFloat(strMultiple));
        if(strPrice==null || strPrice.trim().equals("")) strPrice="0";
        pi.setPrice(Float.parseFloat(strPrice));
        pi.setSound(strSound);
        // TypeID must be present and numeric; otherwise parseLong throws before save.
        pi.setMainType(Long.parseLong(strMainType));
        pi.setBuyerID(SellerID);
        pi.setSafeStore(Float.parseFloat(strSafeStore));
        pi.setAbc(strAbc);
        pi.setFmr(Float.parseFloat(strFmr));
        pi.setRecordQty(Float.parseFloat(strRecordQty));
        pi.setCost(Float.parseFloat(strCost));
        pi.setStockBatch(Float.parseFloat(strStockBatch));
        pi.setBuyPrice(Float.parseFloat(strBuyPrice));
        boolean blnSaved=true;
        // save reports success as a boolean, which picks the message shown.
        blnSaved=pi.save();
        String strMsg="";
        if(blnSaved)
            strMsg="Save Success";
        else
            strMsg="Save Failed";
                req.setAttribute("userObj", strMsg);
           String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/seller/ProductCateSave.jsp").toString();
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
