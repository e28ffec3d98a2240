<html>
<head><title>eSuite: product search</title></head>
<body>
<h1>Product search</h1>
<form method="post" action="/servlet/com.lansalio.product.ProductSearch1">
Keyword <input type="text" name="ProdcutKey"> <input type="submit" value="Search my catalogue">
</form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
