<html>
<head><title>eSuite: logon</title></head>
<body>
<h1>Please log on</h1>
<p><%= request.getAttribute("message") %></p>
<p><a href="/index.html">Log on</a></p>
</body>
</html>
