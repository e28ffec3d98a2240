<%@ page import="com.lansalio.common.SellerList" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// RFQList1 (NewRFQ): the sellers a blank RFQ can go to
	SellerList sellers = (SellerList) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: new RFQ</title></head>
<body>
<h1>New request for quotation</h1>
<form method="post" action="/servlet/com.lansalio.ordersv.RFQSave">
<%= hidden("RFQNewSave", "Y") %><%= hidden("BuyerRemark", "") %>
<table>
<tr><td>Seller</td><td><select name="SellerID">
<% sellers.begin(); while (sellers.next()) { %><option value="<%= sellers.getSellerID() %>"><%= html(sellers.getSellerName()) %></option><% } %>
</select></td></tr>
<%= field("What you need", "NewRemark", "") %>
</table>
<input type="submit" value="Create the RFQ">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
