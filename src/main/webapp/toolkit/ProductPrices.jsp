<%@ page import="com.lansalio.esuite.product.ProductPrices" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	ProductPrices prices = (ProductPrices) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: price breaks</title></head>
<body>
<h1>Price breaks of <%= html(prices.getProductName()) %> from <%= html(prices.getSellerName()) %></h1>
<table border="1">
<tr><th>From quantity</th><th>To quantity</th><th>From date</th><th>To date</th><th>Unit price</th></tr>
<% for (int i = 0; i < prices.getRecordCount(); i++) { %>
<tr><td><%= prices.getBeginQty(i) %></td><td><%= html(prices.getEndQty(i)) %></td><td><%= html(prices.getBeginDate(i)) %></td>
<td><%= html(prices.getEndDate(i)) %></td><td><%= html(prices.getPrice(i)) %></td></tr>
<% } %>
</table>
<form method="post" action="/servlet/com.lansalio.product.ProductSearch2"><input type="submit" value="My toolkit"></form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
