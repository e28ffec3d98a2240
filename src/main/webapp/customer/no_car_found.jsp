<%@ include file="/WEB-INF/jspf/html.jspf" %>
<html>
<head><title>eSuite: cars</title></head>
<body>
<h1>Cars of <%= html(request.getAttribute("OwnerName")) %></h1>
<p>The customer has no car.</p>
<h2>New car</h2>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.AddCustomerCarServlet">
<%= hidden("OwnerId", request.getAttribute("OwnerId")) %>
<table>
<%= field("Registration number", "registration_mark_No", "") %>
<%= field("Model", "car_type", "") %>
<%= field("Made (yyyy-mm-dd)", "date_manufactured", "") %>
<%= field("Owner (Company/Individual)", "owner_type", "") %>
<%= field("Mileage", "mileage", "") %>
<%= field("Condition", "status", "") %>
<%= field("Chassis number", "chassis_series_No", "") %>
<%= field("System number", "system_series_No", "") %>
<%= field("Engine number", "engine_series_No", "") %>
<%= field("Colour", "colour", "") %>
</table>
<input type="submit" value="Add">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
