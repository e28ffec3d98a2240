<html>
<head><title>eSuite: new product</title></head>
<body>
<p>You have no right to add products.</p>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
