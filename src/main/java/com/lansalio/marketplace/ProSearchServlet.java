/*
 * Runs a keyword product search for a logged-in user with right 1 and forwards one page of results
 * to the result list JSP. A search runs only when the search or pagination parameter equals
 * "byKey"; otherwise the method returns without forwarding anything. The keyword is passed through
 * Utility.charTranslate and upper-cased. The query is then built with or without the user's seller
 * ID, depending on whether that ID is zero. Access failures go to the message page, and other
 * exceptions are logged and redirected to the system error page.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Products2;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ProSearchServlet extends BaseServlet
{
	public void performTask(HttpServletRequest request, HttpServletResponse response)
	{
		int currPageNo=0;   //'当前页数
		int pageSize=10;    //'定义每页的大小
		int catalogID=0;    //'所查询产品品目ID

		Products2 products2=null;   //'查询结果
		String keyCode=null;
		String search=null;
		String pagination=null; 
		
		long userID=-1;   //登陆用户ID
		
		try
		{

			response.setContentType("html/text");
				
			
			
			//'判断用户是否登录
			HttpSession session = request.getSession();
			//Validate Access User
			User user = (User) session.getValue("userBag");
			if (user == null) 
			{	throw new EsuiteException(" User Not In Session"); }
			
			userID = user.getUserID();
			long sellerID = user.getSellerID();
						
			//'查询该账户是否有查询权限
			
			boolean bRight = user.validateRight(1);
			if (!bRight) {
				throw new EsuiteException(" Invalid Function");
			}
		
		
		search=request.getParameter ("search");            //'搜索操作参数
		pagination=request.getParameter("pagination");     //'分页操作参数
		// Null parameters become empty strings, so the equals checks below never see null.
		if(search!=null)
		{
			search=search.toString();
		}
		else
		{
			search="";
		}
		if(pagination!=null)
		{
			pagination=pagination.toString();
		}
		else
		{
			pagination="";
		}
		
		// PageNo defaults to 1; a non-numeric value throws NumberFormatException and ends in the
		// error redirect.
		if(request.getParameter("PageNo")!=null)
		{
			currPageNo =Integer.parseInt(request.getParameter("PageNo").toString().trim());
		}
		else
		{
			currPageNo=1;
		}
		
		// keyCode1 is required: when it is absent, calling toString on null throws, and the
		// request is redirected to the system error page.
		keyCode=request.getParameter("keyCode1").toString();

	//'按关键词查询
			if(search.equals ("byKey") || pagination.equals("byKey"))
			{
				//'去掉字符中包含的通配字符
				keyCode=Utility.charTranslate(keyCode);
				keyCode=keyCode.toUpperCase();	
				//'由关键字和分页信息查询出所在符合的品目	
				//"根据用户权限来显示查询结果"
  	   if(sellerID==0)
  	   {
				// A seller ID of 0 selects the constructor that takes no seller ID; any other
				// value passes the seller ID as well, with the same page size of 10 and the
				// requested page.
				products2=new Products2(keyCode,pageSize,currPageNo);	  	   	
  	   }
  	   else
  	   {
  	   	products2=new Products2(keyCode,sellerID,pageSize,currPageNo);
  	   }
				//'记录查询信息
				request.setAttribute("products2",products2);				
				// The translated, upper-cased keyword is sent back to the JSP, not the raw input.
				request.setAttribute("keyCode",keyCode);
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/MarketPlace/ProSearchResultList.jsp");		
				rd.forward(request,response);
			}
	}catch (EsuiteException e) 
	{
			Debug.print(e);
		String message = e.toString();
		try
		{
			request.setAttribute("message",message);
			RequestDispatcher rd=getServletContext().getRequestDispatcher(Utility.getServletDir()+"/MarketPlace/Message.jsp");
			rd.forward(request,response);
		}
		catch(Exception err){}
	}catch (Exception err) {
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print(err);
			try 
			{
					response.sendRedirect(Utility.getServletDir() + "/errorPage/sysError.jsp");
			} 
			catch (Exception e) {}
	}
	}
}
