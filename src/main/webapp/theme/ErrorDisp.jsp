<html>
<head><title>eSuite: error</title></head>
<body>
<h1>Error</h1>
<p><%= request.getAttribute("userErr") %></p>
</body>
</html>
