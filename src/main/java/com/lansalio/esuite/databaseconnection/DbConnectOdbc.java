/*
 * Wraps DatabaseConnection.getConnection() so that callers get a Connection, or null on any
 * exception; main opens one connection, closes it and prints any error.
 */
package com.lansalio.esuite.databaseconnection;

import com.lansalio.esuite.DatabaseConnection;

import java.sql.Connection;

// 对DatabaseConnection.getConnection()的简单封装，出错时返回null
public class DbConnectOdbc {
		public static Connection getConnection() {
			 try {
						 return DatabaseConnection.getConnection();
				} catch (Exception e) {
					return null;
				}
		}
		public static void main(String[] args){
			Connection cn=null;
			try{
				cn=getConnection();
				cn.close();
			}catch(Exception e){
				System.out.println(e.getMessage());
			}
		}
	}
