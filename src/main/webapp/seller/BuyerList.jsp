<%@ page import="com.lansalio.sysadmin.BuyerAction" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderTransfer: the seller's reselling buyers that may take over the purchase order
	BuyerAction buyers = (BuyerAction) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: transfer a purchase order</title></head>
<body>
<h1>Transfer purchase order <%= html(request.getAttribute("userObj1")) %> to a distributor</h1>
<table border="1">
<tr><th>ID</th><th>Name</th><th>Code</th><th></th></tr>
<% if (buyers.getRecordCount() > 0) do { %>
<tr><td><%= buyers.getBuyerID() %></td><td><%= html(buyers.getBuyerName()) %></td><td><%= html(buyers.getBuyerCode()) %></td>
<td><form method="post" action="/servlet/com.lansalio.sellersv.PorderTransfer1"><%= hidden("PorderID", request.getAttribute("userObj1")) %><%= hidden("DistributerID", buyers.getBuyerID()) %><input type="submit" value="Transfer"></form></td></tr>
<% } while (buyers.next()); %>
</table>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
