<%@ page import="com.lansalio.order.Porders3" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// RFQList2: the RFQs buyers sent to the seller
	Porders3 rfqs = (Porders3) request.getAttribute("userObj");
	String[] states = {"G", "Open (submitted, rejected, pro-forma)", "A", "New", "B", "Submitted", "C", "Rejected", "D", "Deleted", "E", "Pro-forma invoice"};
%>
<html>
<head><title>eSuite: RFQs</title></head>
<body>
<h1>Requests for quotation</h1>
<% if ("pass".equals(request.getAttribute("disp"))) { %>
<table border="1">
<tr><th>RFQ</th><th>Buyer</th><th>Created</th><th>Lines</th><th>Status</th><th></th></tr>
<% if (rfqs.getRecordCount() > 0) do { %>
<tr><td><%= rfqs.getRFQID() %></td><td><%= html(rfqs.getCustomName()) %></td><td><%= html(rfqs.getRFQCreateDate()) %></td>
<td><%= rfqs.getItemCount() %></td><td><%= html(rfqs.getStateName()) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.RFQDetail"><%= hidden("RFQID", rfqs.getRFQID()) %><%= hidden("PageNo", "1") %><input type="submit" value="Open"></form></td></tr>
<% } while (rfqs.next()); %>
</table>
<p>Page <%= rfqs.getPageNo() %> of <%= rfqs.getPageCount() %></p>
<% } %>
<form method="post" action="/servlet/com.lansalio.ordersv.RFQList2">
<table>
<%= field("Buyer", "customerID", rfqs == null ? "" : rfqs.getSearchCustomCode()) %>
<tr><td>Status</td><td><select name="status">
<% for (int i = 0; i < states.length; i += 2) { %><option value="<%= states[i] %>"<%= rfqs != null && states[i].equals(rfqs.getSearchStatus()) ? " selected" : "" %>><%= states[i + 1] %></option><% } %>
</select></td></tr>
<%= field("From (yyyy-mm-dd)", "minDate", rfqs == null ? "" : rfqs.getMinDate()) %>
<%= field("To (yyyy-mm-dd)", "maxDate", rfqs == null ? "" : rfqs.getMaxDate()) %>
<%= field("Sales rep id", "SalesID", request.getParameter("SalesID")) %>
<%= field("Page", "PageNo", "1") %>
</table>
<input type="submit" value="Find RFQs">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
