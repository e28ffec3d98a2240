<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: new product</title></head>
<body>
<h1>New product</h1>
<form method="post" action="/servlet/com.lansalio.product.ProductUpdate1">
<%= hidden("ProductID", "") %>
<table>
<%= field("Code", "ProductCode", "") %>
<%= field("Name", "Description", "") %>
<%= field("Remark", "Comment", "") %>
<%= field("Brand", "Brand", "") %>
<%= field("New (1) or existing (0)", "Status", "1") %>
<%= field("Unit", "UM", "") %>
<%= field("Picture", "Picture", "") %>
<%= field("URL", "URL", "") %>
<%= field("Sound", "Sound", "") %>
<%= field("Delivery days", "DeliveryTime", "") %>
<%= field("Minimum quantity", "Minimum", "") %>
<%= field("Pack quantity", "Multiple", "") %>
<%= field("Price", "Price", "") %>
</table>
<input type="submit" value="Save">
</form>

<h2>New product of a main type</h2>
<form method="post" action="/servlet/com.lansalio.toolkitsv.ProductAddNotOnline">
<%= hidden("ProductID", "") %>
<table>
<%= field("Code", "ProductCode", "") %>
<%= field("Name", "Description", "") %>
<%= field("Remark", "Comment", "") %>
<%= field("Brand", "Brand", "") %>
<%= field("New (1) or existing (0)", "Status", "1") %>
<%= field("Unit", "UM", "") %>
<%= field("Picture", "Picture", "") %>
<%= field("URL", "URL", "") %>
<%= field("Sound", "Sound", "") %>
<%= field("Delivery days", "DeliveryTime", "") %>
<%= field("Minimum quantity", "Minimum", "") %>
<%= field("Pack quantity", "Multiple", "") %>
<%= field("Price", "Price", "") %>
<%= field("Main type ID", "TypeID", "") %>
</table>
<input type="submit" value="Save">
</form>

<h2>New product, name and quantities only</h2>
<form method="post" action="/servlet/com.lansalio.product.ProductSave">
<table>
<%= field("Name", "Description", "") %>
<%= field("Remark", "Comment", "") %>
<%= field("New (1) or existing (0)", "Status", "1") %>
<%= field("Unit", "UM", "") %>
<%= field("Picture", "Picture", "") %>
<%= field("URL", "URL", "") %>
<%= field("Sound", "Sound", "") %>
<%= field("Delivery days", "DeliveryTime", "0") %>
<%= field("Minimum quantity", "Minimum", "0") %>
<%= field("Pack quantity", "Multiple", "1") %>
</table>
<input type="submit" value="Save">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
