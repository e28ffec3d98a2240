<%@ page import="com.lansalio.order.Porders1" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the purchase orders just made (porderIDs: their ids, comma separated)
	String porderIDs = (String) request.getAttribute("porderIDs");
%>
<html>
<head><title>eSuite: purchase orders created</title></head>
<body>
<% if (porderIDs == null || porderIDs.length() == 0) { %>
<p>No purchase order was created.</p>
<% } else {
	Porders1 porders = new Porders1(porderIDs, 100, 1);
%>
<h1>Purchase orders created</h1>
<table border="1">
<tr><th>PO</th><th>Code</th><th>Seller</th><th>Date</th><th>Lines</th><th>Status</th><th></th></tr>
<% if (porders.getRecordCount() > 0) do { %>
<tr><td><%= porders.getPorderID() %></td><td><%= html(porders.getPorderCode()) %></td><td><%= html(porders.getSellerName()) %></td>
<td><%= html(porders.getCreateDate()) %></td><td><%= porders.getItemCount() %></td><td><%= html(porders.getStateName()) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.PorderDisp1"><%= hidden("PorderID", porders.getPorderID()) %><input type="submit" value="Open"></form></td></tr>
<% } while (porders.next()); %>
</table>
<% } %>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
