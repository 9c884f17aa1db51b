/*
 * Stand-in for OkGo's HttpException (com.lzy.okgo, not served by any registry): the failure of a
 * request whose HTTP status is not 2xx.
 */
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
