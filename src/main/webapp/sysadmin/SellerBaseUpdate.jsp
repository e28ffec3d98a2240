<%@ page import="com.lansalio.sysadmin.Seller" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Seller seller = (Seller) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: edit seller</title></head>
<body>
<h1>Edit seller <%= seller.getSellerID() %></h1>
<form method="post" action="/servlet/com.lansalio.sysadminsv.SellerUpdate1">
<%= hidden("SellerID", seller.getSellerID()) %>
<table>
<%= field("Name", "SellerName", seller.getSellerName()) %>
<%= field("Full name", "SellerFullName", seller.getSellerFullName()) %>
<%= field("Short name", "ShortName", seller.getSellerShortName()) %>
<%= field("Code", "SellerCode", seller.getSellerCode()) %>
<%= field("Address", "SellerAddress", seller.getSellerAddress()) %>
<%= field("City", "SellerCity", seller.getSellerCity()) %>
<%= field("Postcode", "SellerZip", seller.getSellerZip()) %>
<%= field("Province", "SellerProvince", seller.getSellerProvince()) %>
<%= field("Country", "SellerCountry", seller.getSellerCountry()) %>
<%= field("E-mail", "Email", seller.getSellerEmail()) %>
<%= field("Phone", "Phone", seller.getPhone()) %>
<%= field("Fax", "SellerFax", seller.getFax()) %>
<%= field("URL", "URL", seller.getURL()) %>
<%= field("Contact", "Contact", seller.getContact()) %>
<%= field("Bank", "BankName", seller.getSellerBank()) %>
<%= field("Bank account", "BankAccount", seller.getBankAccount()) %>
<%= field("Tax code", "TaxCode", seller.getTaxCode()) %>
<%= field("Tax rate", "TaxRate", seller.getTaxRate()) %>
<%= field("Operation scope", "OperationScop", seller.getOperationScop()) %>
<%= field("Income", "InCome", seller.getInCome()) %>
<%= field("Remark", "Remark", seller.getRemark()) %>
<%= field("Ship address", "ShipAddress", seller.getShipAddress()) %>
<%= field("Ship city", "ShipCity", seller.getShipCity()) %>
<%= field("Ship postcode", "ShipZip", seller.getShipZip()) %>
<%= field("Ship province", "ShipProvince", seller.getShipProvince()) %>
<%= field("Ship country", "ShipCountry", seller.getShipCountry()) %>
<%= field("Ship phone", "ShipPhone", seller.getShipPhone()) %>
<%= field("Invoice address", "InvoiceAddress", seller.getInventoryAddress()) %>
<%= field("Invoice city", "InvoiceCity", seller.getInventoryCity()) %>
<%= field("Invoice postcode", "InvoiceZip", seller.getInventoryZip()) %>
<%= field("Invoice province", "InvoiceProvince", seller.getInventoryProvince()) %>
<%= field("Invoice country", "InvoiceCountry", seller.getInventoryCountry()) %>
<%= field("Invoice phone", "InvoicePhone", seller.getInventoryPhone()) %>
<%= field("Valid (Y/N)", "ValidStatus", seller.getValid()) %>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
