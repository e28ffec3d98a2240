<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderDisp: one purchase order of the buyer, from the stock side (the servlet hands only the order)
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = po.getPorderItems(10, Integer.parseInt(request.getParameter("PageNo")));
%>
<html>
<head><title>eSuite: purchase order <%= po.getPorderID() %></title></head>
<body>
<h1>Purchase order <%= po.getPorderID() %></h1>
<%@ include file="/WEB-INF/jspf/orders/porder-head.jspf" %>
<%@ include file="/WEB-INF/jspf/orders/porder-items.jspf" %>
<form method="post" action="/servlet/com.lansalio.ordersv.PorderDisp">
Page <%= items.getPageNo() %> of <%= items.getPageCount() %> <%= hidden("PorderID", po.getPorderID()) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
