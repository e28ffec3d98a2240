<%@ page import="com.lansalio.esuite.product.PropertyAction" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	PropertyAction properties = (PropertyAction) request.getAttribute("userObj");
	Object productID = request.getAttribute("ProductID");
%>
<html>
<head><title>eSuite: property values</title></head>
<body>
<h1>Property values of product <%= html(productID) %></h1>
<form method="post" action="/servlet/com.lansalio.product.PropertySave">
<%= hidden("ProductID", productID) %>
<table border="1">
<tr><th>Property</th><th>Type</th><th>Value</th><th>Unit</th></tr>
<% if (properties.getRecordCount() > 0) do { %>
<tr><td><%= html(properties.getPropertyName()) %><%= hidden("PropertyID", properties.getPropertyID()) %></td><td><%= html(properties.getDataTypeName()) %></td>
<td><input type="text" name="PropertyValue" value="<%= html(properties.getPropertyValue()) %>"></td><td><%= html(properties.getDataUnit()) %></td></tr>
<% } while (properties.next()); %>
</table>
<input type="submit" value="Save">
</form>
<form method="post" action="/servlet/com.lansalio.sellersv.TemplateList"><%= hidden("ProductID", productID) %><input type="submit" value="Choose a property template"></form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
