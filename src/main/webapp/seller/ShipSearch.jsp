<%@ page import="com.lansalio.order.Porders3" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// ShipList: the seller's purchase orders to ship
	Porders3 pos = (Porders3) request.getAttribute("userObj");
	String[] states = {"R", "Approved to ship", "9", "All but deleted", "0", "Open", "1", "Pending", "4", "Closed", "S", "Shipped in the dates"};
	String sv = "/servlet/com.lansalio.ordersv.";
%>
<html>
<head><title>eSuite: shipping</title></head>
<body>
<h1>Shipping</h1>
<% if ("pass".equals(request.getAttribute("disp"))) { %>
<table border="1">
<tr><th>PO</th><th>Buyer</th><th>Code</th><th>Created</th><th>Ship date</th><th>Lines</th><th>Status</th><th>Shipping</th><th></th></tr>
<% if (pos.getRecordCount() > 0) do { %>
<tr><td><%= pos.getPorderID() %></td><td><%= html(pos.getCustomName()) %></td><td><%= html(pos.getCustomCode()) %></td><td><%= html(pos.getCreateDate()) %></td>
<td><%= html(pos.getShipDate()) %></td><td><%= pos.getItemCount() %></td><td><%= html(pos.getStateName()) %></td><td><%= html(pos.getShippingStatusName()) %></td>
<td><form method="post" action="<%= sv %>PorderShip"><%= hidden("PorderID", pos.getPorderID()) %><input type="submit" value="Ship"></form>
<form method="post" action="<%= sv %>PorderShipShipper"><%= hidden("PorderID", pos.getPorderID()) %><input type="submit" value="Shipper"></form>
<form method="post" action="<%= sv %>ShipPrint"><%= hidden("PorderID", pos.getPorderID()) %><input type="submit" value="Print"></form></td></tr>
<% } while (pos.next()); %>
</table>
<p>Page <%= pos.getPageNo() %> of <%= pos.getPageCount() %></p>
<% } %>
<form method="post" action="<%= sv %>ShipList">
<table>
<tr><td>Status</td><td><select name="status">
<% for (int i = 0; i < states.length; i += 2) { %><option value="<%= states[i] %>"<%= pos != null && states[i].equals(pos.getSearchStatus()) ? " selected" : "" %>><%= states[i + 1] %></option><% } %>
</select></td></tr>
<%= field("From (yyyy-mm-dd)", "minDate", pos == null ? "" : pos.getMinDate()) %>
<%= field("To (yyyy-mm-dd)", "maxDate", pos == null ? "" : pos.getMaxDate()) %>
<%= field("Page", "PageNo", "1") %>
</table>
<input type="submit" value="Find purchase orders">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
