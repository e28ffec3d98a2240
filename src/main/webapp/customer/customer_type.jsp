<%@ page import="com.lansalio.toolkit.customer.PaginalCustomerType,com.lansalio.toolkit.customer.CustomerType" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	PaginalCustomerType types = (PaginalCustomerType) request.getAttribute("customerTypeList");
%>
<html>
<head><title>eSuite: customer types</title></head>
<body>
<h1>Customer types</h1>
<table border="1">
<tr><th>Code</th><th>Name</th><th>Description</th><th></th><th></th></tr>
<% while (types.next()) { CustomerType type = types.getItem(); %>
<tr><td><%= html(type.getId()) %></td><td><%= html(type.getName()) %></td><td><%= html(type.getDescription()) %></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.customer.CustomerTypeSelectServlet"><%= hidden("customerType", type.getId()) %><input type="submit" value="Edit"></form></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.customer.DeleteCustomerTypeServlet"><%= hidden("customerType", type.getId()) %><input type="submit" value="Delete"></form></td></tr>
<% } %>
</table>
<h2>New customer type</h2>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.AddCustomerTypeServlet">
<table>
<%= field("Name", "name", "") %>
<%= field("Description", "description", "") %>
</table>
<input type="submit" value="Add">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
