<%@ page import="com.lansalio.esuite.user.User" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	User user = (User) session.getValue("userBag");
	if (user == null) {
		response.sendRedirect("/index.html");
		return;
	}
%>
<html>
<head><title>eSuite</title></head>
<body>
<h1>eSuite: <%= html(user.getCorpName()) %></h1>
<p>Logged on as <%= html(user.getUserName()) %> (<%= html(user.getUserCode()) %>)</p>

<h2>Register a seller</h2>
<form method="post" action="/servlet/com.lansalio.sysadminsv.SellerSave">
<table>
<%= field("Name", "SellerName", "") %>
<%= field("Full name", "SellerFullName", "") %>
<%= field("Short name", "ShortName", "") %>
<%= field("Code", "SellerCode", "") %>
<%= field("Address", "SellerAddress", "") %>
<%= field("City", "SellerCity", "") %>
<%= field("Country", "SellerCountry", "") %>
<%= field("E-mail", "Email", "") %>
<%= field("Phone", "Phone", "") %>
<%= field("Contact", "Contact", "") %>
<%= field("Valid (Y/N)", "ValidStatus", "Y") %>
</table>
<input type="submit" value="Register">
</form>

<h2>Find sellers</h2>
<form method="post" action="/servlet/com.lansalio.sysadminsv.SellerSearch">
Name <input type="text" name="SellerName"> <input type="submit" value="Find by name">
</form>
<form method="post" action="/servlet/com.lansalio.sysadminsv.SellerSearch1">
Name <input type="text" name="SellerName"> Code <input type="text" name="SellerCode"> <input type="submit" value="Find by name and code">
</form>

<h2>Register a buyer</h2>
<form method="post" action="/servlet/com.lansalio.sysadminsv.BuyerSave">
<table>
<%= field("Name", "BuyerName", "") %>
<%= field("Full name", "BuyerFullName", "") %>
<%= field("Short name", "ShortName", "") %>
<%= field("Code", "BuyerCode", "") %>
<%= field("Address", "BuyerAddress", "") %>
<%= field("City", "BuyerCity", "") %>
<%= field("Country", "BuyerCountry", "") %>
<%= field("E-mail", "Email", "") %>
<%= field("Phone", "Phone", "") %>
<%= field("Contact", "Contact", "") %>
<%= field("Years in business", "BeginTime", "") %>
<%= field("Registered (yyyy-mm-dd)", "RegisterTime", "") %>
<%= field("Valid (Y/N)", "ValidStatus", "Y") %>
</table>
<input type="submit" value="Register">
</form>

<h2>Find buyers</h2>
<form method="post" action="/servlet/com.lansalio.sysadminsv.BuyerSearch">
Name <input type="text" name="BuyerName"> <input type="submit" value="Find by name">
</form>
<form method="post" action="/servlet/com.lansalio.sysadminsv.BuyerSearch1">
Name <input type="text" name="BuyerName"> Code <input type="text" name="BuyerCode"> <input type="submit" value="Find by name and code">
</form>

<h2>Catalogue</h2>
<form method="post" action="/servlet/com.lansalio.sysadminsv.TemplateAdd">
Template name <input type="text" name="TemplateName"> <input type="submit" value="Create a property template">
</form>
<form method="post" action="/servlet/com.lansalio.product.CategoryListChild">
<%= hidden("FatherID", "0") %><input type="submit" value="Category tree">
</form>

<h2>Logons</h2>
<form method="post" action="/sysadmin/LogonList.jsp">
<input type="submit" value="Logon history">
</form>

<form method="post" action="/servlet/com.lansalio.logon.LogoutServlet">
<input type="submit" value="Log out">
</form>
</body>
</html>
