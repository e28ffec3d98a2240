package com.lansalio.sysadminsv;

import com.lansalio.esuite.message.AboutMSG;
import com.lansalio.esuite.product.PropertyAction;
import com.lansalio.esuite.product.Template;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TemplateAdd extends HttpServlet {

	public TemplateAdd() {
		super();
	}

	/**
	 * The doPost method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param req the request send by the client to the server
	 * @param res the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try{			
			String strTemplateName = req.getParameter("TemplateName");
			
			boolean blnSaved = true;
			
			Template tp = new Template();
			tp.setTempletName(strTemplateName);
			
			blnSaved = tp.save();
			String strMsg = "";
			if( blnSaved )
			{
				AboutMSG.sendNewFmtMessage(strTemplateName,"template {0} has been added");
				strMsg = "Add succeeded";
			}
			else
			{
				strMsg = "Add failed";
			}
			
			PropertyAction pa = new PropertyAction();
    		pa.searchAll();
			req.setAttribute("userObj", strMsg);
			req.setAttribute("userObj1", String.valueOf(tp.getTempletID()));
			req.setAttribute("userObj2", pa);
			
			String strNextUrl = new StringBuffer().append(Utility.getServletDir())
				.append("/sysadmin/TemplateAdd1.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);

		} catch(Exception e){
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir())
				.append("/theme/ErrorDisp.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
	
}
