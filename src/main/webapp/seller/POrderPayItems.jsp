<%@ page import="com.lansalio.order.PaymentItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// Porderorderpay, PorderPayItems, PorderPayItemsSave, PorderPaidStatusSave: the payment ledger of a purchase order
	PaymentItems payments = (PaymentItems) request.getAttribute("userObj");
	String sv = "/servlet/com.lansalio.ordersv.";
%>
<html>
<head><title>eSuite: payments of purchase order <%= payments.getPOID() %></title></head>
<body>
<h1>Payments of purchase order <%= payments.getPOID() %></h1>
<p>Status: <%= html(payments.getStatusName()) %>. Due <%= payments.getTotalDue() %>, paid <%= payments.getTotalPaid() %></p>
<table border="1">
<tr><th>Date</th><th>Amount</th><th>Remark</th></tr>
<% payments.begin(); while (payments.next()) { %>
<tr><td><%= html(payments.getItemDate()) %></td><td colspan="2"><form method="post" action="<%= sv %>PorderPayItemsSave">
<%= hidden("PorderID", payments.getPOID()) %><%= hidden("PItemID", payments.getItemID()) %>
<input type="text" name="Amount" value="<%= payments.getItemAmount() %>"> <input type="text" name="Remark" value="<%= html(payments.getItemDescription()) %>">
<input type="submit" value="Save"></form></td></tr>
<% } %>
</table>
<h2>New payment</h2>
<form method="post" action="<%= sv %>PorderPayItemsSave">
<%= hidden("PorderID", payments.getPOID()) %><%= hidden("PItemID", "") %>
<table>
<%= field("Amount", "Amount", "") %>
<%= field("Remark", "Remark", "") %>
</table>
<input type="submit" value="Add">
</form>
<% if (!payments.isReadPaid()) { %>
<form method="post" action="<%= sv %>PorderPaidStatusSave"><%= hidden("PorderID", payments.getPOID()) %><input type="submit" value="Mark paid"></form>
<% } %>
<form method="post" action="<%= sv %>PorderDetail"><%= hidden("PorderID", payments.getPOID()) %><input type="submit" value="Back to the order"></form>
</body>
</html>
