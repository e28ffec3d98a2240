<html>
<head><title>eSuite: system error</title></head>
<body>
<h1>System error</h1>
<p>The request could not be carried out because of a system error.</p>
</body>
</html>
