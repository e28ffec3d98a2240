<%@ page import="com.lansalio.toolkit.customer.CustomerType" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	CustomerType type = (CustomerType) request.getAttribute("customer_type");
%>
<html>
<head><title>eSuite: customer type</title></head>
<body>
<h1>Customer type <%= html(type.getId()) %></h1>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.CustomerTypeModifyServlet">
<%= hidden("customerType", type.getId()) %>
<table>
<%= field("Name", "name", type.getName()) %>
<%= field("Description", "description", type.getDescription()) %>
</table>
<input type="submit" value="Save">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
