<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderDisp: one purchase order of the buyer, from the stock side, each line with the form that receives it into stock
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = po.getPorderItems(10, Integer.parseInt(request.getParameter("PageNo")));
%>
<html>
<head><title>eSuite: purchase order <%= po.getPorderID() %></title></head>
<body>
<h1>Purchase order <%= po.getPorderID() %></h1>
<%@ include file="/WEB-INF/jspf/orders/porder-head.jspf" %>
<table border="1">
<tr><th>Line</th><th>Item</th><th>Code</th><th>Unit</th><th>Ordered</th><th>Received</th><th>Price</th><th></th></tr>
<% if (items.getRecordCount() > 0) do { %>
<tr><td><%= items.getItemNo() %></td><td><%= html(items.getSpec()) %></td><td><%= html(items.getProductCode()) %></td>
<td><%= html(items.getUM()) %></td><td><%= items.getShopNumber() %></td><td><%= items.getReceiveNumber() %></td><td><%= items.getPrice() %></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.stock.StorageEnterSearchServlet">
<%= hidden("item_id", items.getProductID()) %><%= hidden("mkp", po.getMKP()) %>
<%= hidden("porder", po.getPorderID()) %><%= hidden("porderline", items.getItemNo()) %>
<%= hidden("price", items.getPrice()) %><%= hidden("umum", items.getUM()) %><%= hidden("prodamount", items.getShopNumber()) %>
<input type="submit" value="Receive into stock"></form></td></tr>
<% } while (items.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.PorderDisp">
Page <%= items.getPageNo() %> of <%= items.getPageCount() %>
<%= hidden("PorderID", po.getPorderID()) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
