<%@ page import="com.lansalio.order.Porder,com.lansalio.order.Seller,com.lansalio.order.Buyer,com.lansalio.order.Banks" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PayMentDisp: the buyer enters how a purchase order is paid
	Porder po = (Porder) request.getAttribute("userObj");
	Seller seller = (Seller) request.getAttribute("userObj1");
	Buyer buyer = (Buyer) request.getAttribute("userObj2");
	Buyer distributor = (Buyer) request.getAttribute("userObj4");
	Banks banks = new Banks(100, 1);
	java.util.Calendar today = java.util.Calendar.getInstance();
%>
<html>
<head><title>eSuite: payment of purchase order <%= po.getPorderID() %></title></head>
<body>
<h1>Payment of purchase order <%= po.getPorderID() %></h1>
<table border="1">
<tr><th></th><th>Name</th><th>Bank</th><th>Account</th><th>Contact</th><th>Phone</th><th>E-mail</th></tr>
<tr><td>Seller</td><td><%= html(seller.getSellerName()) %></td><td><%= html(seller.getBank()) %></td><td><%= html(seller.getBankAcount()) %></td>
<td><%= html(seller.getContact()) %></td><td><%= html(seller.getPhone()) %></td><td><%= html(seller.getEmail()) %></td></tr>
<tr><td>Buyer</td><td><%= html(buyer.getBuyerName()) %></td><td><%= html(buyer.getBankName()) %></td><td><%= html(buyer.getBankAccount()) %></td>
<td><%= html(buyer.getContact()) %></td><td><%= html(buyer.getPhone()) %></td><td><%= html(buyer.getEmail()) %></td></tr>
<% if ("1".equals(request.getAttribute("userObj5")) && distributor != null) { %>
<tr><td>Distributor</td><td><%= html(distributor.getBuyerName()) %></td><td><%= html(distributor.getBankName()) %></td><td><%= html(distributor.getBankAccount()) %></td>
<td><%= html(distributor.getContact()) %></td><td><%= html(distributor.getPhone()) %></td><td><%= html(distributor.getEmail()) %></td></tr>
<% } %>
</table>
<p>Paying account: <%= html(request.getAttribute("userObj3")) %>. Order total: <%= html(po.getTotCashs()) %></p>
<form method="post" action="/servlet/com.lansalio.ordersv.PorderSave">
<%= hidden("PorderID", po.getPorderID()) %>
<table>
<%= field("Payment code", "PayCode", po.getPayCode()) %>
<tr><td>Bank</td><td><select name="BankCode"><option value=""></option>
<% if (banks.getRecordCount() > 0) do { %><option value="<%= html(banks.getBankCode()) %>"<%= banks.getBankCode().equals(po.getBankCode()) ? " selected" : "" %>><%= html(banks.getBankName()) %></option><% } while (banks.next()); %>
</select></td></tr>
<%= field("Year", "PayYear", String.valueOf(today.get(java.util.Calendar.YEAR))) %>
<%= field("Month", "PayMonth", String.valueOf(today.get(java.util.Calendar.MONTH) + 1)) %>
<%= field("Day", "PayDay", String.valueOf(today.get(java.util.Calendar.DAY_OF_MONTH))) %>
<%= field("Amount", "PayCount", String.valueOf(po.getTotCash())) %>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
