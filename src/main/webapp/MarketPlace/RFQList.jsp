<%@ page import="com.lansalio.order.Porders1" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// RFQList1: the buyer's RFQs
	Porders1 rfqs = (Porders1) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: RFQs</title></head>
<body>
<h1>Requests for quotation</h1>
<table border="1">
<tr><th>RFQ</th><th>Customer PO</th><th>Seller</th><th>Created</th><th>Lines</th><th>Status</th><th></th></tr>
<% if (rfqs.getRecordCount() > 0) do { %>
<tr><td><%= rfqs.getRFQID() %></td><td><%= html(rfqs.getSellerOrderCode()) %></td><td><%= html(rfqs.getSellerName()) %></td>
<td><%= html(rfqs.getRFQCreateDate()) %></td><td><%= rfqs.getItemCount() %></td><td><%= html(rfqs.getStateName()) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.RFQDisp1"><%= hidden("RFQID", rfqs.getRFQID()) %><%= hidden("PageNo", "1") %><input type="submit" value="Open"></form></td></tr>
<% } while (rfqs.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.RFQList1">
Page <%= rfqs.getPageNo() %> of <%= rfqs.getPageCount() %>
<%= hidden("CustomerPO", request.getParameter("CustomerPO")) %><%= hidden("RFQID", rfqs.getSearchRFQID()) %><%= hidden("SellerName", rfqs.getSearchSellerName()) %>
<%= hidden("Status", rfqs.getSearchStatus()) %><%= hidden("DateMin", rfqs.getDateMin()) %><%= hidden("DateMax", rfqs.getDateMax()) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<form method="post" action="/servlet/com.lansalio.ordersv.RFQList1">
<%= hidden("NewRFQ", "Y") %><input type="submit" value="New RFQ">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
