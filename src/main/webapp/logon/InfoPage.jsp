<html>
<head><title>eSuite</title></head>
<body>
<p><%= request.getAttribute("message") %></p>
</body>
</html>
