<%@ page import="com.lansalio.esuite.product.TemplateAction" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	TemplateAction templates = (TemplateAction) request.getAttribute("userObj");
	Object productID = request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: property templates</title></head>
<body>
<h1>Property template for product <%= html(productID) %></h1>
<table border="1">
<tr><th>ID</th><th>Name</th><th>No.</th><th></th></tr>
<% if (templates.getRecordCount() > 0) do { %>
<tr><td><%= templates.getTemplateID() %></td><td><%= html(templates.getTemplateName()) %></td><td><%= html(templates.getTemplateNo()) %></td>
<td><form method="post" action="/servlet/com.lansalio.sellersv.ProductChangeTemplate"><%= hidden("ProductID", productID) %><%= hidden("TemplateID", templates.getTemplateID()) %><input type="submit" value="Use"></form></td></tr>
<% } while (templates.next()); %>
</table>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
