<%@ page import="com.lansalio.order.Porders1" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the purchase orders on which the buyer is the distributor
	Porders1 orders = (Porders1) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: pick for purchase orders</title></head>
<body>
<h1>Purchase orders to deliver as distributor</h1>
<table border="1">
<tr><th>ID</th><th>Code</th><th>Buyer</th><th>Created</th><th>Status</th><th>Lines</th><th></th></tr>
<% if (orders.getRecordCount() > 0) do { %>
<tr><td><%= orders.getPorderID() %></td><td><%= html(orders.getPorderCode()) %></td><td><%= html(orders.getCustomName()) %></td>
<td><%= html(orders.getCreateDate()) %></td><td><%= html(orders.getStateName()) %></td><td><%= orders.getItemCount() %></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.stock.SorderPoDetail"><%= hidden("PorderID", orders.getPorderID()) %><%= hidden("PageNo", "1") %><input type="submit" value="Pick"></form></td></tr>
<% } while (orders.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.SearchSO">
Page <%= orders.getPageNo() %> of <%= orders.getPageCount() %>
<%= hidden("orderType", "1") %><%= hidden("sorderCode", request.getParameter("sorderCode")) %><%= hidden("statusPo", request.getParameter("statusPo")) %>
<%= hidden("dateMin", request.getParameter("dateMin")) %><%= hidden("dateMax", request.getParameter("dateMax")) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
