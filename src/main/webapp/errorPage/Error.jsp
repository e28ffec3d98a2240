<html>
<head><title>eSuite: error</title></head>
<body>
<h1>Error</h1>
<p>The request could not be carried out.</p>
</body>
</html>
