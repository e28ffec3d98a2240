<%@ page import="com.lansalio.common.TypeDefine" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the seller's buyer types: TypeDefine gives each column of all rows comma separated
	TypeDefine types = (TypeDefine) request.getAttribute("buyerTypes");
	String[] codes = types.getLevelCode() == null ? new String[0] : types.getLevelCode().split(",", -1);
	String[] descriptions = types.getDescription() == null ? new String[0] : types.getDescription().split(",", -1);
	String[] reSales = types.getReSale() == null ? new String[0] : types.getReSale().split(",", -1);
%>
<html>
<head><title>eSuite: buyer types</title></head>
<body>
<h1>Buyer types</h1>
<table border="1">
<tr><th>Type</th><th>Description</th><th>Reseller</th><th></th></tr>
<% for (int i = 0; i < codes.length; i++) { %>
<tr><td><%= html(codes[i]) %></td><td><%= i < descriptions.length ? html(descriptions[i]) : "" %></td><td><%= i < reSales.length ? html(reSales[i]) : "" %></td>
<td><form method="post" action="/servlet/com.lansalio.seller.BuyerTypeDetails"><%= hidden("buyerType", codes[i]) %><input type="submit" value="Edit"></form>
<form method="post" action="/servlet/com.lansalio.seller.DeleteBuyerType"><%= hidden("buyerType", codes[i]) %><input type="submit" value="Delete"></form></td></tr>
<% } %>
</table>
<h2>New buyer type</h2>
<form method="post" action="/servlet/com.lansalio.seller.AddNewBuyerType">
<table>
<%= field("Type", "newType", "") %>
<%= field("Description", "description", "") %>
<%= field("Reseller (Y/N)", "reSale", "N") %>
</table>
<input type="submit" value="Add">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
