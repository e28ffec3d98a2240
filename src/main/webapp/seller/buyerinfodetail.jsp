<%@ page import="com.lansalio.common.AboutBuyer,com.lansalio.common.Buyer,com.lansalio.common.BuyerType,com.lansalio.esuite.user.SalesAndBranch,com.lansalio.esuite.user.User,java.util.Iterator,java.util.Map" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// a buyer's data, its type and salesman at this seller
	User user = (User) session.getValue("userBag");
	Buyer buyer = (Buyer) request.getAttribute("buyerObj");
	String current = "";
	boolean bNull = false;
	try {
		current = new BuyerType(user.getCorpID(), buyer.getBuyerID()).getLevelCode();
	} catch (Exception e) {
		bNull = true;
	}
	SalesAndBranch sales = new SalesAndBranch(user.getCorpID());
	long salesID = SalesAndBranch.getBuyerSales(buyer.getBuyerID(), user.getCorpID());
%>
<html>
<head><title>eSuite: buyer</title></head>
<body>
<h1>Buyer <%= html(buyer.getName()) %></h1>
<table border="1">
<tr><td>ID</td><td><%= buyer.getBuyerID() %></td></tr>
<tr><td>Short name</td><td><%= html(buyer.getShortName()) %></td></tr>
<tr><td>Code</td><td><%= html(buyer.getBuyerCode()) %></td></tr>
<tr><td>Address</td><td><%= html(buyer.getAddress()) %>, <%= html(buyer.getPostCode()) %> <%= html(buyer.getCity()) %>, <%= html(buyer.getProvince()) %>, <%= html(buyer.getCountry()) %></td></tr>
<tr><td>Contact</td><td><%= html(buyer.getContact()) %></td></tr>
<tr><td>Phone</td><td><%= html(buyer.getPhone()) %></td></tr>
<tr><td>Fax</td><td><%= html(buyer.getFax()) %></td></tr>
<tr><td>E-mail</td><td><%= html(buyer.getEmail()) %></td></tr>
<tr><td>Bank</td><td><%= html(buyer.getBank()) %> <%= html(buyer.getBankAccount()) %></td></tr>
<tr><td>Tax number</td><td><%= html(buyer.getTaxNO()) %></td></tr>
<tr><td>Invoice address</td><td><%= html(buyer.getInvoiceAddress()) %>, <%= html(buyer.getInvoicePostcode()) %> <%= html(buyer.getInvoiceCity()) %>, <%= html(buyer.getInvoiceProvince()) %>, <%= html(buyer.getInvoiceCountry()) %>, <%= html(buyer.getInvoicePhone()) %></td></tr>
<tr><td>Shipping address</td><td><%= html(buyer.getShipAddress()) %>, <%= html(buyer.getShipPostcode()) %> <%= html(buyer.getShipCity()) %>, <%= html(buyer.getShipProvince()) %>, <%= html(buyer.getShipCountry()) %>, <%= html(buyer.getShipPhone()) %></td></tr>
<tr><td>Valid</td><td><%= html(buyer.getValidStatus()) %></td></tr>
</table>
<h2>Type and salesman</h2>
<form method="post" action="/servlet/com.lansalio.logon.BuyerInoformationUpdate">
<%= hidden("buyerid", buyer.getBuyerID()) %><%= hidden("bNull", String.valueOf(bNull)) %>
<table>
<tr><td>Buyer type</td><td><select name="buyertypeselect"><option value=""></option>
<% for (Iterator types = AboutBuyer.getMyTypes(user); types.hasNext();) { Map.Entry type = (Map.Entry) types.next(); %>
<option value="<%= html(type.getKey()) %>"<%= type.getKey().equals(current) ? " selected" : "" %>><%= html(type.getKey()) %> (<%= html(type.getValue()) %>)</option>
<% } %></select></td></tr>
<tr><td>Salesman</td><td><select name="buyerSales"><option value=""></option>
<% sales.salesBegin(); while (sales.salesNext()) { %>
<option value="<%= sales.getSalesID() %>"<%= sales.getSalesID() == salesID ? " selected" : "" %>><%= html(sales.getSalesBranchString()) %></option>
<% } %></select></td></tr>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
