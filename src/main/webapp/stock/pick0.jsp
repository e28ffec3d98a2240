<%@ page import="com.lansalio.esuite.IDContainer,com.lansalio.order.SOrder" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the sales orders found by SearchSO, ten to a page (SOPage turns the pages)
	IDContainer orders = (IDContainer) request.getAttribute("soObj");
	int pageNo = request.getAttribute("pageNo") == null ? 1 : Integer.parseInt((String) request.getAttribute("pageNo"));
	long pageCount = (orders.getNum() + 9) / 10;
%>
<html>
<head><title>eSuite: pick for sales orders</title></head>
<body>
<h1>Sales orders</h1>
<table border="1">
<tr><th>Code</th><th>Customer</th><th>Created</th><th>Ship date</th><th>Status</th><th></th></tr>
<% for (int i = 0; orders.hasMoreElements(); i++) {
	long id = orders.nextElement();
	if (i < (pageNo - 1) * 10 || i >= pageNo * 10)
		continue;
	SOrder so = new SOrder(id); %>
<tr><td><%= html(so.getSOrderCode()) %></td><td><%= html(so.getCustomerName()) %></td><td><%= html(so.getCreateDate()) %></td>
<td><%= html(so.getShipDate()) %></td><td><%= html(so.getSOrderStatus()) %></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.stock.SoDetail"><%= hidden("sorderID", id) %><input type="submit" value="Pick"></form></td></tr>
<% } %>
</table>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.SOPage">
Page <%= pageNo %> of <%= pageCount %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
