/*
 * Deletes a category by ID, sends a message naming it, and shows the parent's refreshed child
 * list. A false result from Category.delete is turned into an exception, so it ends on
 * ErrorDisp.jsp with the exception text in userErr like any other failure. On success, a Categorys
 * for FatherID and the requested page is forwarded as userObj to CategoryList2.jsp.
 */
package com.lansalio.product;

import com.lansalio.esuite.message.AboutMSG;
import com.lansalio.esuite.product.Category;
import com.lansalio.esuite.product.Categorys;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CategoryDel1 extends HttpServlet
{
    public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException,IOException
    {
       try{
         String strCategoryID = req.getParameter("CategoryID");
             long lidCategoryID = Long.parseLong(strCategoryID);
       Category pi=new Category(lidCategoryID);
       // The name is read before the delete, and that value is the one placed in the message
       // afterwards.
       String strCategoryName = pi.getTypeName();
          boolean blnSucess;
          blnSucess = true;
        blnSucess = Category.delete(lidCategoryID);
         // Throwing here skips both the message and the list page; the catch shows this text to
         // the user.
         if (!blnSucess)
             throw new Exception("Delete failed, please contact your administrator");
             AboutMSG.sendNewFmtMessage(strCategoryName,"type {0} has  been deleted");
             String strPageNo = req.getParameter("PageNo");
              String strFatherID = req.getParameter("FatherID");
               // An absent or empty PageNo means page 1.
               if(strPageNo==null||strPageNo.equals(""))
                 strPageNo = "1";
            Categorys cts = new Categorys(Long.parseLong(strFatherID),5,Integer.parseInt(strPageNo));

            req.setAttribute("userObj", cts);
            String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/theme/CategoryList2.jsp").
                           toString();
            RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
           }catch(Exception e){
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            req.setAttribute("userErr",e.getMessage());

            String strNextUrl=new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp").
                                toString();
            RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextUrl);
            rd.forward(req,res);
           }
    }
}
