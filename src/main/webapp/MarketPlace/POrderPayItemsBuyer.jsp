<%@ page import="com.lansalio.order.PaymentItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderPayBuyer: the payments the seller recorded on a purchase order
	PaymentItems payments = (PaymentItems) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: payments of purchase order <%= payments.getPOID() %></title></head>
<body>
<h1>Payments of purchase order <%= payments.getPOID() %></h1>
<p>Status: <%= html(payments.getStatusName()) %>. Due <%= payments.getTotalDue() %>, paid <%= payments.getTotalPaid() %></p>
<table border="1">
<tr><th>Date</th><th>Amount</th><th>Remark</th></tr>
<% payments.begin(); while (payments.next()) { %>
<tr><td><%= html(payments.getItemDate()) %></td><td><%= payments.getItemAmount() %></td><td><%= html(payments.getItemDescription()) %></td></tr>
<% } %>
</table>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
