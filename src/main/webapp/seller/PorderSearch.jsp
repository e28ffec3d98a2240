<%@ page import="com.lansalio.order.Porders3" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderList2: the purchase orders buyers placed with the seller
	Porders3 pos = (Porders3) request.getAttribute("userObj");
	String[] states = {"9", "All but deleted", "0", "Open", "1", "Pending", "2", "Rejected", "3", "Deleted", "4", "Closed", "R", "Approved to ship", "S", "Shipped in the dates"};
%>
<html>
<head><title>eSuite: purchase orders</title></head>
<body>
<h1>Purchase orders</h1>
<% if ("pass".equals(request.getAttribute("disp"))) { %>
<table border="1">
<tr><th>PO</th><th>Buyer</th><th>Code</th><th>Created</th><th>Shipped</th><th>Lines</th><th>Status</th><th>Shipping</th><th></th></tr>
<% if (pos.getRecordCount() > 0) do { %>
<tr><td><%= pos.getPorderID() %></td><td><%= html(pos.getCustomName()) %></td><td><%= html(pos.getCustomCode()) %></td><td><%= html(pos.getCreateDate()) %></td>
<td><%= html(pos.getShipDate()) %></td><td><%= pos.getItemCount() %></td><td><%= html(pos.getStateName()) %></td><td><%= html(pos.getShippingStatusName()) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.PorderDetail"><%= hidden("PorderID", pos.getPorderID()) %><%= hidden("PageNo", "1") %><input type="submit" value="Open"></form></td></tr>
<% } while (pos.next()); %>
</table>
<p>Page <%= pos.getPageNo() %> of <%= pos.getPageCount() %>. Total <%= html(pos.getAllAccounts()) %></p>
<% } %>
<form method="post" action="/servlet/com.lansalio.ordersv.PorderList2">
<table>
<%= field("Buyer", "customerID", pos == null ? "" : pos.getSearchCustomCode()) %>
<tr><td>Status</td><td><select name="status">
<% for (int i = 0; i < states.length; i += 2) { %><option value="<%= states[i] %>"<%= pos != null && states[i].equals(pos.getSearchStatus()) ? " selected" : "" %>><%= states[i + 1] %></option><% } %>
</select></td></tr>
<%= field("From (yyyy-mm-dd)", "minDate", pos == null ? "" : pos.getMinDate()) %>
<%= field("To (yyyy-mm-dd)", "maxDate", pos == null ? "" : pos.getMaxDate()) %>
<%= field("Sales rep id", "SalesID", request.getParameter("SalesID")) %>
<%= field("Page", "PageNo", "1") %>
</table>
<input type="submit" value="Find purchase orders">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
