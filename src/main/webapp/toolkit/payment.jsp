<%@ page import="com.lansalio.common.Payment,java.util.ArrayList" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	ArrayList modes = (ArrayList) request.getAttribute("paymentTypeList");
%>
<html>
<head><title>eSuite: sales order payment</title></head>
<body>
<h1>Payment of sales order <%= html(request.getAttribute("sorderCode")) %></h1>
<p>Total <%= html(request.getAttribute("totalCash")) %></p>
<form method="post" action="/servlet/com.lansalio.ordersv.SopaymentSave">
<%= hidden("sorderCode", request.getAttribute("sorderCode")) %><%= hidden("totalCash", request.getAttribute("totalCash")) %>
<%= hidden("sorderID", request.getAttribute("sorderID")) %><%= hidden("customerID", request.getAttribute("customerID")) %>
<%= hidden("existOrder", request.getAttribute("existOrder")) %><%= hidden("statusSo", request.getAttribute("statusSo")) %>
<table>
<%= field("Amount", "cash", "") %>
<tr><td>Mode</td><td><select name="paymentType">
<% for (int i = 0; i < modes.size(); i++) { Payment mode = (Payment) modes.get(i); %><option value="<%= html(mode.getPayCode()) %>"><%= html(mode.getPayMode()) %></option><% } %>
</select></td></tr>
<%= field("Paid by", "operation", "") %>
</table>
<input type="submit" value="Save">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
