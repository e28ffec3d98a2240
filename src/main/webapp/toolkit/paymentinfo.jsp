<%@ page import="com.lansalio.order.SalCash,java.util.ArrayList" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	ArrayList history = (ArrayList) request.getAttribute("payHistory");
%>
<html>
<head><title>eSuite: sales order payments</title></head>
<body>
<h1>Payments of sales order <%= html(request.getAttribute("sorderCode")) %></h1>
<p>Total <%= html(request.getAttribute("totalCash")) %></p>
<table border="1">
<tr><th>No.</th><th>Date</th><th>Amount</th><th>Mode</th><th>Status</th><th>Paid by</th><th>Remark</th></tr>
<% for (int i = 0; i < history.size(); i++) { SalCash cash = (SalCash) history.get(i); %>
<tr><td><%= cash.getSearialNo() %></td><td><%= html(cash.getPayDate()) %></td><td><%= html(cash.getCash()) %></td><td><%= html(cash.getPayCode()) %></td>
<td><%= SalCash.OVER.equals(cash.getCashStatus()) ? "Paid in full" : "Balance due" %></td><td><%= html(cash.getContact()) %></td><td><%= html(cash.getRemark()) %></td></tr>
<% } %>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.Sopayment">
<%= hidden("sorderCode", request.getAttribute("sorderCode")) %><%= hidden("totalCash", request.getAttribute("totalCash")) %>
<%= hidden("sorderID", request.getAttribute("sorderID")) %><%= hidden("customerID", request.getAttribute("customerID")) %>
<%= hidden("existOrder", request.getAttribute("existOrder")) %><%= hidden("statusSo", request.getAttribute("statusSo")) %>
<input type="submit" value="Record a payment">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
