/*
 * Removes a category from a product through Product.deleteCategory and writes the plain-text
 * result straight into the response instead of forwarding to a page. Exceptions, such as a
 * non-numeric ProductID or CategoryID, are logged at SEVERE and forwarded to ErrorDisp.jsp with
 * the message in userErr.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Product;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CategoryDel extends HttpServlet
{
    public void doPost(HttpServletRequest req,HttpServletResponse res)
            throws ServletException,IOException
    {
      try{
        String strProductID = req.getParameter("ProductID");
        String strCategoryID = req.getParameter("CategoryID");
        boolean blnSucess;
        blnSucess = true;
        blnSucess = Product.deleteCategory(Long.parseLong(strProductID),Long.parseLong(strCategoryID));
        // The boolean from deleteCategory alone chooses between the two texts.
        if (blnSucess)
             res.getWriter().print("Delete success");
        else
             res.getWriter().print("Delete failed");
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
