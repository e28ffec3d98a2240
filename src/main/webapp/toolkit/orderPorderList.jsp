<%@ page import="com.lansalio.order.Porders1" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Porders1 pos = (Porders1) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: purchase orders placed with us</title></head>
<body>
<h1>Purchase orders placed with us as distributor</h1>
<p>Page <%= pos.getPageNo() %> of <%= pos.getPageCount() %>, total <%= pos.getSoTotCash() %></p>
<table border="1">
<tr><th>PO</th><th>Code</th><th>Date</th><th>Seller</th><th>Buyer</th><th>Lines</th><th>Status</th><th></th></tr>
<% if (pos.getRecordCount() > 0) do { %>
<tr><td><%= pos.getPorderID() %></td><td><%= html(pos.getPorderCode()) %></td><td><%= html(pos.getCreateDate()) %></td>
<td><%= html(pos.getSellerName()) %></td><td><%= html(pos.getCustomName()) %></td><td><%= pos.getItemCount() %></td><td><%= html(pos.getStateName()) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.SorderPoDetail"><%= hidden("PorderID", String.valueOf(pos.getPorderID())) %><%= hidden("PageNo", "1") %><input type="submit" value="Open"></form></td></tr>
<% } while (pos.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.SearchSO">
<%= hidden("orderType", "1") %><%= hidden("statusSo", "") %><%= hidden("sorderCode", pos.getCode()) %><%= hidden("customerName", pos.getSearchCustomName()) %>
<%= hidden("statusPo", pos.getSearchStatus()) %><%= hidden("dateMin", pos.getDateMin()) %><%= hidden("dateMax", pos.getDateMax()) %>
Page <input type="text" name="PageNo" value=""> <input type="submit" value="Go">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
