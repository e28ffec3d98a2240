<%@ page import="com.lansalio.common.Price,java.util.ArrayList" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	ArrayList prices = (ArrayList) request.getAttribute("priceResult");
	Object productID = request.getAttribute("productID");
	Object buyerType = request.getAttribute("buyerType");
%>
<html>
<head><title>eSuite: price breaks</title></head>
<body>
<h1>Price breaks of product <%= html(productID) %></h1>
<table border="1">
<tr><th>ID</th><th>Buyer level</th><th>From quantity</th><th>Start</th><th>Finish</th><th>Unit price</th><th>Promotion</th><th></th></tr>
<% for (int i = 0; i < prices.size(); i++) {
	Price price = (Price) prices.get(i); %>
<tr><td><%= price.getPriceID() %></td><td><%= html(price.getLevelCode()) %></td><td><%= price.getMinimumQTY() %></td>
<td><%= html(price.getStartDateString()) %></td><td><%= html(price.getFinishDateString()) %></td><td><%= html(price.getUnitsPrice()) %></td><td><%= html(price.getPromotion()) %></td>
<td><form method="post" action="/servlet/com.lansalio.product.ProductPriceDelete"><%= hidden("priceID", price.getPriceID()) %><%= hidden("productID", productID) %>
<%= hidden("buyerType", buyerType) %><input type="submit" value="Delete"></form></td></tr>
<% } %>
</table>
<form method="post" action="/servlet/com.lansalio.product.ProductAddPrice">
<%= hidden("productID", productID) %><%= hidden("buyerType", buyerType) %><input type="submit" value="Add a price break">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
