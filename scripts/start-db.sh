#!/bin/sh
# Starts the MariaDB server that stands in for Oracle (data under target/mariadb, 127.0.0.1:3306),
# creates the esuite database and its user and loads src/main/sql/schema.sql.
# Running it again while the server is up does nothing.
set -e
PATH="$PATH:/usr/sbin"
cd "$(dirname "$0")/.."
DIR="$PWD/target/mariadb"
SOCK="$DIR/mysqld.sock"
CLIENT="mariadb --no-defaults -uroot --socket=$SOCK"
[ "$(id -u)" = 0 ] && RUNAS="--user=root" || RUNAS=""

if $CLIENT -e "select 1" >/dev/null 2>&1; then
	exit 0
fi
mkdir -p "$DIR"
if [ ! -d "$DIR/data/mysql" ]; then
	mariadb-install-db --no-defaults --datadir="$DIR/data" --lower-case-table-names=1 \
		--auth-root-authentication-method=normal $RUNAS >"$DIR/install.log" 2>&1
fi
mariadbd --no-defaults --datadir="$DIR/data" --socket="$SOCK" --pid-file="$DIR/mysqld.pid" \
	--bind-address=127.0.0.1 --port=3306 --lower-case-table-names=1 \
	--character-set-server=utf8mb4 --log-error="$DIR/error.log" $RUNAS >/dev/null 2>&1 &
i=0
until $CLIENT -e "select 1" >/dev/null 2>&1; do
	i=$((i + 1))
	if [ $i -gt 60 ]; then
		cat "$DIR/error.log"
		exit 1
	fi
	sleep 1
done
if ! $CLIENT -e "use esuite" >/dev/null 2>&1; then
	$CLIENT -e "create database esuite; create user if not exists 'esuite'@'localhost' identified by 'esuite'; grant all on esuite.* to 'esuite'@'localhost';"
	$CLIENT esuite <src/main/sql/schema.sql
fi
