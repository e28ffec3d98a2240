<%@ page import="com.lansalio.toolkit.customer.PaginalCustomer,com.lansalio.toolkit.customer.PaginalCustomerType,com.lansalio.toolkit.customer.Customer,com.lansalio.toolkit.customer.CustomerInfo" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%!
	// the customer type choice, the customer's own type selected; "All" stands for no type
	static String typeSelect(String name, PaginalCustomerType types, String selected) {
		StringBuffer select = new StringBuffer("<select name=\"" + name + "\"><option value=\"All\"></option>");
		types.first();
		if (types.getCursor() == 0) do {
			String id = types.getItem().getId();
			select.append("<option value=\"" + html(id) + "\"" + (id.equals(selected) ? " selected" : "") + ">" + html(types.getItem().getName()) + "</option>");
		} while (types.next());
		return select.append("</select>").toString();
	}
%>
<%
	PaginalCustomer customers = (PaginalCustomer) request.getAttribute("AnyPage");
	PaginalCustomerType types = (PaginalCustomerType) request.getAttribute("customerTypeList");
	CustomerInfo condition = (CustomerInfo) request.getAttribute("search_condition");
%>
<html>
<head><title>eSuite: customers</title></head>
<body>
<h1>Customers</h1>
<p>Page <%= request.getAttribute("CurrentPageNo") %> of <%= request.getAttribute("NumberOfPage") %></p>
<% if (customers == null) { %><p>There is no such page.</p><% } else while (customers.next()) { Customer c = customers.getCustomer(); %>
<h2><%= html(c.getCode()) %> <%= html(c.getName()) %></h2>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.CustomerModifyServlet">
<%= hidden("choice", c.getId()) %>
<table>
<%= field("Code", "code", c.getCode()) %>
<%= field("Name", "name", c.getName()) %>
<%= field("ID card number", "ID_card_No", c.getIDCardNo()) %>
<%= field("Country", "country", c.getCountry()) %>
<%= field("Province", "province", c.getProvince()) %>
<%= field("City", "city", c.getCity()) %>
<%= field("Address", "location", c.getLocation()) %>
<%= field("Postcode", "zip", c.getZip()) %>
<%= field("Contact", "contact_man", c.getContactMan()) %>
<%= field("Phone", "phone", c.getPhone()) %>
<%= field("Mobile", "mobile", c.getMobileNo()) %>
<%= field("Fax", "fax", c.getFax()) %>
<%= field("E-mail", "e_mail", c.getEmail()) %>
<%= field("Hobby", "hobby", c.getHobby()) %>
<tr><td>Type</td><td><%= typeSelect("customerType", types, c.getTypeId()) %></td></tr>
<%= field("Ship to address", "ship_location", c.getShippingAddress().getLocation()) %>
<%= field("Ship to city", "ship_city", c.getShippingAddress().getCity()) %>
<%= field("Ship to postcode", "ship_zip", c.getShippingAddress().getZip()) %>
<%= field("Ship to country", "ship_country", c.getShippingAddress().getCountry()) %>
<%= field("Ship to phone", "ship_phone", c.getShippingAddress().getPhone()) %>
<%= field("Invoice address", "invoice_location", c.getInvoiceAddress().getLocation()) %>
<%= field("Invoice city", "invoice_city", c.getInvoiceAddress().getCity()) %>
<%= field("Invoice postcode", "invoice_zip", c.getInvoiceAddress().getZip()) %>
<%= field("Invoice country", "invoice_country", c.getInvoiceAddress().getCountry()) %>
<%= field("Invoice phone", "invoice_phone", c.getInvoiceAddress().getPhone()) %>
</table>
<input type="submit" value="Save">
</form>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.ViewCustomerCarServlet">
<%= hidden("choice", c.getId()) %><%= hidden("name", c.getName()) %><input type="submit" value="Cars">
</form>
<% } %>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.FetchCustomerPageServlet">
<%= hidden("name_to_search", condition.getName()) %><%= hidden("city_to_search", condition.getCity()) %>
<%= hidden("phone_to_search", condition.getPhone()) %><%= hidden("customerType_to_search", condition.getTypeId()) %>
Page <input type="text" name="PageNo" value=""> <input type="submit" value="Go">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
