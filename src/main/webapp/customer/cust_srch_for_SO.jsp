<%@ page import="com.lansalio.toolkit.customer.PaginalCustomer,com.lansalio.toolkit.customer.PaginalCustomerType,com.lansalio.toolkit.customer.Customer" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	PaginalCustomer customers = (PaginalCustomer) request.getAttribute("AnyPage");
	PaginalCustomerType types = (PaginalCustomerType) request.getAttribute("customerTypeList");
%>
<html>
<head><title>eSuite: customer of a new sales order</title></head>
<body>
<h1>Choose the customer of the new sales order</h1>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.SearchCustomerForNewSOServlet">
Name <input type="text" name="name_to_search" value=""> City <input type="text" name="city_to_search" value="">
Phone <input type="text" name="phone_to_search" value="">
Type <select name="customerType"><option value="All">All</option>
<% while (types.next()) { %><option value="<%= html(types.getItem().getId()) %>"><%= html(types.getItem().getName()) %></option><% } %>
</select> <input type="submit" value="Find">
</form>
<p>Page <%= request.getAttribute("CurrentPageNo") %> of <%= request.getAttribute("NumberOfPage") %></p>
<% if (customers == null) { %><p>There is no such page.</p><% } else { %>
<table border="1">
<tr><th>Code</th><th>Name</th><th>City</th><th>Phone</th><th>Type</th><th></th></tr>
<% while (customers.next()) { Customer c = customers.getCustomer(); %>
<tr><td><%= html(c.getCode()) %></td><td><%= html(c.getName()) %></td><td><%= html(c.getCity()) %></td><td><%= html(c.getPhone()) %></td><td><%= html(c.getTypeId()) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.SellerOrder"><%= hidden("customerID", c.getId()) %><input type="submit" value="New sales order"></form></td></tr>
<% } %>
</table>
<% } %>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.FetchCustomerPageForNewSOServlet">
Page <input type="text" name="PageNo" value=""> <input type="submit" value="Go">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
