<%@ page import="com.lansalio.sysadmin.Buyer" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Buyer buyer = (Buyer) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: edit buyer</title></head>
<body>
<h1>Edit buyer <%= buyer.getBuyerID() %></h1>
<form method="post" action="/servlet/com.lansalio.sysadminsv.BuyerUpdate1">
<%= hidden("BuyerID", buyer.getBuyerID()) %>
<table>
<%= field("Name", "BuyerName", buyer.getBuyerName()) %>
<%= field("Full name", "BuyerFullName", buyer.getBuyerFullName()) %>
<%= field("Short name", "ShortName", buyer.getBuyerShortName()) %>
<%= field("Code", "BuyerCode", buyer.getBuyerCode()) %>
<%= field("Address", "BuyerAddress", buyer.getBuyerAddress()) %>
<%= field("City", "BuyerCity", buyer.getBuyerCity()) %>
<%= field("Postcode", "BuyerZip", buyer.getBuyerZip()) %>
<%= field("Province", "BuyerProvince", buyer.getBuyerProvince()) %>
<%= field("Country", "BuyerCountry", buyer.getBuyerCountry()) %>
<%= field("Area", "BuyerArea", buyer.getBuyerArea()) %>
<%= field("E-mail", "Email", buyer.getBuyerEmail()) %>
<%= field("Phone", "Phone", buyer.getPhone()) %>
<%= field("Fax", "BuyerFax", buyer.getFax()) %>
<%= field("URL", "URL", buyer.getURL()) %>
<%= field("Contact", "Contact", buyer.getContact()) %>
<%= field("Bank", "BankName", buyer.getBuyerBank()) %>
<%= field("Bank account", "BankAccount", buyer.getBankAccount()) %>
<%= field("Tax code", "TaxCode", buyer.getTaxCode()) %>
<%= field("Tax rate", "TaxRate", buyer.getTaxRate()) %>
<%= field("Operation scope", "OperationScop", buyer.getOperationScop()) %>
<%= field("Years in business", "BeginTime", buyer.getBeginTime()) %>
<%= field("Registered (yyyy-mm-dd)", "RegisterTime", buyer.getRegisterTime()) %>
<%= field("Income", "InCome", buyer.getInCome()) %>
<%= field("Remark", "Remark", buyer.getRemark()) %>
<%= field("Ship address", "ShipAddress", buyer.getShipAddress()) %>
<%= field("Ship city", "ShipCity", buyer.getShipCity()) %>
<%= field("Ship postcode", "ShipZip", buyer.getShipZip()) %>
<%= field("Ship province", "ShipProvince", buyer.getShipProvince()) %>
<%= field("Ship country", "ShipCountry", buyer.getShipCountry()) %>
<%= field("Ship phone", "ShipPhone", buyer.getShipPhone()) %>
<%= field("Invoice address", "InvoiceAddress", buyer.getInventoryAddress()) %>
<%= field("Invoice city", "InvoiceCity", buyer.getInventoryCity()) %>
<%= field("Invoice postcode", "InvoiceZip", buyer.getInventoryZip()) %>
<%= field("Invoice province", "InvoiceProvince", buyer.getInventoryProvince()) %>
<%= field("Invoice country", "InvoiceCountry", buyer.getInventoryCountry()) %>
<%= field("Invoice phone", "InvoicePhone", buyer.getInventoryPhone()) %>
<%= field("Credit card", "CreditCard", buyer.getCreditCardNbr()) %>
<%= field("Credit card expiry", "CreditCardExpire", buyer.getCreditCardExpire()) %>
<%= field("Credit card code", "CreditCardCode", buyer.getCreditCardUserCode()) %>
<%= field("Courier", "Courier", buyer.getCourier()) %>
<%= field("Sales person (user id)", "SalesID", buyer.getSalesID()) %>
<%= field("Valid (Y/N)", "ValidStatus", buyer.getValid()) %>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
