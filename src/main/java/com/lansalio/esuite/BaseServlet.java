/*
 * Abstract servlet base that sends both GET and POST requests to performTask, so each subclass
 * writes one handler that treats the two methods alike.
 */
package com.lansalio.esuite;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet whose GET and POST both run performTask
 * 
 */

public abstract class BaseServlet extends HttpServlet {

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        performTask(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        performTask(request, response);
    }

    /**
     * The single request handler of a subclass; the HTTP method is not passed in, so a handler
     * that must tell GET from POST has to read request.getMethod().
     */
    public abstract void performTask(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException;
}
