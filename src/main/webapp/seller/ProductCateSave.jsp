<html>
<head><title>eSuite</title></head>
<body>
<p><%= request.getAttribute("userObj") %></p>
</body>
</html>
