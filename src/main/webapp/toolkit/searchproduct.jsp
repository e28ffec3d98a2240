<html>
<head><title>eSuite: product of the sales order</title></head>
<body>
<h1>Find the product to add to the sales order</h1>
<form method="post" action="/servlet/com.lansalio.ordersv.SearchProductForSo">
Code, name or description <input type="text" name="ProductKey" value=""> <input type="hidden" name="PageNo" value="1"> <input type="submit" value="Find">
</form>
</body>
</html>
