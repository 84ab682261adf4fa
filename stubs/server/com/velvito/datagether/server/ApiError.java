package com.velvito.datagether.server;

/**
 * Part of the backend stand-in: a refused request, answered as {code, message[, data]}; code 3
 * tells the app its token is missing or unknown.
 */
final class ApiError extends RuntimeException {

    final int code;

    final Object data;

    final int status;

    ApiError(int code, String message, Object data, int status) {
        super(message);
        this.code = code;
        this.data = data;
        this.status = status;
    }

    ApiError(String message) {
        this(0, message, null, 200);
    }

    /** A refusal of an endpoint whose data is a Boolean: data false lets the screen show its failure. */
    static ApiError failed(String message) {
        return new ApiError(0, message, false, 200);
    }
}
