package com.nokia.places.request;

/**
 * The Request interface is the common type of the requests of the Places API. Each request
 * has a blocking form, which returns its result, and a listener form, which runs on a thread
 * of its own and hands the result to a listener. While a listener call is in progress, a request
 * object takes no other call.
 */
public interface Request {
}
