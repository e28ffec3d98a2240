<%@ page import="java.util.ArrayList,com.lansalio.order.SOrder,com.lansalio.order.SOItem" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// a sales order and its lines (session soItemList), each line with the form that finds its stock
	SOrder so = (SOrder) request.getAttribute("soObj");
	ArrayList lines = (ArrayList) session.getValue("soItemList");
%>
<html>
<head><title>eSuite: pick for a sales order</title></head>
<body>
<h1>Sales order <%= html(so.getSOrderCode()) %></h1>
<p>Customer: <%= html(so.getCustomerName()) %>, created <%= html(so.getCreateDate()) %>, ship date <%= html(so.getShipDate()) %>, status <%= html(so.getSOrderStatus()) %></p>
<table border="1">
<tr><th>Line</th><th>Item</th><th>Ordered</th><th>Picked</th><th>Price</th><th>Unit</th><th>Status</th><th></th></tr>
<% for (int i = 0; i < lines.size(); i++) {
	SOItem line = (SOItem) lines.get(i); %>
<tr><td><%= line.getSOrderLineID() %></td><td><%= line.getItemID() %></td><td><%= line.getSONumber() %></td><td><%= line.getOutNumber() %></td>
<td><%= html(line.getPrice()) %></td><td><%= html(line.getUnitCode()) %></td><td><%= html(line.getLineStatus()) %></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.stock.PickSearchServlet">
<%= hidden("item_id", line.getItemID()) %><%= hidden("order_id", so.getSOrderID()) %><%= hidden("order_line_id", line.getSOrderLineID()) %>
<%= hidden("price", line.getPrice()) %><%= hidden("productnumber", line.getSONumber()) %>
<input type="submit" value="Pick"></form></td></tr>
<% } %>
</table>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
