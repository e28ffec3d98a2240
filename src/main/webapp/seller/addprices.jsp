<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: new price break</title></head>
<body>
<h1>New price break of product <%= html(request.getAttribute("productID")) %></h1>
<form method="post" action="/servlet/com.lansalio.product.ProductPriceSave">
<%= hidden("productID", request.getAttribute("productID")) %>
<table>
<%= field("Buyer level", "buyerType", request.getAttribute("buyerType")) %>
<%= field("From quantity", "miniMum", "") %>
<%= field("Unit price", "unitPrice", "") %>
<%= field("Start (yyyy-mm-dd)", "startDate", "") %>
<%= field("Finish (yyyy-mm-dd)", "finishDate", "") %>
<tr><td>Promotion</td><td><input type="checkbox" name="promotion" value="Y"></td></tr>
</table>
<input type="submit" value="Save">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
