<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// a purchase order the buyer delivers as distributor, each line with the form that finds its stock
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: pick for a purchase order</title></head>
<body>
<h1>Purchase order <%= po.getPorderID() %></h1>
<p>Buyer: <%= html(po.getBuyerName()) %>, seller: <%= html(po.getSellerName()) %>, created <%= html(po.getCreateDate()) %></p>
<table border="1">
<tr><th>Line</th><th>Item</th><th>Code</th><th>Description</th><th>Unit</th><th>Ordered</th><th>Shipped</th><th>Price</th><th></th></tr>
<% if (items.getRecordCount() > 0) do { %>
<tr><td><%= items.getItemNo() %></td><td><%= items.getProductID() %></td><td><%= html(items.getProductCode()) %></td><td><%= html(items.getDescription()) %></td>
<td><%= html(items.getUM()) %></td><td><%= items.getShopNumber() %></td><td><%= items.getShipNumber() %></td><td><%= items.getPrice() %></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.stock.PickSearch11Servlet">
<%= hidden("item_id", items.getProductID()) %><%= hidden("order_id", po.getPorderID()) %><%= hidden("order_line_id", items.getItemNo()) %>
<%= hidden("price", items.getPrice()) %><%= hidden("productnumber", items.getShopNumber()) %>
<input type="submit" value="Pick"></form></td></tr>
<% } while (items.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.SorderPoDetail">
Page <%= items.getPageNo() %> of <%= items.getPageCount() %>
<%= hidden("PorderID", po.getPorderID()) %><input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
